/*
 * Holds the row layout's eight view references as final public fields, plus a @Bindable theme
 * variable. They include two ConstraintLayouts named for expanded and collapsed states and two
 * image views named for showing and hiding a section. There is no inflate or bind helper, and
 * setTheme is abstract, so a subclass applies the theme and whoever constructs it supplies the
 * views.
 */
package com.renmenia.billpay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeRowBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cardSwapBanner;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final ImageView showSectionButton;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView valueText;
    @NonNull
    public final ImageView hideSectionButton;
    @NonNull
    public final ConstraintLayout expandedView;
    @NonNull
    public final ConstraintLayout collapsedView;
    @Bindable
    public ThemeModel mTheme;
    public ThemeRowBinding(Object _bindingComponent, View _root, ConstraintLayout cardSwapBanner, GDTextView titleText, ImageView showSectionButton, GDTextView subtitleText, GDTextView valueText, ImageView hideSectionButton, ConstraintLayout expandedView, ConstraintLayout collapsedView) {
        // Zero observable fields are registered, so changes inside the theme object do not cause
        // rebinds by themselves.
        super(_bindingComponent, _root, 0);
        this.cardSwapBanner = cardSwapBanner;
        this.titleText = titleText;
        this.showSectionButton = showSectionButton;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hideSectionButton = hideSectionButton;
        this.expandedView = expandedView;
        this.collapsedView = collapsedView;
    }
    public abstract void setTheme(ThemeModel theme);
}
