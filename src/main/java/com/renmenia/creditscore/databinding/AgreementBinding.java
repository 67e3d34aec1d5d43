/*
 * Holds references to the agreement screen's buttons, toolbar, texts and layouts, plus a bindable
 * ThemeModel whose setter a subclass supplies. Every view field is final, so the views are fixed
 * at construction. Callers build the binding through the inflate overloads, which inflate the
 * fragmentAgreementLayout resource. DataBinderMapperImpl turns that layout into an
 * AgreementBindingImpl.
 */
package com.renmenia.creditscore.databinding;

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
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class AgreementBinding extends ViewDataBinding {

    @NonNull

    public final BorderlessButton borderlessButton;

    @NonNull

    public final OutlinedButton outlinedButton;

    @NonNull

    public final View separator;

    @NonNull

    public final ConstraintLayout contentLayout;

    @NonNull

    public final GDToolbar toolbar;

    @NonNull

    public final GDTextView titleText;

    @NonNull

    public final GDTextView bodyText;

    @Bindable

    public ThemeModel theme;

    public AgreementBinding(Object _bindingComponent, View _root, BorderlessButton borderlessButton, OutlinedButton outlinedButton, View separator, ConstraintLayout contentLayout, GDToolbar toolbar, GDTextView titleText, GDTextView bodyText) {
        // A field count of 0 leaves no observed fields for onFieldChange to track.
        super(_bindingComponent, _root, 0);
        this.borderlessButton = borderlessButton;
        this.outlinedButton = outlinedButton;
        this.separator = separator;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    AgreementBinding binding = inflate(inflater, root);
    // attachToRoot has an effect only with a non-null root; the binding is returned either way.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull

    public static AgreementBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The cast holds because DataBinderMapperImpl builds an AgreementBindingImpl for this
        // layout id when the root carries the expected tag, and throws otherwise.
        return (AgreementBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.fragmentAgreementLayout, parent, false, defaultComponent);
    }

    public abstract void setTheme(ThemeModel theme);
}
