// Stand-in for GPUImage Rotation
package jp.co.cyberagent.android.gpuimage;

public enum Rotation {
	NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;

	public int asInt() {
		return ordinal() * 90;
	}

	public static Rotation fromInt(int degrees) {
		switch (degrees) {
		case 0:
		case 360:
			return NORMAL;
		case 90:
			return ROTATION_90;
		case 180:
			return ROTATION_180;
		case 270:
			return ROTATION_270;
		default:
			throw new IllegalArgumentException(degrees + " is an unknown rotation. Needs to be either 0, 90, 180 or 270!");
		}
	}
}
