/*
 * Decodes images from content URIs and raw resources into sized bitmaps, and scales, mirrors and
 * frees them. loadBitmap and decodeResource each decode twice. A bounds-only pass fills
 * BitmapFactory.Options with the source size, computeSampleSize turns that size into an
 * inSampleSize, and a second pass on a freshly opened stream decodes the pixels. loadBitmap can
 * then pass the result to scaleBitmap so its shorter side matches the target, and frees the
 * decoded copy with recycleBitmap. All methods are static and keep no state between calls.
 */
package com.bralator.beautycamera.imageshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class BitmapUtil {
	
	/**
     * 获取输入图片的InSampleSize
     * @param minSideLength 最短边的目标长度，-1表示不限制
     * @param maxNumOfPixels 最大像素数，-1表示不限制
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // The result is a power of two up to 8 or a multiple of 8 above it. Example with a
        // 4000x3000 source, minSideLength 320 and no pixel limit: initialSize is 1, roundedSize is
        // min(12, 9) = 9, and 9 rounds up to 16. A 1600x1200 source gives min(5, 3) = 3, which
        // rounds up to 4.
        int initialSize;
        double width =  options.outWidth;
        double height = options.outHeight;

        if (maxNumOfPixels == -1) {
            initialSize = 1;
        } else {
            // Smallest whole factor that brings the pixel count down to maxNumOfPixels; 2000x2000
            // with a limit of 1000000 gives ceil(2) = 2.
            initialSize = (int) Math.ceil(Math.sqrt((width * height) / maxNumOfPixels));
        }
        int roundedSize;
        if (minSideLength == -1) {
            // With no side limit this 128 is always replaced below, by 1 when neither limit is set
            // and by initialSize otherwise.
            roundedSize = 128;
        } else {
            // Largest factor that keeps both sides at or above minSideLength. It is 0 when the
            // source is already smaller than the target, and the branch below then raises it to
            // initialSize.
            roundedSize = (int) Math.min(Math.floor(width / minSideLength), Math.floor(height / minSideLength));
        }

        // Keeps the larger of the two sizes, so the pixel limit wins whenever it needs more
        // reduction than the side limit.
        if (roundedSize >= initialSize) {
            if (minSideLength == -1 && maxNumOfPixels == -1) {
                roundedSize = 1;
            } else if (minSideLength == -1) {
                roundedSize = initialSize;
            }
        } else {
            roundedSize = initialSize;
        }

        // Small sizes round up to the next power of two (3 becomes 4, 5 becomes 8), and 0 or 1
        // gives 1.
        if (roundedSize <= 8) {
            int k = 1;
            while (k < roundedSize) { 
                k <<= 1;
            }
            roundedSize = k;
        } else {
            // Larger sizes round up to a multiple of 8, so 9 becomes 16 and 17 becomes 24.
            roundedSize = (roundedSize + 7) / 8 * 8;
        }
        return roundedSize;
    }
    
	/**
     * 从指定路径获取Bitmap
     */
    public static Bitmap loadBitmap(final Context context, Uri uri, int minSideLength, boolean resizeToMinSide) {
        if (uri == null) {
            return null;
        }
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass, which fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        
        InputStream is = null;
        // Any open failure here ends the load with null before pixels are decoded.
        try {
            is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closed here because a consumed stream cannot be rewound, so the pixel pass reopens
            // the URI.
            if (is != null) {
                try {
                    is.close();
                    is = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("BitmapUtil", "source with:" + options.outWidth + " height:" + options.outHeight);
        options.inJustDecodeBounds = false;
        // The pixel limit is -1, so only minSideLength drives the sample size.
        options.inSampleSize = computeSampleSize(options, minSideLength, -1);
        // When the result will be resized and sampling would take the shorter side below the
        // target, the sample size drops by one. For example, 1600x1200 at 320 samples by 4 to 300,
        // which is below 320, so 3 is used.
        if (resizeToMinSide && Math.min(options.outHeight, options.outWidth) > minSideLength) {
        	if (Math.min(options.outHeight, options.outWidth) / options.inSampleSize < minSideLength) {
        		if (minSideLength != -1) {
        			if (options.inSampleSize > 1) {
        				options.inSampleSize -= 1;
        			}
        		}
        	}
        }
        
        Log.d("BitmapUtil", "inSampleSize:" + options.inSampleSize);
        // Failures on this second open only leave sourceBitmap null, which is returned as is.
        Bitmap sourceBitmap = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            sourceBitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                    is = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The shorter side is scaled to exactly minSideLength, up or down; a 400x300 decode at 320
        // scales by 320/300 to roughly 426x320.
        if (minSideLength != -1 && resizeToMinSide) {
            Bitmap scaledBitmap = null;
            if (sourceBitmap != null) {
                if (!sourceBitmap.isRecycled()) {
                    scaledBitmap = scaleBitmap(sourceBitmap,
                            minSideLength * 1.0f / Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight()));
                }
            }
            // If scaling produced nothing, the unscaled decode is returned. Otherwise the decoded
            // copy is freed and only the scaled one is returned.
            if (scaledBitmap != null) {
                recycleBitmap(sourceBitmap);
                sourceBitmap = scaledBitmap;
            }
        }
        return sourceBitmap;
    }
    
    /**
     * 从指定资源单位获取的Bitmap
     */
    public static Bitmap decodeResource (Context context, int id, int minSideLength, int maxNumOfPixels) {
    	// Same two-pass decode as loadBitmap, but for a raw resource and with both limits passed
    	// to computeSampleSize.
    	BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        option.inPurgeable = true;
        option.inInputShareable = true;
        option.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    final InputStream inputStream = context.getResources().openRawResource(id);
	    BitmapFactory.decodeStream(inputStream, null, option);
	    try {
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
	    
	    // A second stream is needed because the bounds pass consumed the first.
	    final InputStream inputStream2 = context.getResources().openRawResource(id);
        option.inJustDecodeBounds = false;
        option.inSampleSize = computeSampleSize(option, minSideLength, maxNumOfPixels);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream2, null, option);
        try {
            inputStream2.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
	    return bitmap;
	}
    
    /**
     * 给输入Bitmap缩放
     * @return 缩放后的Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleRatio) {
        // Returns null for a null or recycled input. The input is not recycled here, so the caller
        // still owns it.
        Bitmap retBitmap = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            // Sizes are truncated, so a 101x51 bitmap at 0.5 becomes 50x25; the ratio must keep
            // both sides at least one pixel.
            int destWidth = (int) (bitmap.getWidth() * scaleRatio);
            int destHeight = (int) (bitmap.getHeight() * scaleRatio);
            retBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(retBitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Matrix matrix = new Matrix();
            // The matrix scale matches the target size, so the drawing fills the new bitmap.
            matrix.postScale(scaleRatio, scaleRatio);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        return retBitmap;
    }
    
    /**
     * 翻转传入bitmap
     * @return 翻转信息后的bitmap
     */
    public static Bitmap flipHorizontal(Bitmap bitmap) {
        // Scaling by -1 sends x to -x and the translate adds the width back, so x maps to width -
        // x inside the new bitmap. The input must be non-null and is left unrecycled.
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        matrix.postTranslate(bitmap.getWidth(), 0.0f);
        Bitmap retBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(retBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, matrix, paint);
        return retBitmap;
    }
    
    /**
     * 获取位于指定路径的图片的尺寸
     * @return 图片尺寸对象
     */
    public static ImageSize getImageSize(final Context context, Uri uri) {
        // Reads the size from the bounds pass only. Null means the URI was null or could not be
        // opened.
        if (uri == null) {
            return null;
        }
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                    is = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new ImageSize(options.outWidth, options.outHeight);
    }
    
    
    /**
     * recycle传入Bitmap的内存
     */
	public static void recycleBitmap(Bitmap bitmap) {
		// Does nothing for null or already-recycled bitmaps, so repeated calls are harmless.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * 检查传入Bitmap是否可用
	 */
	public static boolean isBitmapValid(Bitmap bitmap) {
		return bitmap != null && !bitmap.isRecycled(); 
	}
	
}
