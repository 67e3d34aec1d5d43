package com.tordaria.ingosdk.android.util;

import android.graphics.Color;

public final class ColorUtils {
	
	/**
	 * Converts the received color String to an integer. If there is no "#" sign 
	 * at the start of the String, it is added. If the received String is null, 
	 * it returns Color.BLACK.
	 */
	public static int convertStringColorToInt(String hexColor) {
		int returnColor = Color.BLACK;
		
		if(hexColor != null) {
			if(!hexColor.startsWith("#")) hexColor = "#" + hexColor;
			
			// Color.parseColor throws IllegalArgumentException for a value it cannot read, and
			// that exception reaches the caller.
			returnColor = Color.parseColor(hexColor);
		}
		
		return returnColor;
	}
	
    private ColorUtils() {}

}
