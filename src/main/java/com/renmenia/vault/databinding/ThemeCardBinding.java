/*
 * Declares the abstract binding for a card with a title view, a subtitle view and an icon image.
 * The title and subtitle strings, the icon drawable and a ThemeModel are marked as bindable
 * properties. Concrete subclasses implement the four setters.
 */
package com.renmenia.vault.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeCardBinding extends ViewDataBinding {

	@Bindable
	public Drawable icon;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final GDTextView subtitleView;
	@NonNull
	public final GDTextView titleView;
	@Bindable
	public String title;
	@Bindable
	public String subtitle;
	@Bindable
	public ThemeModel themeModel;

	public ThemeCardBinding(Object _bindingComponent, View _root, GDTextView _titleView, ImageView _iconView, GDTextView _subtitleView) {
		// Zero means no observable fields are tracked for change notifications here.
		super(_bindingComponent, _root, 0);
		this.titleView = _titleView;
		this.iconView = _iconView;
		this.subtitleView = _subtitleView;
	}

	public abstract void setIcon(Drawable icon);

	public abstract void setSubtitle(String subtitle);

	public abstract void setThemeModel(ThemeModel themeModel);

	public abstract void setTitle(String title);
}
