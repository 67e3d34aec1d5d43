package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

/**
 * Binding for the theme info layout: eleven views styled by one ThemeModel. Unlike the other
 * abstract bindings here, it has no static bind method.
 */
public abstract class ThemeInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView detailText;
    @NonNull
    public final GDTextView valueText;
    @NonNull
    public final GDTextView footerText;
    @NonNull
    public final AppCompatImageButton actionButton;
    @NonNull
    public final GDTextView labelText;
    @NonNull
    public final GDTextView hintText;
    @NonNull
    public final GDTextView noteText;
    @NonNull
    public final GDTextView captionText;
    @Bindable
    public ThemeModel item;

    /**
     * Parameter order must match the order the views are passed in. Nine of the views share the
     * GDTextView type, so swapped arguments compile without error.
     */
    public ThemeInfoBinding(Object _bindingComponent, View _root, ImageView iconView, GDTextView titleText, GDTextView subtitleText, GDTextView detailText, GDTextView valueText, GDTextView footerText, AppCompatImageButton actionButton, GDTextView labelText, GDTextView hintText, GDTextView noteText, GDTextView captionText) {
        // Zero means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.captionText = captionText;
    }

    public abstract void setItem(ThemeModel item);
}
