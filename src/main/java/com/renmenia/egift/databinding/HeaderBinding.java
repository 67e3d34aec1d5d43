/*
 * Abstract data binding for a header layout with left and right icons, title, subtitle and detail
 * texts, and their container. It is driven by a ThemeModel item that a concrete subclass applies
 * through setItem.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class HeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView detailText;
    /**
     * Holds the theme last given to setItem; it is null until one is set, and is marked bindable
     * so it gets a binding variable ID.
     */
    @Bindable
    public ThemeModel item;

    public HeaderBinding(Object _bindingComponent, View _root, ImageView leftIcon, ImageView rightIcon, ConstraintLayout container, GDTextView titleText, GDTextView subtitleText, GDTextView detailText) {
        // The 0 means no observable fields are tracked by the base class.
        super(_bindingComponent, _root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public static HeaderBinding bind(@NonNull View view) {
        // Binds an existing view with the default binding component against the header layout ID,
        // then casts the result.
        return (HeaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, ResourceIdsMain.header);
    }

    public abstract void setItem(ThemeModel item);
}
