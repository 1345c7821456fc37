/*
 * Maps a byte id from 0 to 20 to a new filter for a bitmap of the given size, with each look's
 * parameters fixed in the switch. Id 0 gives a plain GPUImageFilter, and any other id gives null.
 * Integer settings are converted by two helpers built on interpolate: scaleToTwo maps -100..100
 * onto 0..2 and toAngle maps -180..180 onto itself. LoadFilteredThumbnailTask calls createFilter
 * with the adapter position as the id, so the order of the cases must match the order of the
 * filter names.
 */
package com.bralator.beautycamera.thumbnail;

import android.content.Context;

import com.bralator.beautycamera.filter.AntiqueFilterGroup;
import com.bralator.beautycamera.filter.BoostFilterGroup;
import com.bralator.beautycamera.filter.ColorMatrixFilterGroup;
import com.bralator.beautycamera.filter.FadeFilterGroup;
import com.bralator.beautycamera.filter.PurpleFilterGroup;
import com.bralator.beautycamera.filter.RomanceFilterGroup;
import com.bralator.beautycamera.filter.StoryFilterGroup;
import com.bralator.beautycamera.filter.TexturedFilterGroup;
import com.bralator.beautycamera.filter.TimeFilterGroup;
import com.bralator.beautycamera.filter.VintageFilterGroup;
import com.bralator.beautycamera.filter.VitalityFilterGroup;
import com.bralator.beautycamera.filter.WarmFilterGroup;
import com.bralator.beautycamera.filter.WhiteFilterGroup;
import com.bralator.beautycamera.filter.CircusFilterGroup;
import com.bralator.beautycamera.filter.CocoaFilterGroup;
import com.bralator.beautycamera.filter.DarkLutGroupFilter;
import com.bralator.beautycamera.filter.DewLutGroupFilter;
import com.bralator.beautycamera.filter.ShadowGrapeGroupFilter;
import com.bralator.beautycamera.filter.HarvestLutGroupFilter;
import com.bralator.beautycamera.filter.LatteLutGroupFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public final class FilterFactory {

    /**
     * Used only to hand on to the filter constructors, which read resources through it.
     */
    private Context context;

    public FilterFactory(Context context) {
        this.context = context;
    }

    /**
     * Width and height are used only through their minimum, e.g. 1920×1080 gives 1080.
     */
    public final GPUImageFilter createFilter(byte id, int bitmapWidth, int bitmapHeight) {
        final int minLength = Math.min(bitmapWidth, bitmapHeight);

        switch (id) {
            case 0:
                // Id 0 leaves the image unchanged, which makes it the unfiltered entry.
                return new GPUImageFilter();
            case 1:
                // scaleToTwo(-30) = (-30 + 100) / 200 * 2 = 0.7.
                return new WhiteFilterGroup(context, scaleToTwo(-30));
            case 2: 
                // This nine-value array is passed to the group as it stands.
                return new ColorMatrixFilterGroup(context, minLength, new float[]{
                    1.29f, -0.07f, -0.17f, 0.02f,
                    1.11f, 0.03f, -0.17f, 0.31f, 1.07f});
            case 3: 
                // scaleToTwo(20) = 1.2.
                return new DewLutGroupFilter(context, minLength, scaleToTwo(20));
            case 4: 
                return new RomanceFilterGroup(context, minLength);
            case 5:
                return new TimeFilterGroup(context, toAngle(-5), scaleToTwo(20));
            case 6: 
                return new VitalityFilterGroup(context, minLength, new float[]{
                    1.40f, 0.08f, -0.44f, 0,
                    1.00f, 0.08f, 0.00f, 0.00f, 1.05f });
            case 7: 
                return new StoryFilterGroup(context, minLength);
            case 8: 
                return new WarmFilterGroup(context, minLength);
            case 9:
                return new BoostFilterGroup(context, minLength, scaleToTwo(10));
            case 10: 
                return new TexturedFilterGroup(context, minLength);
            case 11: 
                return new VintageFilterGroup(context, minLength, scaleToTwo(30));
            case 12: 
                // scaleToTwo(-100) is the lower end of the range, 0.0.
                return new FadeFilterGroup(context, minLength, scaleToTwo(-100));
            case 13: 
                // toAngle(-7) is -7.0, and scaleToTwo(-35) = 65 / 200 * 2 = 0.65.
                return new LatteLutGroupFilter(context, minLength, toAngle(-7), scaleToTwo(-35));
            case 14:
                return new PurpleFilterGroup(context, scaleToTwo(-30));
            case 15: 
                return new DarkLutGroupFilter(context, minLength, scaleToTwo(-100));
            case 16:
                return new AntiqueFilterGroup(context, minLength, scaleToTwo(-100));
            case 17: 
                return new ShadowGrapeGroupFilter(context, minLength);
            case 18:
                return new HarvestLutGroupFilter(context, toAngle(-3), scaleToTwo(20));
            case 19:
                return new CircusFilterGroup(context, minLength, toAngle(-5), scaleToTwo(20));
            case 20:
                return new CocoaFilterGroup(context, minLength, scaleToTwo(-100));
            default:
                // Ids above 20 and all negative bytes land here, e.g. position 128 cast to byte
                // becomes -128.
                return null;
        }
    }

    // Linearly maps a value from [lowerBound, upperBound] to [lowerBase, upperBase]
    private static float interpolate(float lowerBound, float upperBound, float lowerBase, float upperBase, float value) {
        // Example: scaleToTwo(20) gives (20 - (-100)) / 200 * 2 + 0 = 1.2. Values are not clamped,
        // so 150 extrapolates to 2.5.
        return (value - lowerBound) / (upperBound - lowerBound) * (upperBase - lowerBase) + lowerBase;
    }

    private static float scaleToTwo(int value) {
        // -100 maps to 0, 0 maps to 1, and 100 maps to 2.
        return interpolate(-100f, 100f, 0f, 2f, value);
    }

    private static float toAngle(int value) {
        // The source and target ranges are the same, so this returns its input as a float, e.g. -5
        // becomes -5.0.
        return interpolate(-180f, 180f, -180f, 180f, value);
    }
}
