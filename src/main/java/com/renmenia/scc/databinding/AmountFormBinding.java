/*
 * Holds typed references to the amount form's views (two amount fields, an action button, a title
 * and a subtitle) and two bindable variables, an ApplyActionListener and a ThemeModel. Callers get
 * instances only from the static inflate methods. These ask the data binding library to inflate
 * the layout and return the binding it registers for that layout, which implements the abstract
 * setters and refresh.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.AmountFormEditText;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.scc.presentation.apply.atp.ApplyActionListener;
import com.renmenia.theme.model.ThemeModel;

public abstract class AmountFormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton actionButton;

  @NonNull
  public final AmountFormEditText firstAmountField;

  @NonNull
  public final AmountFormEditText secondAmountField;

  @NonNull
  public final GDTextView subtitleView;

  @NonNull
  public final GDTextView titleView;

  @Bindable
  public ApplyActionListener atp;

  @Bindable
  public ThemeModel item;

  /**
   * Passes 0 as the base class's count of locally observed fields.
   */
  public AmountFormBinding(Object _bindingComponent, View _root,
      AppCompatImageButton actionButton, AmountFormEditText firstAmountField,
      AmountFormEditText secondAmountField, GDTextView subtitleView, GDTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.firstAmountField = firstAmountField;
    this.secondAmountField = secondAmountField;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setAtp(@Nullable ApplyActionListener atp);

  public abstract void setItem(@Nullable ThemeModel item);

  public abstract void refresh();

  @NonNull
  public static AmountFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    AmountFormBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static AmountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passing false stops the inflater from attaching the view, so root only supplies layout
    // parameters. The component is whatever DataBindingUtil holds as the global default, which may
    // be null.
    return ViewDataBinding.<AmountFormBinding>inflateInternal(inflater, ResourceIdsMain.amount_form, root, false, defaultComponent);
  }
}
