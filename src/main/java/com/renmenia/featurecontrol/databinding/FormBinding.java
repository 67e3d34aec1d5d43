/*
 * Abstract binding for a form layout that exposes its toolbar, text views, input fields and action
 * button as final fields and declares five bindable variables. Subclasses implement the setters
 * for required, read-only, selected, loading state and theme, and decide how each value reaches
 * the views. Callers inflate it detached from any parent and then set the variables they need.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.SpinnerFormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.Layouts;
import com.renmenia.theme.model.ThemeModel;

public abstract class FormBinding extends ViewDataBinding {
    @Bindable
    public boolean mRequired;
    @Bindable
    public boolean mReadOnly;
    /**
     * Boxed, so unlike mRequired and mReadOnly it can be null as well as true or false.
     */
    @Bindable
    public Boolean mSelected;
    /**
     * The only Observable-typed variable here; the superclass is given one observable field slot
     * in the constructor.
     */
    @Bindable
    public ObservableBoolean mLoadingState;
    @Bindable
    public ThemeModel mThemeModel;
    @NonNull
    public final FormEditText nameField;
    @NonNull
    public final FormEditText phoneField;
    @NonNull
    public final GDTextView labelView;
    @NonNull
    public final FormEditText emailField;
    @NonNull
    public final BorderlessButton actionButton;
    @NonNull
    public final GDTextView hintView;
    @NonNull
    public final GDTextView subtitleView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final GDTextView errorView;
    @NonNull
    public final GDTextView captionView;
    @NonNull
    public final GDTextView valueView;
    @NonNull
    public final SpinnerFormEditText dropdownField;
    @NonNull
    public final GDTextView descriptionView;
    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final GDTextView footerView;
    @NonNull
    public final FormEditText amountField;

    /**
     * Views arrive by position, so the argument order must match the parameter order exactly; a
     * swap between views of the same type, such as two GDTextViews, would compile and bind the
     * wrong view.
     */
    public FormBinding(Object _bindingComponent, View _root, FormEditText nameField, FormEditText phoneField, GDTextView labelView, FormEditText emailField, BorderlessButton actionButton, GDTextView hintView, GDTextView subtitleView, ConstraintLayout contentLayout, GDTextView errorView, GDTextView captionView, GDTextView valueView, SpinnerFormEditText dropdownField, GDTextView descriptionView, GDToolbar toolbar, GDTextView footerView, FormEditText amountField) {
        // 1 reserves a single observable field slot, unlike the 0 used by the theme-only bindings.
        super(_bindingComponent, _root, 1);
        this.nameField = nameField;
        this.phoneField = phoneField;
        this.labelView = labelView;
        this.emailField = emailField;
        this.actionButton = actionButton;
        this.hintView = hintView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.errorView = errorView;
        this.captionView = captionView;
        this.valueView = valueView;
        this.dropdownField = dropdownField;
        this.descriptionView = descriptionView;
        this.toolbar = toolbar;
        this.footerView = footerView;
        this.amountField = amountField;
    }

@NonNull
public static FormBinding inflate(@NonNull  LayoutInflater inflater,
       ViewGroup root) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // attachToRoot is false, so root only supplies layout parameters and the caller adds the
      // view.
      return (FormBinding) ViewDataBinding.inflateInternal(inflater, Layouts.form, root, false,
              component);
   }

      /**
       * No getters are declared; current values sit in the public m-prefixed fields above.
       */
      public abstract void setLoadingState(ObservableBoolean loadingState);

      public abstract void setThemeModel(ThemeModel themeModel);

      public abstract void setSelected(Boolean selected);

      public abstract void setReadOnly(boolean readOnly);

      public abstract void setRequired(boolean required);
}
