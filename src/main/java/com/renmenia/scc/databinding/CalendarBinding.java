/*
 * Abstract data-binding holder for a calendar dialog layout. It keeps final references to four
 * views and a bindable ThemeModel, which subclasses apply through setModel. Callers get an
 * instance from one of the two static inflate methods. These inflate the layout with the default
 * binding component and attach the result to a parent only when asked.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.calendar.GDLptCalendar;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.model.ThemeModel;

public abstract class CalendarBinding extends ViewDataBinding {
  
  @NonNull
  public final GDLptCalendar calendar;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final GDTextView titleText;
  @Bindable
  public ThemeModel model;
  
  public CalendarBinding(Object _bindingComponent, View _root,
      GDLptCalendar calendar, ImageView iconView, RelativeLayout contentLayout,
      GDTextView titleText) {
    // Passes zero as the count of observed local fields, so nothing inside the model is watched.
    // Only a new setModel call changes what is shown.
    super(_bindingComponent, _root, 0);
    this.calendar = calendar;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }
  
  public abstract void setModel(@Nullable ThemeModel model);
  
  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    CalendarBinding binding = inflate(inflater, root);
    // Attaching happens after inflation. A null root with attachToRoot true just returns the
    // unattached binding.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    // Inflates R.layout.gd_sdk_scc_dialog_calendar unattached. The cast holds only if that layout yields this
    // binding type.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (CalendarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gd_sdk_scc_dialog_calendar, root, false,
        defaultComponent);
  }
}
