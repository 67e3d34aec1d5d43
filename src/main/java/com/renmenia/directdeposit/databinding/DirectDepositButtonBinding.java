/*
 * Abstract data-binding base for a layout built around one outlined action button. It holds that
 * button and a bindable ThemeModel, and leaves setThemeModel to subclasses. inflate creates the
 * concrete subclass through the default binding component.
 */
package com.renmenia.directdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class DirectDepositButtonBinding extends ViewDataBinding {

    @NonNull
    public final OutlinedButton actionButton;

    @Bindable
    public ThemeModel themeModel;

    /**
     * The 0 tells ViewDataBinding that no observable local fields are tracked, so subclasses have
     * no field listeners to register.
     */
    public DirectDepositButtonBinding(Object _bindingComponent, View _root, OutlinedButton actionButton) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
    }

    public abstract void setThemeModel(ThemeModel themeModel);

    @NonNull
    public static DirectDepositButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so parent only supplies layout parameters and the caller must
        // add the returned root itself.
        return (DirectDepositButtonBinding)inflateInternal(inflater, ResourceIdsMain.directDepositButton, parent, false, component);
    }
}
