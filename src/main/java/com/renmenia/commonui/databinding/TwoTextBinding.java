/*
 * Abstract holder for a layout with a title and a subtitle text view; a subclass passes both views
 * to the constructor, registers no observed fields and provides refresh.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;

public abstract class TwoTextBinding extends ViewDataBinding {

	@NonNull
	public final GDTextView titleText;
	@NonNull
	public final GDTextView subtitleText;

	public TwoTextBinding(Object bindingComponent, @NonNull View root, GDTextView titleText, GDTextView subtitleText) {
		super(bindingComponent, root, 0);

		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	public abstract void refresh();

}
