/*
 * Abstract holder for an item made of an icon and a label, with a bindable ThemeModel that
 * subclasses set through setModel and read when binding.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeItemBinding extends ViewDataBinding {

	@NonNull
	public final ImageView icon;
	@NonNull
	public final GDTextView label;

	@Bindable
	public ThemeModel model;

	public ThemeItemBinding(Object bindingComponent, @NonNull View root, ImageView icon, GDTextView label) {
		// No observed fields are registered with the base class.
		super(bindingComponent, root, 0);

		this.icon = icon;
		this.label = label;
	}

	public abstract void setModel(ThemeModel model);

}
