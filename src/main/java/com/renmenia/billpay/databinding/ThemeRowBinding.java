package com.renmenia.billpay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

/**
 * Holds a row's header, details and footer layouts, its texts and images, plus the theme. It
 * offers no bind or inflate helper of its own, so a subclass must be built directly.
 */
public abstract class ThemeRowBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView valueText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @Bindable
    public ThemeModel mTheme;
    public ThemeRowBinding(Object _bindingComponent, View _root, ConstraintLayout headerLayout, GDTextView titleText, ImageView iconImage, GDTextView subtitleText, GDTextView valueText, ImageView arrowImage, ConstraintLayout detailsLayout, ConstraintLayout footerLayout) {
        // 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.arrowImage = arrowImage;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
    }
    /**
     * A subclass stores the theme and schedules the rebind that applies it.
     */
    public abstract void setTheme(ThemeModel theme);
}
