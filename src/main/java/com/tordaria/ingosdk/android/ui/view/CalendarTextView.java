/*
 * A TextView that sets the calendarBackground drawable as its background in each of its three
 * constructors, so it looks the same whether it is built in code or inflated from XML.
 */
package com.tordaria.ingosdk.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.ResourceIds;

public class CalendarTextView extends TextView {
	public CalendarTextView(Context context) {
		super(context);
		setBackgroundDrawable(getResources().getDrawable(ResourceIds.calendarBackground));
	}
	
	public CalendarTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundDrawable(getResources().getDrawable(ResourceIds.calendarBackground));
	}
	
	public CalendarTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundDrawable(getResources().getDrawable(ResourceIds.calendarBackground));
	}
}
