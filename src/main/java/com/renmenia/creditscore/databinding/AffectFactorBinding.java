/*
 * Declares the view references and bindable variables for the affect-factor item layout: a title
 * text, an icon image, a ThemeModel and a ReasonCode. A subclass supplies the variable setters.
 * Both inflate overloads go through inflateInternal with the itemAffectFactorLayout id. The
 * three-argument overload adds the inflated root to the parent only afterwards.
 */
package com.renmenia.creditscore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class AffectFactorBinding extends ViewDataBinding {

    @NonNull

    public final GDTextView titleText;

    @NonNull

    public final AppCompatImageView iconImage;

    @Bindable

    public ThemeModel theme;

    @Bindable

    public CreditScoreResponse.CreditScore.ReasonCode affectFactor;

    public AffectFactorBinding(Object _bindingComponent, View _root, GDTextView titleText, AppCompatImageView iconImage) {
        // The 0 passed to the superclass means this binding observes no fields of its variables.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    public abstract void setTheme(ThemeModel theme);

    public abstract void setAffectFactor(CreditScoreResponse.CreditScore.ReasonCode affectFactor);

    @NonNull
  public static AffectFactorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    AffectFactorBinding binding = inflate(inflater, root);
    // Attachment is skipped when root is null, even if attachToRoot is true.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull

    public static AffectFactorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflation never attaches here; the parent only supplies layout parameters for the new
        // root.
        return (AffectFactorBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.itemAffectFactorLayout, parent, false, defaultComponent);
    }
}
