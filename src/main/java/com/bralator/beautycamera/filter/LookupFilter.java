/*
 * Applies tone curves to every pixel on the GPU. setFromCurveFile reads curve control points,
 * turns each curve into a 256-entry table with createSplineCurve and queues a ToneCurveUploader
 * through runOnDraw, which the library runs on the GL thread before a draw. onInit creates the
 * curve texture on unit 3, onDrawArraysPre binds it before each draw and onDestroy deletes it.
 */
package com.bralator.beautycamera.filter;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class LookupFilter extends GPUImageFilter {

    // Row 1 (y 0.75) holds the per-channel curves, row 0 (y 0.25) the composite; x maps 0..1 onto the texel centres
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D toneCurveTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    mediump vec3 c = color.rgb * (255.0 / 256.0) + 0.5 / 256.0;\n"
            + "    c = vec3(texture2D(toneCurveTexture, vec2(c.r, 0.75)).r,\n"
            + "             texture2D(toneCurveTexture, vec2(c.g, 0.75)).g,\n"
            + "             texture2D(toneCurveTexture, vec2(c.b, 0.75)).b) * (255.0 / 256.0) + 0.5 / 256.0;\n"
            + "    gl_FragColor = vec4(texture2D(toneCurveTexture, vec2(c.r, 0.25)).r,\n"
            + "                        texture2D(toneCurveTexture, vec2(c.g, 0.25)).g,\n"
            + "                        texture2D(toneCurveTexture, vec2(c.b, 0.25)).b, color.a);\n"
            + "}\n";

    /**
     * -1 means no texture exists, before onInit or after onDestroy; onDrawArraysPre binds nothing
     * then.
     */
    int[] toneCurveTexture = {-1};
    /**
     * Tables hold value minus index, so these 256 zeros are the identity curve until a file is
     * read.
     */
    ArrayList<Float> redCurve = new ArrayList<Float>(Collections.nCopies(256, 0f));
    ArrayList<Float> greenCurve = new ArrayList<Float>(Collections.nCopies(256, 0f));
    ArrayList<Float> blueCurve = new ArrayList<Float>(Collections.nCopies(256, 0f));
    ArrayList<Float> rgbCompositeCurve = new ArrayList<Float>(Collections.nCopies(256, 0f));
    private int toneCurveLocation;

    public LookupFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        toneCurveLocation = GLES20.glGetUniformLocation(getProgram(), "toneCurveTexture");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glGenTextures(1, toneCurveTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture[0]);
        // Linear filtering blends neighbouring table entries; clamping keeps edge lookups from
        // wrapping.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, toneCurveTexture, 0);
        toneCurveTexture[0] = -1;
    }

    @Override
    protected void onDrawArraysPre() {
        // Rebound on each draw since texture unit bindings are shared GL state; the sampler
        // uniform is set to unit 3 to match.
        if (toneCurveTexture[0] != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture[0]);
            GLES20.glUniform1i(toneCurveLocation, 3);
        }
    }

    // Photoshop .acv: big-endian shorts version, curve count, then per curve a point count and (output, input) pairs
    public void setFromCurveFile(InputStream input) {
        try (DataInputStream data = new DataInputStream(input)) {
            // The version short is skipped; the count after it sets how many curves are read.
            data.readShort();
            int curveCount = data.readShort();
            ArrayList<ArrayList<Float>> curves = new ArrayList<ArrayList<Float>>(curveCount);
            for (int c = 0; c < curveCount; c++) {
                PointF[] points = new PointF[data.readShort()];
                for (int i = 0; i < points.length; i++) {
                    // Output comes first in each pair, so it is read into y before x;
                    // createSplineCurve multiplies both back by 255.
                    float y = data.readShort() / 255f;
                    points[i] = new PointF(data.readShort() / 255f, y);
                }
                curves.add(createSplineCurve(points));
            }
            // The first four curves become composite, red, green and blue, so a file must hold at
            // least four; after an IOException the earlier tables stay.
            this.rgbCompositeCurve = curves.get(0);
            this.redCurve = curves.get(1);
            this.greenCurve = curves.get(2);
            this.blueCurve = curves.get(3);
        } catch (IOException e) {
            Log.e("LookupFilter", "can not read curve file", e);
        }
        // Queued even after a read error, when the tables are still the earlier ones.
        runOnDraw(new ToneCurveUploader(this));
    }

    // Natural cubic spline through the points, flat beyond the end points; stores spline(i) - i for i in 0..255
    private ArrayList<Float> createSplineCurve(PointF[] points) {
        // The segment search below walks x upward, so the points must be in ascending x.
        Arrays.sort(points, new PointXComparator(this));
        int n = points.length;
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            // x becomes a whole table index; y keeps its fraction. With two points or fewer m
            // stays zero, giving straight segments, or a flat curve for one point.
            x[i] = Math.round(points[i].x * 255);
            y[i] = points[i].y * 255;
        }
        // Second derivatives (zero at both ends) by the tridiagonal (Thomas) algorithm
        double[] m = new double[n];
        double[] c = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double h0 = x[i] - x[i - 1];
            double h1 = x[i + 1] - x[i];
            double pivot = (h0 + h1) / 3 - h0 / 6 * c[i - 1];
            c[i] = h1 / 6 / pivot;
            m[i] = ((y[i + 1] - y[i]) / h1 - (y[i] - y[i - 1]) / h0 - h0 / 6 * m[i - 1]) / pivot;
        }
        // Back substitution; m[0] and m[n-1] stay zero, the natural end condition.
        for (int i = n - 2; i > 0; i--) {
            m[i] -= c[i] * m[i + 1];
        }
        ArrayList<Float> curve = new ArrayList<Float>(256);
        // k only moves forward as i rises, so filling the table is one pass over the segments.
        int k = 0;
        for (int i = 0; i < 256; i++) {
            double value;
            if (i <= x[0]) {
                value = y[0];
            } else if (i >= x[n - 1]) {
                value = y[n - 1];
            } else {
                while (x[k + 1] < i) {
                    k++;
                }
                double h = x[k + 1] - x[k];
                double a = (x[k + 1] - i) / h;
                double b = 1 - a;
                // Example with points (0,0), (128,160), (255,255): at i = 128, k = 0, a = 0, b =
                // 1, so value is 160 and 32 is stored.
                value = a * y[k] + b * y[k + 1] + ((a * a * a - a) * m[k] + (b * b * b - b) * m[k + 1]) * h * h / 6;
            }
            // Clamped to 0..255 and rounded before the index is subtracted, so entries lie in
            // -255..255.
            curve.add((float) (Math.round(Math.min(Math.max(value, 0), 255)) - i));
        }
        return curve;
    }
}
