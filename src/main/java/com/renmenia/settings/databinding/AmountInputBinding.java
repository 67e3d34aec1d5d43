/*
 * Exposes the amount-input layout's views and its theme variable as one typed binding, with the
 * concrete subclass supplying the view references through this constructor and applying the theme
 * when bindings run. Callers create it through inflate, hand a ThemeModel to setThemeModel, and
 * the base ViewDataBinding schedules the update.
 */
package com.renmenia.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class AmountInputBinding extends ViewDataBinding {
    @NonNull
    public final GDAmountInputField amountInput;

    @NonNull
    public final GDTextView label;

    @NonNull
    public final BorderlessButton button;

    @NonNull
    public final GDToolbar toolbar;

    @Bindable
    public ThemeModel themeModel;

    /**
     * The last argument to the base constructor is the number of observable field slots; zero
     * means nothing is watched, so only an explicit setter call can trigger a rebind.
     */
    public AmountInputBinding(Object _bindingComponent, View _root,
            GDAmountInputField amountInput, GDTextView label, BorderlessButton button, GDToolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.amountInput = amountInput;
        this.label = label;
        this.button = button;
        this.toolbar = toolbar;
    }

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);

    @NonNull
    public static AmountInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so root only supplies layout parameters and adding the returned
        // view to a parent is left to the caller.
        return ViewDataBinding.<AmountInputBinding>inflateInternal(inflater, ResourceIdsMain.amountInputLayout,
                root, false, component);
    }
}
