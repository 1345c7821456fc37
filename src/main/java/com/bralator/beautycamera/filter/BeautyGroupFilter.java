package com.bralator.beautycamera.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

// Guided-filter skin smoothing, then brightness / contrast / saturation, then the style filter mixed by highlight.
// Setter names do not match what they set: see each setter.
public class BeautyGroupFilter extends FilterGroup {

    // Colour in rgb, squared luminance in alpha, so one box blur gives mean(p) and mean(L^2)
    private static final String PACK_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 p = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    mediump float l = dot(p.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
            + "    gl_FragColor = vec4(p.rgb, l * l);\n"
            + "}\n";

    // Input: the blurred pack; source: the image p
    private static final String GUIDED_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D sourceImageTexture;\n"
            + "uniform highp float epsilon;\n"
            + "uniform highp float softness;\n"
            + "uniform highp float brightness;\n"
            + "uniform highp float contrast;\n"
            + "uniform highp float saturation;\n"
            + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "    highp vec4 mean = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    highp vec4 p = texture2D(sourceImageTexture, textureCoordinate);\n"
            + "    highp float l = dot(mean.rgb, W);\n"
            + "    highp float v = max(mean.a - l * l, 0.0);\n"
            + "    highp float a = epsilon > 0.0 ? v / (v + epsilon) : 1.0;\n"
            + "    highp vec3 c = mix(p.rgb, a * p.rgb + (1.0 - a) * mean.rgb, softness);\n"
            + "    c = (c + brightness - 0.5) * contrast + 0.5;\n"
            + "    c = mix(vec3(dot(c, W)), c, saturation);\n"
            + "    gl_FragColor = vec4(c, p.a);\n"
            + "}\n";

    // Input: the styled image; source: the image before the style
    private static final String MIX_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D sourceImageTexture;\n"
            + "uniform lowp float highlight;\n"
            + "void main() {\n"
            + "    gl_FragColor = mix(texture2D(inputImageTexture, textureCoordinate), texture2D(sourceImageTexture, textureCoordinate), highlight);\n"
            + "}\n";

    /**
     * Index 0 is the sampler; 1..6 must keep the order of the values array in onDrawArraysPre,
     * which sends value i to location i + 1.
     */
    private static final String[] UNIFORMS = {"sourceImageTexture", "epsilon", "softness", "brightness", "contrast", "saturation", "highlight"};
    /**
     * Must match the constructor's order: 0 upright copy, 1 pack, 2 blur, 3 guided, 4 adjusted, 5
     * style, 6 mix.
     */
    private static final int STYLE_INDEX = 5;

    private float epsilon;
    /**
     * The defaults change nothing: softness 0 keeps p, brightness 0, contrast 1 and saturation 1
     * are neutral, and highlight 0 keeps the plain style output.
     */
    private float softness = 0.0f;
    private float brightness = 0.0f;
    private float contrast = 1.0f;
    private float saturation = 1.0f;
    private float highlight = 0.0f;

    /**
     * Variance is mean(L^2) - mean(L)^2, clamped at 0; luminance is linear, so L of the blurred
     * rgb is the blurred L. a = v / (v + epsilon): v 0.004, epsilon 0.016 gives a 0.2, so a flat
     * patch takes 80% of the mean.
     */
    public BeautyGroupFilter(int radius, float epsilon, int width, int height) {
        this.epsilon = epsilon;
        // The guided pass samples the texture this pass read, the upright image p, as its source.
        Pass image = new Pass(PACK_SHADER, null);
        // A plain copy; its input, the guided output, becomes the mix pass's pre-style source.
        Pass adjusted = new Pass(NO_FILTER_FRAGMENT_SHADER, null);
        // Draws the input upright into a framebuffer, so every later pass samples the same orientation
        addFilter(new GPUImageFilter());
        addFilter(image);
        addFilter(new GaussianBlurFilter(radius, width, height));
        // Then (c + brightness - 0.5) * contrast + 0.5: c 0.8, brightness 0.1, contrast 1.2 gives
        // 0.98.
        addFilter(new Pass(GUIDED_SHADER, image));
        addFilter(adjusted);
        addFilter(new GPUImageFilter()); // the style filter, STYLE_INDEX
        addFilter(new Pass(MIX_SHADER, adjusted));
    }

    public void setInputFilter(GPUImageFilter filter) {
        // Replaces the style pass; the mix pass blends its output with the adjusted image by
        // highlight.
        getFilters().set(STYLE_INDEX, filter);
    }

    // epsilon of the guided filter, 0..0.016 (0 = off)
    public void setGuidedEpsilon(float epsilon) {
        // Fields are read at every draw, so each setter applies from the next frame; no value is
        // clamped here.
        this.epsilon = epsilon;
    }

    // share of the smoothed image, 0..0.5 (0 = off)
    public void setSoftness(float softness) {
        this.softness = softness;
    }

    // brightness offset, -0.2..0.2 (0 = neutral)
    public void setSmoothness(float brightness) {
        this.brightness = brightness;
    }

    // contrast, 0.7..1.3 (1 = neutral)
    public void setWhitening(float contrast) {
        this.contrast = contrast;
    }

    // saturation, 0..1.5 (1 = neutral)
    public void setSharpness(float saturation) {
        this.saturation = saturation;
    }

    // share of the unstyled image, 0..1 (1 = no style)
    public void setHighlight(float highlight) {
        this.highlight = highlight;
    }

    // A pass that remembers the texture it reads, and samples the one a source pass read as sourceImageTexture
    private final class Pass extends GPUImageFilter {

        private final Pass source;
        /**
         * -1 until this pass draws; a pass naming it as source must come later in the list to read
         * this frame's binding.
         */
        private final int[] inputTexture = {-1};
        private final int[] locations = new int[UNIFORMS.length];

        Pass(String fragmentShader, Pass source) {
            super(NO_FILTER_VERTEX_SHADER, fragmentShader);
            this.source = source;
        }

        @Override
        public void onInit() {
            super.onInit();
            for (int i = 0; i < UNIFORMS.length; i++) {
                // Runs after super.onInit, once the program is linked.
                locations[i] = GLES20.glGetUniformLocation(getProgram(), UNIFORMS[i]);
            }
        }

        // onDraw has just bound the input texture on unit 0; uniforms this shader lacks are at -1 and ignored
        @Override
        protected void onDrawArraysPre() {
            GLES20.glGetIntegerv(GLES20.GL_TEXTURE_BINDING_2D, inputTexture, 0);
            float[] values = {epsilon, softness, brightness, contrast, saturation, highlight};
            for (int i = 0; i < values.length; i++) {
                GLES20.glUniform1f(locations[i + 1], values[i]);
            }
            if (source != null) {
                // Unit 4 keeps the source apart from unit 0, which holds this pass's input.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, source.inputTexture[0]);
                GLES20.glUniform1i(locations[0], 4);
            }
        }
    }
}
