/*
 * Provides the view holder for the card detail layout. Its final fields give direct access to the
 * header, subtitle, value and footer texts, the rewards card, the outlined and borderless buttons,
 * and the root constraint layout. The theme model is exposed as a bindable variable, and concrete
 * subclasses apply it to the views through setThemeModel. Callers get an instance from inflate,
 * which builds the view tree and returns the binding tied to it.
 */
package com.renmenia.egift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.egift.customView.rewardsCardView.RewardsCardView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CardDetailBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView headerView;
    @NonNull
    public final GDTextView subtitleView;
    @NonNull
    public final GDTextView valueView;
    @NonNull
    public final GDTextView footerView;
    @NonNull
    public final RewardsCardView cardView;
    @NonNull
    public final OutlinedButton actionButton;
    @NonNull
    public final BorderlessButton cancelButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Public storage for the theme that setThemeModel receives. This class only declares the
     * field; pushing the theme into the views is left to the concrete subclass.
     */
    @Bindable
    public ThemeModel mThemeModel;

    public CardDetailBinding(Object _bindingComponent, View _root, GDTextView headerView,
                                GDTextView subtitleView, GDTextView valueView, GDTextView footerView,
                                RewardsCardView cardView, OutlinedButton actionButton,
                                BorderlessButton cancelButton, ConstraintLayout rootLayout) {
        // The trailing 0 is the count of observable local fields, so this binding registers no
        // observable listeners of its own.
        super(_bindingComponent, _root, 0);
        this.headerView = headerView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.rootLayout = rootLayout;
    }

    public abstract void setThemeModel(ThemeModel model);

    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // Passing false for attachToParent leaves the new root detached, so the parent only
        // supplies layout parameters and the caller must add the view itself. The component is the
        // global default from DataBindingUtil, which may be null.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.cardDetailLayout, parent, false, dataBindingComponent);
    }

}
