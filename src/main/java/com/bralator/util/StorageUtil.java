/*
 * Reports free space on a filesystem in megabytes, for the data directory or a given path, from
 * StatFs block counts. Both methods log the total and free size. They return 100 when the size
 * cannot be read or comes out zero or less, so a caller cannot tell that fallback from a real 100
 * MB.
 */
package com.bralator.util;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

public final class StorageUtil {
	public static float getDataFreeSpace() {
		float freeSize = 100;
		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			long availableBlocks = stat.getFreeBlocks();
			// Bytes are divided by 1024 in long arithmetic and then by 1024f, so whole kilobytes
			// remain as a fraction of a megabyte: 262144 free blocks of 4096 bytes give 1048576
			// KB, then 1024.0 MB.
			freeSize = availableBlocks * blockSize / 1024 / 1024f;
			Log.e("total size:", (blockSize * totalBlocks / 1024 / 1024f)
					+ "M");
			Log.e("free size：", freeSize + "M");
			// Zero or negative free space also falls back to 100.
			if (!(freeSize > 0)) {
				freeSize = 100;
			}
		} catch (VerifyError e) {
			e.printStackTrace();
			freeSize = 100;
		} catch (Exception e) {
			e.printStackTrace();
			freeSize = 100;
		} catch (Error e) {
			e.printStackTrace();
			freeSize = 100;
		}
		return freeSize;
	}

	/**
	 * The path comes from the caller; a path StatFs cannot read throws inside it and yields 100.
	 */
	public static float getPathFreeSpace(String path) {
		float freeSize = 100;
		try {
			StatFs stat = new StatFs(path);
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			long availableBlocks = stat.getFreeBlocks();
			freeSize = availableBlocks * blockSize / 1024 / 1024f;
			Log.e("total size:", (blockSize * totalBlocks / 1024 / 1024f)
					+ "M");
			Log.e("free size：", freeSize + "M");
			if (!(freeSize > 0)) {
				freeSize = 100;
			}
		} catch (Exception e) {
			e.printStackTrace();
			freeSize = 100;
		} catch (Error e) {
			e.printStackTrace();
			freeSize = 100;
		}
		return freeSize;
	}
}
