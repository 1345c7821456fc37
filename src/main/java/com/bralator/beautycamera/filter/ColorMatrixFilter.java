/*
 * Multiplies each pixel's RGB by a 3x3 matrix on the GPU and leaves alpha unchanged. onInit finds
 * the uniform location once the program is linked, and onInitialized, which runs after it, uploads
 * the matrix there.
 */
package com.bralator.beautycamera.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class ColorMatrixFilter extends GPUImageFilter {

    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp mat3 colorMatrix;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(colorMatrix * color.rgb, color.a);\n"
            + "}\n";

    /**
     * Held as passed, with no copy; it is read only when onInitialized runs.
     */
    private final float[] matrix;
    private int matrixLocation;

    // The 9 values go to the mat3 uniform as they are, in GL column order
    public ColorMatrixFilter(float[] matrix) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.matrix = matrix;
    }

    @Override
    public void onInit() {
        super.onInit();
        matrixLocation = GLES20.glGetUniformLocation(getProgram(), "colorMatrix");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setUniformMatrix3f(matrixLocation, matrix);
    }
}
