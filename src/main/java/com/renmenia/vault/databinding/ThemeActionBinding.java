/*
 * Declares the abstract binding for a layout holding a borderless button and a text view that are
 * styled from a ThemeModel. inflate loads the action layout with the default binding component.
 * The model then goes in through setThemeModel, which a concrete subclass implements.
 */
package com.renmenia.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeActionBinding extends ViewDataBinding {
	@NonNull
	public final BorderlessButton button;
	@Bindable
	public ThemeModel themeModel;
	@NonNull
	public final GDTextView textView;

	public ThemeActionBinding(Object _bindingComponent, View _root, BorderlessButton _button, GDTextView _textView) {
		// Zero tells ViewDataBinding that no observable fields are registered for change tracking
		// at this level.
		super(_bindingComponent, _root, 0);
		this.button = _button;
		this.textView = _textView;
	}

	@NonNull
	public static ThemeActionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
		DataBindingComponent component = DataBindingUtil.getDefaultComponent();
		// Passing false for attachToParent means root supplies only layout parameters; the caller
		// adds the returned view to the hierarchy.
		return ViewDataBinding.<ThemeActionBinding>inflateInternal(inflater, ResourceIdsMain.themeActionLayout, root, false, component);
	}

	public abstract void setThemeModel(ThemeModel themeModel);
}
