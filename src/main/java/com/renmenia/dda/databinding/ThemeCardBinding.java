/*
 * Abstract data-binding base for a themed card layout. It holds final references to nineteen views
 * of the inflated layout and three bindable variables: a ThemeModel and two Booleans, whose
 * abstract setters a concrete subclass implements. Both static inflate overloads go through
 * ViewDataBinding.inflateInternal with the default DataBindingComponent, so callers get whichever
 * subclass the data-binding runtime picks for the layout, cast to this type. The getters only read
 * the stored fields, so each returns the last value a setter stored, or null before any setter
 * runs.
 */
package com.renmenia.dda.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeCardBinding extends ViewDataBinding {

    @NonNull
    public final BorderlessButton actionButton;
    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final GDTextView subtitleView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final LinearLayout detailsPanel;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final GDProgressView progressView;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final LinearLayout footerPanel;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final GDTextView priceText;
    @NonNull
    public final View separator;
    @NonNull
    public final GDTextView valueText;
    @NonNull
    public final GDTextView labelText;
    @NonNull
    public final LinearLayout actionsPanel;
    /**
     * ThemeDetailBindingImpl reads this when bindings execute; a null theme makes it pass null to
     * each theme-driven adapter.
     */
    @Bindable
    public ThemeModel mTheme;
    /**
     * ThemeDetailBindingImpl unboxes this with safeUnbox, so null counts as false and hides
     * detailsPanel.
     */
    @Bindable
    public Boolean mShowDetails;
    /**
     * ThemeDetailBindingImpl unboxes this with safeUnbox, so null counts as false, which selects
     * the inactive title string and the primary text color.
     */
    @Bindable
    public Boolean mLocked;

    public ThemeCardBinding(Object _bindingComponent, View _root
        , BorderlessButton actionButton
        , GDTextView titleView
        , GDTextView subtitleView
        , ConstraintLayout container
        , View divider
        , ImageView iconView
        , ImageView badgeIcon
        , LinearLayout detailsPanel
        , AppCompatImageView arrowIcon
        , GDProgressView progressView
        , ImageView thumbnailView
        , LinearLayout footerPanel
        , RecyclerView itemList
        , ImageView logoView
        , GDTextView priceText
        , View separator
        , GDTextView valueText
        , GDTextView labelText
        , LinearLayout actionsPanel
    ) {
        // The third argument is the count of observable local fields. With zero, changes inside
        // the bound objects are not observed, and only the setters trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.divider = divider;
        this.iconView = iconView;
        this.badgeIcon = badgeIcon;
        this.detailsPanel = detailsPanel;
        this.arrowIcon = arrowIcon;
        this.progressView = progressView;
        this.thumbnailView = thumbnailView;
        this.footerPanel = footerPanel;
        this.itemList = itemList;
        this.logoView = logoView;
        this.priceText = priceText;
        this.separator = separator;
        this.valueText = valueText;
        this.labelText = labelText;
        this.actionsPanel = actionsPanel;
    }
    /**
     * In ThemeDetailBindingImpl this stores the value, sets a dirty bit and requests a rebind, so
     * the views update on a later executeBindings pass, not inside this call.
     */
    public abstract void setTheme(ThemeModel Theme);

    public abstract void setShowDetails(Boolean ShowDetails);

    public abstract void setLocked(Boolean Locked);

    /**
     * Never attaches to root; root, when given, only supplies layout parameters for the inflated
     * view.
     */
    @NonNull
    public static ThemeCardBinding inflate(@NonNull LayoutInflater inflater,
                                                       ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The cast requires the runtime to map this layout id to a ThemeCardBinding subclass;
        // otherwise a ClassCastException is thrown here.
        return (ThemeCardBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_dda_fragment_demand_deposit, root, false,
                defaultComponent);
    }

    @Nullable
    public ThemeModel getTheme() {
        return mTheme;
    }

    @Nullable
    public Boolean getShowDetails() {
        return mShowDetails;
    }

    @Nullable
    public Boolean getLocked() {
        return mLocked;
    }

    /**
     * Same as the two-argument form, but lets the caller attach the inflated view to root straight
     * away.
     */
    @NonNull
    public static ThemeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ThemeCardBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_dda_fragment_demand_deposit, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
