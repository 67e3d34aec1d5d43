/*
 * Declares the view holder for the card details layout. It has fifteen final, non-null references:
 * text views, two buttons, images with FrameLayout holders, and two plain View separators. The
 * constructor only stores what the concrete subclass passes, so that subclass must supply each
 * view in the matching parameter position. inflate is the entry point: it has the data binding
 * library inflate ResourceIdsMain.cardDetails with its default component and casts the result to
 * this type.
 */
package com.renmenia.managecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class CardDetailsBinding extends ViewDataBinding {

    @NonNull
    public final GDTextView amountView;

    @NonNull
    public final BorderlessButton secondaryButton;

    @NonNull
    public final OutlinedButton primaryButton;

    @NonNull
    public final GDTextView subtitleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final GDTextView valueView;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final FrameLayout badgeContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final GDTextView labelView;

    @NonNull
    public final View separatorView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final FrameLayout thumbnailContainer;

    @NonNull
    public final GDTextView footerView;

    public CardDetailsBinding(Object _bindingComponent, View _root
            , GDTextView amountView
            , BorderlessButton secondaryButton
            , OutlinedButton primaryButton
            , GDTextView subtitleView
            , ImageView iconView
            , FrameLayout iconContainer
            , GDTextView valueView
            , ImageView badgeIcon
            , FrameLayout badgeContainer
            , View divider
            , GDTextView labelView
            , View separatorView
            , ImageView thumbnailView
            , FrameLayout thumbnailContainer
            , GDTextView footerView
    ) {
        // The last argument 0 tells ViewDataBinding that no observable local fields are tracked.
        // That is why the subclass's onFieldChange has nothing to handle.
        super(_bindingComponent, _root, 0);

        this.amountView = amountView;

        this.secondaryButton = secondaryButton;

        this.primaryButton = primaryButton;

        this.subtitleView = subtitleView;

        this.iconView = iconView;

        this.iconContainer = iconContainer;

        this.valueView = valueView;

        this.badgeIcon = badgeIcon;

        this.badgeContainer = badgeContainer;

        this.divider = divider;

        this.labelView = labelView;

        this.separatorView = separatorView;

        this.thumbnailView = thumbnailView;

        this.thumbnailContainer = thumbnailContainer;

        this.footerView = footerView;
    }

    @NonNull
    public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The cast holds only if the library maps this layout to a CardDetailsBinding subclass.
        // Container supplies layout parameters, but the root is not attached to it.
        return ((CardDetailsBinding) inflateInternal(inflater, ResourceIdsMain.cardDetails, container, false, defaultComponent));
    }

    /**
     * Abstract hook for re-applying view state; CardDetailsContentBinding implements it with an
     * empty body.
     */
    public abstract void refreshViews();
}
