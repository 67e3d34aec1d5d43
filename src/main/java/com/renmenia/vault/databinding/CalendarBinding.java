/*
 * Declares the abstract binding for a calendar screen. It keeps the calendar widget, an outlined
 * button, an image and a close button from the inflated tree, plus a ThemeModel item that a
 * subclass applies through setItem. inflate builds the instance from calendar_layout using the
 * default binding component.
 */
package com.renmenia.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.calendar.GDLptCalendar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CalendarBinding extends ViewDataBinding {
  @NonNull
  public final GDLptCalendar calendar;

  @NonNull
  public final OutlinedButton outlinedButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BorderlessButton closeButton;

  @Bindable
  public ThemeModel item;

  public CalendarBinding(Object _bindingComponent, View _root, GDLptCalendar calendar,
      OutlinedButton outlinedButton, ImageView image, BorderlessButton closeButton) {
    // No observable local fields are tracked, so theme updates must come through setItem.
    super(_bindingComponent, _root, 0);
    this.calendar = calendar;
    this.outlinedButton = outlinedButton;
    this.image = image;
    this.closeButton = closeButton;
  }

  public abstract void setItem(@Nullable ThemeModel item);

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // The tree is inflated without being attached to root, so the caller must add the returned
    // binding's root view itself.
    return ViewDataBinding.<CalendarBinding>inflateInternal(inflater, ResourceIdsMain.calendar_layout, root, false, bindingComponent);
  }
}
