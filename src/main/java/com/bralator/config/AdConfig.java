package com.bralator.config;

// Placeholder ids (as the AdMob unit and tracker ids): the real ones are not in the code
public final class AdConfig {
	public static final String FB_PLACEMENT_ID = "XXXXXXXXXXXXXXX_XXXXXXXXXXXXXXB";
	public static final String ALT_PLACEMENT_ID = "XXXXXXXXXXXXXXX_XXXXXXXXXXXXXXA";
	public static final String FAN_PLACEMENT_ID_1 = "XXXXXXXXXXXXXXX_XXXXXXXXXXXXXX1";
	public static final String FAN_PLACEMENT_ID_2 = "XXXXXXXXXXXXXXX_XXXXXXXXXXXXXX2";
	public static final String FAN_PLACEMENT_ID_3 = "XXXXXXXXXXXXXXX_XXXXXXXXXXXXXX3";

	public static String getNativePlacementId() {
		// Always the first numbered id.
		return FAN_PLACEMENT_ID_1;
	}
}
