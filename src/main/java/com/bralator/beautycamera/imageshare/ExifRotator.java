/*
 * Turns a decoded bitmap upright according to the orientation recorded in its source file.
 * rotateByExif asks readExifRotation for an angle, which is read through reflection from the
 * platform's ExifInterface. For a non-zero angle it draws the source through a rotation matrix
 * onto a new bitmap from createBitmapSafely, which retries allocation after garbage collection
 * hints. On success the source is recycled, so callers must keep only the returned bitmap.
 */
package com.bralator.beautycamera.imageshare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 和Exif相关的Bitmap操作
 */
public final class ExifRotator {
	
	/**
     * 依据exif信息旋转bitmap
     * @param src bitmap to rotate
     * @param url 图片路径
     * @return Bitmap with exif info, url indicates the url of the src
     */
    public static Bitmap rotateByExif(Bitmap src, String url) {
        // Returns null for a null or recycled source and the source itself when no rotation
        // applies. Otherwise it returns the rotated bitmap, or null if that could not be
        // allocated. url must be non-null, since only VerifyError is caught here.
        Bitmap res = null;
        Log.e("url", "" + url);
        try {
            if (src != null && !src.isRecycled()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR) {
                    int deg = 0;
                    if (url.length() > 0) {
                        deg = readExifRotation(url);
                        Log.e("url", "" + deg);
                    }
                    if (deg > 0) {
                        int newWidth = src.getWidth();
                        int newHeight = src.getHeight();
                        // Quarter turns swap the sides, so a 400x300 source at 90 degrees needs a
                        // 300x400 target.
                        if (deg % 180 != 0) {
                            newWidth = src.getHeight();
                            newHeight = src.getWidth();
                        }
                        Matrix matrix = new Matrix();
                        // Rotates about the centre: the centre (200, 150) of a 400x300 source
                        // moves to the origin, is turned, then moves to the new centre (150, 200),
                        // so the turned image fills the target.
                        matrix.postTranslate(-src.getWidth() / 2.0f, -src.getHeight() / 2.0f);
                        matrix.postRotate(deg);
                        matrix.postTranslate(newWidth / 2.0f, newHeight / 2.0f);
                        res = createBitmapSafely(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                        if (res != null) {
                            Canvas canvas = new Canvas(res);
                            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            paint.setFilterBitmap(true);
                            canvas.drawBitmap(src, matrix, paint);
                            // The source is recycled only after it has been drawn into the new
                            // bitmap.
                            src.recycle();
                        }
                        // If allocation failed, res is null and null is returned.
                        src = res;
                    }
                }
            } else {
                src = null;
            }
        }
        catch(VerifyError e){
            e.printStackTrace();
        }
        return src;
    }
    
	/**
     * 读取bitmap的Exif信息
     * @param url 文件位置路径
     * @return 读到的旋转Exif信息
     */
    private static int readExifRotation(String url) {
        // The constructor and getAttribute are looked up by reflection. Any failure, or a missing
        // Orientation tag, yields 0.
        int rotation = 0;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR) {
            return rotation;
        }
        try {
            Class<?> clazz = Class.forName("android.media.ExifInterface");
            final Class<?>[] params = new Class[] { String.class };
            Object obj = clazz.getConstructor(params).newInstance(url);
            if (obj == null) {
                return 0;
            }

            Method method = obj.getClass().getMethod("getAttribute", params);
            if (method == null) {
                return 0;
            }

            String prop = (String) method.invoke(obj, "Orientation");
            if (prop == null) {
                return 0;
            }

            // Only 3, 6 and 8 map to an angle; any other value leaves the image as decoded.
            if (prop.equals("3")) {
                rotation = 180;
            } else if (prop.equals("6")) {
                rotation = 90;
            } else if (prop.equals("8")) {
                rotation = 270;
            } else {
                rotation = 0;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotation;
    }
    
	/**
     * Create Bitmap System Api proxy
     * @return 生成的Bitmap对象
     */
    private static Bitmap createBitmapSafely(int width, int height, Bitmap.Config inConfig) {
        // Tries up to three allocations, and a null config falls back to ARGB_8888. If the first
        // try fails, two System.gc hints come before a second try, and if that also fails, two
        // more come before a third.
        Bitmap bitmap = null;
        if (null == inConfig) {
            inConfig = Bitmap.Config.ARGB_8888;
        }
        // Records a failure of the second try so that the third one runs.
        boolean error = false;
        try {
            bitmap = Bitmap.createBitmap(width, height, inConfig);
        } catch (final NullPointerException e) {
            e.printStackTrace();
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            System.gc();
            System.gc();
            try {
                bitmap = Bitmap.createBitmap(width, height, inConfig);
            } catch (final NullPointerException e) {
                e.printStackTrace();
                error = true;
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
                error = true;
            } catch (final OutOfMemoryError e) {
                e.printStackTrace();
                error = true;
            }
        }

        if (null == bitmap || error) {
            System.gc();
            System.gc();
            // This last try does not catch OutOfMemoryError, so it reaches the caller. Sizes that
            // createBitmap rejects, such as a zero width, fail every try and give null.
            try {
                bitmap = Bitmap.createBitmap(width, height, inConfig);
            } catch (final NullPointerException e) {
                e.printStackTrace();
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } 
        }
        return bitmap;
    }
	
}
