/*
 * Declares the abstract binding for the gd_sdk_dda_fragment_checking_account layout: final
 * references to its views, three bindable variables and two inflate factories. A concrete subclass
 * passes the view references in through the constructor and implements the three setters. The
 * getters return the m-fields directly. Both factories inflate through
 * ViewDataBinding.inflateInternal with the default DataBindingComponent and cast the result to
 * this type.
 */
package com.renmenia.dda.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.CardLockView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CheckingAccountBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final MaterialCardView bottomCard;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final GDTextView footerText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final GDTextView label1;

    @NonNull
    public final GDTextView label2;

    @NonNull
    public final GDTextView label3;

    @NonNull
    public final CardLockView lockView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final GDToolbar toolbar;

    /**
     * These bindable variables stay null until a value is stored in them, so each getter below can
     * return null.
     */
    @Bindable
    public Boolean mContinueEnabled;

    @Bindable
    public Boolean mFeeApplied;

    @Bindable
    public ThemeModel mTheme;

    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final GDTextView title;

    @NonNull
    public final GDTextView actionText;

    public CheckingAccountBinding(Object bindingComponent, View root, GDTextView title, ImageView icon, MaterialCardView card, CardLockView lockView, LinearLayout container, ImageView image, LinearLayout detailsContainer, ImageView arrowIcon, GDTextView label1, GDTextView label2, GDTextView label3, SwipeRefreshLayout refreshLayout, GDTextView actionText, GDToolbar toolbar, MaterialCardView bottomCard, RecyclerView recyclerView, GDTextView footerText) {
        // The 0 tells ViewDataBinding that no observable local fields are tracked, so no
        // field-change listeners are registered for this binding.
        super(bindingComponent, root, 0);
        this.title = title;
        this.icon = icon;
        this.card = card;
        this.lockView = lockView;
        this.container = container;
        this.image = image;
        this.detailsContainer = detailsContainer;
        this.arrowIcon = arrowIcon;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.refreshLayout = refreshLayout;
        this.actionText = actionText;
        this.toolbar = toolbar;
        this.bottomCard = bottomCard;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    @NonNull
    public static CheckingAccountBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates without attaching to viewGroup, so the caller must add getRoot() to a parent.
        // viewGroup may be null; it only supplies layout params.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (CheckingAccountBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.gd_sdk_dda_fragment_checking_account, viewGroup, false, defaultComponent);
    }

    /**
     * The setters are abstract and the getters read only the m-fields, so what a setter stores is
     * decided entirely by the concrete subclass.
     */
    public abstract void setContinueEnabled(Boolean bool);

    public abstract void setFeeApplied(Boolean bool);

    public abstract void setTheme(ThemeModel themeModel);

    @Nullable
    public Boolean getContinueEnabled() {
        return mContinueEnabled;
    }

    @Nullable
    public Boolean getFeeApplied() {
        return mFeeApplied;
    }

    @Nullable
    public ThemeModel getTheme() {
        return mTheme;
    }

    /**
     * Works the same as the two-argument inflate, except that the caller chooses attachToRoot.
     * With true and a non-null root, the inflated view is added to root at once.
     */
    @NonNull
    public static CheckingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (CheckingAccountBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_dda_fragment_checking_account, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
