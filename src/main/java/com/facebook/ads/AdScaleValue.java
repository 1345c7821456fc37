/*
 * Holds a value paired with a scale, and the static JSON factory is the only way to create one.
 */
package com.facebook.ads;

import org.json.JSONObject;

public final class AdScaleValue {
    private final double value;
    private final double scale;
    
    private AdScaleValue(double value, double scale) {
        super();
        this.value = value;
        this.scale = scale;
    }
    
    public final double getValue() {
        return value;
    }
    
    public final double getScale() {
        return scale;
    }
    
    public static AdScaleValue fromJson(JSONObject json) {
    	AdScaleValue scaleValue = null;
    	
    	if (json != null) {
    		double value = json.optDouble("value", 0);
        	double scale = json.optDouble("scale", 0);
        	
        	// Missing or non-numeric fields fall back to 0, so a null object or a zero or absent
        	// field in either place yields null.
        	if (value != 0 && scale != 0) {
        		scaleValue = new AdScaleValue(value, scale);
        	}
    	}
    	
    	return scaleValue;
    }
}
