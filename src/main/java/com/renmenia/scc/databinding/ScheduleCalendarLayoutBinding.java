/*
 * Holds final references to a schedule calendar, previous and next image buttons and a month text
 * from schedule_calendar_layout. It also carries a bindable theme, which a subclass applies
 * through setTheme. Both inflate methods inflate unattached, and the three-argument one attaches
 * the root to the parent only when asked.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.calendar.ScheduleCalendar;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ScheduleCalendarLayoutBinding extends ViewDataBinding {
  @Bindable
  public ThemeModel theme;

  @NonNull
  public final ScheduleCalendar calendar;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final GDTextView monthText;

  public ScheduleCalendarLayoutBinding(Object _bindingComponent, View _root,
      ScheduleCalendar calendar, ImageView previousButton, ImageView nextButton,
      GDTextView monthText) {
    // Passing 0 reserves no listener slots for observable fields, so the subclass cannot register
    // any.
    super(_bindingComponent, _root, 0);
    this.calendar = calendar;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.monthText = monthText;
  }

  @NonNull
  public static ScheduleCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    ScheduleCalendarLayoutBinding binding = inflate(inflater, root);
    // A null root or attachToRoot false leaves the inflated view detached for the caller to add.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ScheduleCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (ScheduleCalendarLayoutBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.schedule_calendar_layout,
        root, false, defaultComponent);
  }

  public abstract void setTheme(ThemeModel theme);
}
