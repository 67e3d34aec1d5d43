/*
 * Abstract binding for a settings row with an icon, a title, a subtitle and an action icon. It
 * exposes bindable title, subtitle, badge count and ThemeModel fields that concrete subclasses
 * fill through the abstract setters. inflate and bind are the two ways to get an instance: from a
 * fresh inflation, or from a view that is already inflated.
 */
package com.renmenia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class SettingDefaultRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final GDTextView subtitleView;
    @NonNull
    public final GDTextView titleView;
    /**
     * These hold the last values passed to the setters; SettingDefaultRowBindingImpl crosses them (setTitle's value, the one
     * its row shows, in mSubtitle; setSubtitle's in mTitle). Each may be null.
     */
    @Bindable
    public String mSubtitle;
    @Bindable
    public String mTitle;
    /**
     * A boxed Integer, so it may be null like the other fields.
     */
    @Bindable
    public Integer mBadgeCount;
    @Bindable
    public ThemeModel mModel;

    /**
     * The arguments arrive in layout order, starting with the action icon, which differs from the
     * field order. Passing 0 to the base constructor means this class observes nothing itself.
     */
    public SettingDefaultRowBinding(Object _bindingComponent, View _root
        , ImageView actionIcon
        , ConstraintLayout rootLayout
        , ImageView iconView
        , GDTextView subtitleView
        , GDTextView titleView
    ) {
        super(_bindingComponent, _root, 0);
        this.actionIcon = actionIcon;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);

    public abstract void setBadgeCount(@Nullable Integer badgeCount);

    public abstract void setModel(@Nullable ThemeModel model);

    @NonNull
    public static SettingDefaultRowBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates the default row layout without attaching it to root, so root only supplies
        // layout parameters and the caller must add the returned root view.
        return (SettingDefaultRowBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_commonui_item_setting_default_row, root, false,
                defaultComponent);
    }

    /**
     * Binds a view already inflated from the default row layout (its mapper maps it to SettingDefaultRowBindingImpl), using the default component.
     */
    public static SettingDefaultRowBinding bind(@NonNull View view) {
        return (SettingDefaultRowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                ResourceIdsMain.gd_sdk_commonui_item_setting_default_row);
    }
}
