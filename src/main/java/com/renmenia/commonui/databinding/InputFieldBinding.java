/*
 * Abstract binding for a search-field layout, exposing its title, container, input layout, cancel
 * text and autocomplete field, plus one bindable theme model. Subclasses apply the model through
 * setModel, and getModel returns the stored field unchanged.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.renmenia.commonui.components.editText.GDAutocompleteEditText;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class InputFieldBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final GDTextView cancelButton;

  @NonNull
  public final GDAutocompleteEditText searchInput;

  @Bindable
  public ThemeModel mModel;

  public InputFieldBinding(Object _bindingComponent, View _root,
      GDTextView title, LinearLayout container, TextInputLayout inputLayout,
      GDTextView cancelButton, GDAutocompleteEditText searchInput) {
    // Passing zero registers no observable local fields for this binding.
    super(_bindingComponent, _root, 0);
    this.title = title;
    this.container = container;
    this.inputLayout = inputLayout;
    this.cancelButton = cancelButton;
    this.searchInput = searchInput;
  }

  /**
   * Declared here so callers can set the theme on this base type without knowing the concrete
   * binding.
   */
  public abstract void setModel(@Nullable ThemeModel model);

  @Nullable
  public ThemeModel getModel() {
    return mModel;
  }
}
