/*
 * Declares the view handles and bindable values of one prerequisite row and leaves the setters
 * abstract, so a subclass can mark its own dirty bits and schedule a rebind. The getters return
 * whatever the last setter stored, and null before any setter call.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

/**
 * Binding of one prerequisite row (gd_sdk_fc_item_prerequisite): its icon, title and subtitle under
 * the theme. Subclasses hold the dirty bits and apply the bindings.
 */
public abstract class PrerequisiteItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final View iconView;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final GDTextView subtitleView;
    /**
     * Written only through the abstract setters, which pair each write with a property-change
     * notice.
     */
    @Bindable
    public ThemeModel mTheme;
    @Bindable
    public String mTitle;
    @Bindable
    public String mSubtitle;
    @Bindable
    public Integer mBadgeCount;

    public PrerequisiteItemBinding(Object _bindingComponent, View _root
        , ImageView actionIcon
        , View iconView
        , ConstraintLayout contentContainer
        , GDTextView titleView
        , GDTextView subtitleView
        ) {
        // The 0 tells ViewDataBinding there are no observable fields to watch, so changes arrive
        // only through the four setters.
        super(_bindingComponent, _root, 0);
        this.actionIcon = actionIcon;
        this.iconView = iconView;
        this.contentContainer = contentContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * An implementation stores the value and requests a rebind; the views change only in the next
     * executeBindings pass.
     */
    public abstract void setTheme(@Nullable ThemeModel theme);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setBadgeCount(@Nullable Integer badgeCount);

    @Nullable
    public ThemeModel getTheme() {
        return mTheme;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    @Nullable
    public Integer getBadgeCount() {
        return mBadgeCount;
    }
}
