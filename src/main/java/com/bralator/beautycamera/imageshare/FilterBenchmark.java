/*
 * Times one run of the beauty filter in wall-clock milliseconds. The run decodes a bundled test
 * image with a 320 minimum side, sets up GPUImage with a BeautyGroupFilter sized to that bitmap,
 * renders the filtered copy and recycles both bitmaps. The time includes decoding and setup, and
 * the decode must succeed because a null bitmap fails at getWidth.
 */
package com.bralator.beautycamera.imageshare;

import android.content.Context;
import android.graphics.Bitmap;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.filter.BeautyGroupFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.NoImageException;

/**
 * 美颜功能框架的性能度量
 */
public final class FilterBenchmark {
	
    public static long measureFilterTime(Context mContext) {
         
        long startTime = System.currentTimeMillis();
          
        final Bitmap srcBitmap = BitmapUtil.decodeResource(mContext, R.drawable.bc_testpic, 320, -1);
        final GPUImage mGpuImage = new GPUImage(mContext);
        mGpuImage.setFilter(new BeautyGroupFilter(10, 0.016f, srcBitmap.getWidth(), srcBitmap.getHeight()));
        mGpuImage.setImage(srcBitmap);
        try {
            Bitmap destBitmap = mGpuImage.getBitmapWithFilterApplied();
            BitmapUtil.recycleBitmap(destBitmap);
        } catch (NoImageException e) {
            e.printStackTrace();
        }
        BitmapUtil.recycleBitmap(srcBitmap);
        
        long finishTime = System.currentTimeMillis();
        long totalTime = finishTime - startTime;
         
        return totalTime;
  }
}
