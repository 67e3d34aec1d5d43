/*
 * Declares the abstract binding for a toolbar layout, exposing a LinearDataAdapter, a badge count,
 * a label, a subtitle and a ThemeModel as bindable properties. inflate creates it from the toolbar
 * theme layout with the default binding component, without attaching it to root. Concrete
 * subclasses implement the five setters.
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

import com.renmenia.commonui.adapter.LinearDataAdapter;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ToolbarThemeBinding extends ViewDataBinding {

	@Bindable
	public LinearDataAdapter adapter;
	/**
	 * Boxed Integer, so a null count can be bound as well as a number.
	 */
	@Bindable
	public Integer badgeCount;
	@Bindable
	public String label;
	@Bindable
	public String subtitle;
	@Bindable
	public ThemeModel themeModel;
	@NonNull
	public final GDToolbar toolbar;

	public ToolbarThemeBinding(Object _bindingComponent, View _root, GDToolbar _toolbar) {
		// Zero means no observable fields are tracked at this level.
		super(_bindingComponent, _root, 0);
		this.toolbar = _toolbar;
	}

	@NonNull
	public static ToolbarThemeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
		DataBindingComponent component = DataBindingUtil.getDefaultComponent();
		return ViewDataBinding.<ToolbarThemeBinding>inflateInternal(inflater, ResourceIdsMain.toolbarThemeLayout, root, false, component);
	}

	public abstract void setAdapter(LinearDataAdapter adapter);

	public abstract void setBadgeCount(Integer badgeCount);

	public abstract void setLabel(String label);

	public abstract void setSubtitle(String subtitle);

	public abstract void setThemeModel(ThemeModel themeModel);
}
