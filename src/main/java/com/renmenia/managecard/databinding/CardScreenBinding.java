/*
 * Declares the view holder for the card screen layout. It has fourteen final view references,
 * among them a toolbar, a MaterialCardView, an action button and several text views. It also has
 * four @Bindable variables: a ThemeModel card and three boxed Boolean flags. inflate builds the
 * concrete subclass from ResourceIdsMain.cardScreen with the library's default component. The four
 * setters are abstract, so storing values and scheduling rebinds belongs to that subclass.
 */
package com.renmenia.managecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CardScreenBinding extends ViewDataBinding {
    @Bindable
    public ThemeModel mCard;
    /**
     * The show flags are boxed Booleans and can be null. Code reading them as primitives must
     * unbox them, as CardSummaryContentBinding does with safeUnbox, which maps null to false.
     */
    @Bindable
    public Boolean mShowHeader;
    @Bindable
    public Boolean mShowFooter;
    @Bindable
    public Boolean mShowActions;

    @NonNull
    public final GDTextView titleView;

    @NonNull
    public final GDTextView subtitleView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final BorderlessButton actionButton;

    @NonNull
    public final GDTextView priceView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final GDTextView balanceView;

    @NonNull
    public final GDTextView dateView;

    @NonNull
    public final GDTextView amountView;

    @NonNull
    public final GDTextView statusView;

    @NonNull
    public final GDTextView noteView;

    @NonNull
    public final GDToolbar toolbar;

    @NonNull
    public final ConstraintLayout rootLayout;

    public CardScreenBinding(Object _bindingComponent, View _root
            , GDTextView titleView
            , GDTextView subtitleView
            , MaterialCardView cardView
            , BorderlessButton actionButton
            , GDTextView priceView
            , ImageView logoView
            , ConstraintLayout contentLayout
            , GDTextView balanceView
            , GDTextView dateView
            , GDTextView amountView
            , GDTextView statusView
            , GDTextView noteView
            , GDToolbar toolbar
            , ConstraintLayout rootLayout
    ) {
        // Zero observable local fields: the @Bindable fields are plain variables set through
        // setters, not observed objects.
        super(_bindingComponent, _root, 0);

        this.titleView = titleView;

        this.subtitleView = subtitleView;

        this.cardView = cardView;

        this.actionButton = actionButton;

        this.priceView = priceView;

        this.logoView = logoView;

        this.contentLayout = contentLayout;

        this.balanceView = balanceView;

        this.dateView = dateView;

        this.amountView = amountView;

        this.statusView = statusView;

        this.noteView = noteView;

        this.toolbar = toolbar;

        this.rootLayout = rootLayout;
    }

    @NonNull
    public static CardScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // false keeps the new root out of container, so the caller adds the root itself.
        return ((CardScreenBinding) inflateInternal(inflater, ResourceIdsMain.cardScreen, container, false, defaultComponent));
    }

    public abstract void setCard(ThemeModel Card);

    public abstract void setShowHeader(Boolean ShowHeader);

    public abstract void setShowFooter(Boolean ShowFooter);

    public abstract void setShowActions(Boolean ShowActions);
}
