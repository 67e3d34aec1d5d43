/*
 * Holds direct references to the views of the credit score card layout and a bindable theme, and
 * inflates that layout through the data binding runtime. The constructor only stores the view
 * references it is handed. Subclasses supply those references from their bindings array and
 * implement setTheme, which feeds theme into their executeBindings pass. Callers inflate through
 * one of the static methods, then set a theme to restyle the card.
 */
package com.renmenia.creditscore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

/**
 * Shared base for the credit score card layout. Subclasses push theme onto these views through
 * setTheme.
 */
public abstract class CreditScoreBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor, so the binding refers to the
     * same view objects for its whole lifetime.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group primaryGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Group secondaryGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.renmenia.commonui.components.score.ScoreView scoreView;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView subtitle;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView scoreValue;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView scoreLabel;
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;
    /**
     * Unlike the view fields, theme is mutable and may be null; subclasses write it in setTheme
     * and read it when rebinding.
     */
    @Bindable
    public com.renmenia.theme.model.ThemeModel theme;

    public CreditScoreBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.Group primaryGroup, androidx.constraintlayout.widget.Group secondaryGroup, androidx.appcompat.widget.AppCompatImageView icon, com.renmenia.commonui.components.textView.GDTextView title, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.renmenia.commonui.components.score.ScoreView scoreView, com.renmenia.commonui.components.textView.GDTextView subtitle, com.renmenia.commonui.components.textView.GDTextView scoreValue, com.renmenia.commonui.components.textView.GDTextView scoreLabel, com.google.android.material.card.MaterialCardView card) {
        // The final 0 tells the base binding there are no observable local fields. Changes inside
        // the theme object therefore never trigger a rebind on their own; only a new setTheme call
        // does.
        super(_bindingComponent, _root, 0);
        this.primaryGroup = primaryGroup;
        this.secondaryGroup = secondaryGroup;
        this.icon = icon;
        this.title = title;
        this.rootLayout = rootLayout;
        this.scoreView = scoreView;
        this.subtitle = subtitle;
        this.scoreValue = scoreValue;
        this.scoreLabel = scoreLabel;
        this.card = card;
    }

    /**
     * The shown implementation stores the theme in theme, sets its dirty bit and schedules a
     * rebind.
     */
    public abstract void setTheme(com.renmenia.theme.model.ThemeModel theme);
    /**
     * Inflates the card layout and casts the result; attachToRoot decides whether the inflated
     * view is added to root, as with LayoutInflater.
     */
    @NonNull
  public static CreditScoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (CreditScoreBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.credit_score_card, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the three-argument form with attachToRoot fixed to true, so the inflated view is
   * attached whenever a root is given.
   */
  @NonNull
    public static CreditScoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (CreditScoreBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.credit_score_card, root, true, defaultComponent);
    }
}
