/*
 * Abstract binding for the checkbox layout. It holds the layout's button, checkbox, toolbar and
 * title view plus a bindable theme model, and inflates the layout with the default binding
 * component. Subclasses supply setThemeModel and the work that applies the model to the views.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.checkbox.GDCheckBox;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeBinding extends ViewDataBinding {

    // views
    @NonNull
    public final BorderlessButton borderlessButton;
    // variables
    @Bindable
    public ThemeModel themeModel;
    @NonNull
    public final GDCheckBox checkBox;
    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final GDTextView titleView;

    public ThemeBinding(Object _bindingComponent,
            View _root,
            BorderlessButton borderlessButton,
            GDCheckBox checkBox,
            GDToolbar toolbar,
            GDTextView titleView

    ) {
        // Passing 0 reserves no observable slots, so subclasses get no field-change callbacks from
        // registrations.
        super(_bindingComponent, _root, 0);
        this.borderlessButton = borderlessButton;
        this.checkBox = checkBox;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    /**
     * Always inflates detached, then adds the root view itself only when attachToRoot is true and
     * root is non-null. With a null root the view stays unattached whatever attachToRoot says.
     */
    @NonNull
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    ThemeBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
    public static ThemeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The cast assumes the binding for checkbox_layout is a ThemeBinding; if it is not, this
        // throws ClassCastException.
        return (ThemeBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.checkbox_layout, root, false,
                defaultComponent);
    }

    public abstract void setThemeModel(ThemeModel themeModel);
}
