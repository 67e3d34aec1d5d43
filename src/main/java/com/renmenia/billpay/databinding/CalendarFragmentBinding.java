/*
 * Holds the calendar layout's view references as final public fields, plus a theme variable, and
 * leaves applying the theme to a subclass through the abstract setTheme. The static inflate
 * methods inflate the calendar_fragment layout with the default binding component and return the
 * binding the data binding library creates for it.
 */
package com.renmenia.billpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.calendar.GDLptCalendar;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class CalendarFragmentBinding extends ViewDataBinding {
    @NonNull
    public final GDLptCalendar calendar;
    @NonNull
    public final OutlinedButton actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final BorderlessButton cancelButton;
    @NonNull
    public final GDTextView dateText;
    @NonNull
    public final GDTextView amountText;
    @Bindable
    public ThemeModel mTheme;
    public CalendarFragmentBinding(Object _bindingComponent, View _root, GDLptCalendar calendar, OutlinedButton actionButton, ImageView iconImage, GDTextView titleText, GDTextView subtitleText, BorderlessButton cancelButton, GDTextView dateText, GDTextView amountText) {
        // Zero local observable fields are registered, so the binding never listens to fields
        // inside the theme object.
        super(_bindingComponent, _root, 0);
        this.calendar = calendar;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cancelButton = cancelButton;
        this.dateText = dateText;
        this.amountText = amountText;
    }
    public abstract void setTheme(ThemeModel theme);
    @NonNull
    public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        // This never attaches to root: root only supplies layout parameters, and the caller must
        // add the returned root view itself.
        return ViewDataBinding.<CalendarFragmentBinding>inflateInternal(inflater, com.renmenia.greendotmobilesdk.ResourceIdsMain.calendar_fragment, root, false, DataBindingUtil.getDefaultComponent());
    }

  @androidx.annotation.NonNull
  public static CalendarFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Works like the two-argument form but lets the caller choose attachToRoot, and root may be
    // null.
    return (CalendarFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.renmenia.greendotmobilesdk.ResourceIdsMain.calendar_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
