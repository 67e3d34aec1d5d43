/*
 * Abstract binding for a toolbar layout that holds its spacer, container, title, close button and
 * GDToolbar views along with a bindable theme model; a concrete subclass implements setModel and
 * styles the views. Unlike the date picker and icon bindings, no getModel is declared, so the
 * current model is read from mModel.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.Layouts;
import com.renmenia.theme.model.ThemeModel;

public abstract class ToolbarBinding extends ViewDataBinding {
    @Bindable
    public ThemeModel mModel;
    /**
     * Typed as a plain View, so any view class can fill this slot.
     */
    @NonNull
    public final  View spacerView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final BorderlessButton closeButton;
    @NonNull
    public final GDToolbar toolbar;

    /**
     * Passes 0 observable field slots; the five views are stored in argument order.
     */
    public ToolbarBinding(Object _bindingComponent, View _root,  View spacerView, FrameLayout container, GDTextView titleView, BorderlessButton closeButton, GDToolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.spacerView = spacerView;
        this.container = container;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.toolbar = toolbar;
    }

      public abstract void setModel( ThemeModel model);
@NonNull
public static ToolbarBinding inflate(@NonNull  LayoutInflater inflater,
       ViewGroup root) {
      // Never attaches to root, so the caller adds the returned view to a parent.
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (ToolbarBinding) ViewDataBinding.inflateInternal(inflater, Layouts.toolbar, root, false,
              component);
   }
}
