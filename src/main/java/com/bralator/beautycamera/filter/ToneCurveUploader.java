/*
 * Fills LookupFilter's tone-curve texture with a 256×2 RGBA image built from the filter's four
 * curve lists. Each list entry is treated as an offset that is added to its index and clamped to
 * 0..255. Row 0 takes the composite curve for R, G and B alike, and row 1 takes the separate red,
 * green and blue curves. The GL calls need a current GL context on the calling thread.
 */
package com.bralator.beautycamera.filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

final class ToneCurveUploader implements Runnable {

    final LookupFilter toneCurve;

    ToneCurveUploader(LookupFilter toneCurve) {
        this.toneCurve = toneCurve;
    }

    @Override
    public final void run() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        // glTexImage2D writes to whichever texture is bound, so this binding has to come before
        // the upload.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurve.toneCurveTexture[0]);

        // If any of the four lists has fewer than 256 entries, the texture is bound but nothing is
        // uploaded, and it keeps its earlier contents.
        if (toneCurve.redCurve.size() >= 256 &&
            toneCurve.greenCurve.size() >= 256 &&
            toneCurve.blueCurve.size() >= 256 &&
            toneCurve.rgbCompositeCurve.size() >= 256) {

            // Row 0 holds the composite curve, row 1 the per-channel curves
            byte[] toneCurveByteArray = new byte[256 * 4 * 2];
            // Index 100 with offset -20 stores 80, and index 100 with offset 200 is clamped to
            // 255.
            for (int currentCurveIndex = 0; currentCurveIndex < 256; currentCurveIndex++) {
                toneCurveByteArray[currentCurveIndex * 4 + 2] = (byte) (int) Math.min(Math.max(currentCurveIndex + ((Float) toneCurve.rgbCompositeCurve.get(currentCurveIndex)).floatValue(), 0.0f), 255.0f);
                toneCurveByteArray[currentCurveIndex * 4 + 1] = (byte) (int) Math.min(Math.max(currentCurveIndex + ((Float) toneCurve.rgbCompositeCurve.get(currentCurveIndex)).floatValue(), 0.0f), 255.0f);
                toneCurveByteArray[currentCurveIndex * 4] = (byte) (int) Math.min(Math.max(currentCurveIndex + ((Float) toneCurve.rgbCompositeCurve.get(currentCurveIndex)).floatValue(), 0.0f), 255.0f);
                // (byte) -1 is 0xFF, so alpha is opaque. The int-to-byte casts likewise store
                // 128..255 as negative bytes, which GL reads back as unsigned values.
                toneCurveByteArray[currentCurveIndex * 4 + 3] = (byte) -1;
            }
            for (int currentCurveIndex = 0; currentCurveIndex < 256; currentCurveIndex++) {
                // The offset 256 * 4 = 1024 moves the writes to the start of the second row.
                toneCurveByteArray[(currentCurveIndex * 4 + 2) + 256 * 4] = (byte) (int) Math.min(Math.max(currentCurveIndex + ((Float) toneCurve.blueCurve.get(currentCurveIndex)).floatValue(), 0.0f), 255.0f);
                toneCurveByteArray[(currentCurveIndex * 4 + 1) + 256 * 4] = (byte) (int) Math.min(Math.max(currentCurveIndex + ((Float) toneCurve.greenCurve.get(currentCurveIndex)).floatValue(), 0.0f), 255.0f);
                toneCurveByteArray[(currentCurveIndex * 4) + 256 * 4] = (byte) (int) Math.min(Math.max(currentCurveIndex + ((Float) toneCurve.redCurve.get(currentCurveIndex)).floatValue(), 0.0f), 255.0f);
                toneCurveByteArray[(currentCurveIndex * 4 + 3) + 256 * 4] = (byte) -1;
            }

            // The dimensions 256 × 2 × 4 bytes match the 2048-byte array exactly.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 2, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(toneCurveByteArray));
        }
    }
}
