/*
 * An IngoTextView whose constructors fill in footer text. It uses the current user session's
 * footer text when there is a session and that text is non-empty, and otherwise the footerText
 * string resource.
 */
package com.tordaria.ingosdk.android.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.manager.InstanceManager;

public class FooterTextView extends IngoTextView {
	public FooterTextView(Context context) {
		super(context);
		setText();
	}
	
	public FooterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText();
	}
	
	public FooterTextView(Context context, AttributeSet attrs, int attribute) {
		super(context, attrs, attribute);
		setText();
	}
	
	/**
	 * A no-argument overload that calls the inherited setText(CharSequence) or setText(int resId)
	 * depending on the source.
	 */
	public void setText() {
		if (InstanceManager.getUserSession() != null) {
			
			if (!TextUtils.isEmpty(InstanceManager.getUserSession().getFooterText())) {
				setText(InstanceManager.getUserSession().getFooterText());
			} else {
				setText(StringRes.footerText);
			}
		} else {
			setText(StringRes.footerText);
		}
	}
}
