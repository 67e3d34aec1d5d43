/*
 * Abstract binding for a layout with one themed text view and a bindable theme model. It is
 * attached to an already inflated view through bind rather than inflated here.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeTextBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView textView;
    @Bindable
    public ThemeModel mThemeModel;

    public ThemeTextBinding(Object _bindingComponent, View _root, GDTextView textView) {
        // 0 observable local fields, so no listeners are registered by the base binding.
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    public abstract void setThemeModel(ThemeModel model);

    public static ThemeTextBinding bind(@NonNull View view) {
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // Binds to a view already inflated from themeTextLayout; the layout id selects which
        // concrete binding the library returns.
        return ViewDataBinding.bind(dataBindingComponent, view, ResourceIdsMain.themeTextLayout);
    }

}
