/*
 * Abstract binding for the date picker layout that holds its DatePicker and icon views plus a
 * bindable theme model; a concrete subclass supplies setModel and applies the model to the views.
 * Both inflate overloads go through the library's inflateInternal with the default binding
 * component and cast the result, so the layout must resolve to a subclass of this type.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.Layouts;
import com.renmenia.theme.model.ThemeModel;

public abstract class DatePickerBinding extends ViewDataBinding {
    @Bindable
    public ThemeModel mModel;
    @NonNull
    public final DatePicker datePicker ;
    @NonNull
    public final ImageView iconView;

    /**
     * Passes 0 as the observable field count; the theme model reaches the views only through
     * setModel.
     */
    public DatePickerBinding(Object _bindingComponent, View _root, DatePicker datePicker,   ImageView iconView) {
        super(_bindingComponent, _root, 0);
        this.datePicker = datePicker;
        this.iconView = iconView;
    }

      public abstract void setModel( ThemeModel model);

    public ThemeModel getModel() {
        return mModel;
    }

@NonNull
public static DatePickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return (DatePickerBinding) ViewDataBinding.inflateInternal(inflater, Layouts.datePicker, root, attachToRoot,
              DataBindingUtil.getDefaultComponent());
   }

/**
 * Unlike the other overload, this one never attaches to root, so the caller must add the returned
 * view itself.
 */
@NonNull
public static DatePickerBinding inflate(@NonNull  LayoutInflater inflater,
       ViewGroup root) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (DatePickerBinding) ViewDataBinding.inflateInternal(inflater, Layouts.datePicker, root, false,
              component);
   }
}
