package com.bralator.beautycamera.data;

import com.bralator.beautycamera.camera.CameraFacing;

/**
 * Static, process-wide fields shared by every screen; they are lost when the process ends.
 */
public final class AppState {
	// last captured photo and the camera that took it
	public static String photoPath;
	public static CameraFacing cameraFacing;
	public static boolean exitToEntry;
}
