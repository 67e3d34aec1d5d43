/*
 * Abstract binding for the feature icon layout, exposing its icon ImageView and a bindable theme
 * model that a concrete subclass applies through setModel.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.Layouts;
import com.renmenia.theme.model.ThemeModel;

public abstract class FeatureIconBinding extends ViewDataBinding {
    @Bindable
    public ThemeModel mModel;
    @NonNull
    public final ImageView iconView;

    /**
     * Passes 0 observable field slots; theme changes arrive only through setModel.
     */
    public FeatureIconBinding(Object _bindingComponent, View _root,  ImageView iconView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
    }

      public abstract void setModel( ThemeModel model);

    public ThemeModel getModel() {
        return mModel;
    }

/**
 * Inflates with the default component and without attaching to root; the caller must add the
 * returned root view to a parent.
 */
@NonNull
public static FeatureIconBinding inflate(@NonNull  LayoutInflater inflater,
       ViewGroup root) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (FeatureIconBinding) ViewDataBinding.inflateInternal(inflater, Layouts.featureIcon, root, false,
              component);
   }
}
