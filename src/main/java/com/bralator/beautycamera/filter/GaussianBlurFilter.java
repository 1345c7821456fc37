/*
 * Blurs in two passes that share one vertex shader and one generated fragment shader, differing
 * only in their offset uniforms. The fragment shader sums 2r+1 texels along a single direction,
 * giving each the same weight. applyTexelOffsets points merged filter 0 along x and filter 1 along
 * y, one texel per step.
 */
package com.bralator.beautycamera.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public final class GaussianBlurFilter extends TexelOffsetGroupFilter {

    private int blurRadius = 10;
    /**
     * Kept as floats so that 1.0f / width yields a texture-coordinate step, e.g. width 1080 gives
     * about 0.000926.
     */
    private float width;
    private float height;

    public GaussianBlurFilter(int radius, int bitmapWidth, int bitmapHeight) {
        super("attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\n\nvarying vec2 centerTextureCoordinate;\n\nvoid main()\n{\ngl_Position = position;\n\ncenterTextureCoordinate = inputTextureCoordinate;\n}\n",
                buildShader(radius),
                "attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\n\nvarying vec2 centerTextureCoordinate;\n\nvoid main()\n{\ngl_Position = position;\n\ncenterTextureCoordinate = inputTextureCoordinate;\n}\n",
                buildShader(radius));
        this.blurRadius = radius;
        width = bitmapWidth;
        height = bitmapHeight;
    }

    // First pass samples horizontally, second pass vertically
    @Override
    protected final void applyTexelOffsets() {
        GPUImageFilter horizontalFilter = getMergedFilters().get(0);
        // A width of zero would make this offset infinite.
        horizontalFilter.setFloat(GLES20.glGetUniformLocation(horizontalFilter.getProgram(), "horizontalOffset"), 1.0f / width);
        horizontalFilter.setFloat(GLES20.glGetUniformLocation(horizontalFilter.getProgram(), "verticalOffset"), 0.0f);
        GPUImageFilter verticalFilter = getMergedFilters().get(1);
        verticalFilter.setFloat(GLES20.glGetUniformLocation(verticalFilter.getProgram(), "horizontalOffset"), 0.0f);
        verticalFilter.setFloat(GLES20.glGetUniformLocation(verticalFilter.getProgram(), "verticalOffset"), 1.0f / height);
    }

    /**
     * The radius is written into the source as a GLSL const by replacing the $1d marker, so each
     * radius compiles a different shader. Radius 2 samples offsets -2 to 2 at weight 0.2 each, and
     * radius 0 samples only the center texel at weight 1.
     */
    private static String buildShader(int radius) {
        return ("precision highp float;\n\nconst int radius = $1d;\nuniform sampler2D inputImageTexture;\n\nuniform float horizontalOffset; \nuniform float verticalOffset; \nvarying vec2 centerTextureCoordinate;\n\nvoid main()\n{\n" +
                "   highp vec4 fragColor = vec4(0.0);\n" +
                "   for(int i=-radius; i <= radius; i++){" +
                "       fragColor += texture2D(inputImageTexture, centerTextureCoordinate + float(i)*vec2(horizontalOffset, verticalOffset)) / (2.0*float(radius)+1.0);\n" +
                "   }\n" +
                "gl_FragColor = fragColor;\n}\n")
                .replace("$1d", String.valueOf(radius));
    }
}
