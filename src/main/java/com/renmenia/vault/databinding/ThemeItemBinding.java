/*
 * Declares the abstract binding for a tile with an outlined button and title and subtitle text
 * views styled from a ThemeModel. inflate loads the tile layout with the default binding component
 * without attaching it to root. setThemeModel is implemented by concrete subclasses such as
 * ThemeFooterBinding.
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

import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeItemBinding extends ViewDataBinding {

	@Bindable
	public ThemeModel themeModel;
	@NonNull
	public final OutlinedButton button;

	@NonNull
	public final GDTextView subtitleView;

	@NonNull
	public final GDTextView titleView;

	public ThemeItemBinding(Object _bindingComponent, View _root, OutlinedButton _button, GDTextView _subtitleView, GDTextView _titleView) {
		// Zero means no observable fields are tracked at this level.
		super(_bindingComponent, _root, 0);
		this.button = _button;

		this.subtitleView = _subtitleView;

		this.titleView = _titleView;

	}

	@NonNull
	public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
		DataBindingComponent component = DataBindingUtil.getDefaultComponent();
		// root supplies only layout parameters; the caller must attach the returned root view.
		return ViewDataBinding.<ThemeItemBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_vault_fragment_promo_tile, root, false, component);
	}

	public abstract void setThemeModel(ThemeModel themeModel);

}
