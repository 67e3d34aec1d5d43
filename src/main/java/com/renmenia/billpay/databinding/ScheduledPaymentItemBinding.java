/*
 * Base binding for the billPayScheduled layout, with date, icon, status, title and amount views
 * inside a ConstraintLayout root, plus a bindable theme item. bind wraps an already inflated view
 * and returns the library's concrete subclass cast to this type.
 */
package com.renmenia.billpay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ScheduledPaymentItemBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView amountView;

  @NonNull
  public final GDTextView dateView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GDTextView statusView;

  @NonNull
  public final GDTextView titleView;

  @Bindable
  public ThemeModel mItem;

  /**
   * Four GDTextView parameters sit in the date, status, title and amount positions. Subclasses
   * pass them positionally, so an order mistake compiles silently and swaps the views.
   */
  public ScheduledPaymentItemBinding(Object _bindingComponent, View _root,
      GDTextView dateView, ImageView iconView, GDTextView statusView, ConstraintLayout rootLayout,
      GDTextView titleView, GDTextView amountView) {
    super(_bindingComponent, _root, 0);
    this.amountView = amountView;
    this.dateView = dateView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  public abstract void setItem(ThemeModel item);

  /**
   * Binds to an existing view instead of inflating, so the view must come from the
   * billPayScheduled layout.
   */
  public static ScheduledPaymentItemBinding bind(@NonNull View view) {
    return (ScheduledPaymentItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        ResourceIdsMain.billPayScheduled);
  }
}
