/*
 * Declares the binding for the password confirmation layout. It holds the confirm button, password
 * field, toolbar and amount text taken from the inflated view, along with the bindable theme model
 * and fragment variables. The setters are abstract; FragmentConfirmPasswordAuthBindingImpl
 * implements them and decides how each change reaches the views. Both inflate helpers go through
 * ViewDataBinding.inflateInternal with the default binding component and cast the result to this
 * type.
 */
package com.renmenia.userauthvalidation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordAuthFragment;

public abstract class FragmentConfirmPasswordAuthBinding extends ViewDataBinding {

    public final BorderlessButton confirmButton;
    public final FormEditText passwordInput;
    public final GDToolbar toolbar;
    public final GDTextView amountText;

    @Bindable
    public ThemeModel mModel;

    @Bindable
    public ConfirmPasswordAuthFragment mFragment;


    public FragmentConfirmPasswordAuthBinding(Object _bindingComponent, View _root,
            BorderlessButton confirmButton,
            FormEditText passwordInput,
            GDToolbar toolbar,
            GDTextView amountText) {
        // The 1 is the number of observed local fields. The implementation observes exactly one:
        // the fragment's passwordValid LiveData, registered at local id 0.
        super(_bindingComponent, _root, 1);
        this.confirmButton = confirmButton;
        this.passwordInput = passwordInput;
        this.toolbar = toolbar;
        this.amountText = amountText;
    }

    /**
     * Takes no argument. In the implementation its body is empty, and the view model is not used
     * by any binding.
     */
    public abstract void setViewModel();
    public abstract void setModel(@Nullable ThemeModel model);
    public abstract void setFragment(@Nullable ConfirmPasswordAuthFragment fragment);

    @Nullable
    public ThemeModel getModel() {
        return mModel;
    }

    @Nullable
    public ConfirmPasswordAuthFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentConfirmPasswordAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The cast holds because DataBinderMapperImpl resolves this layout id, with the matching
        // root tag, to FragmentConfirmPasswordAuthBindingImpl.
        return (FragmentConfirmPasswordAuthBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.fragmentConfirmPasswordAuth, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConfirmPasswordAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Same as the three-argument form with attachToParent fixed at false. The parent is passed
        // only for layout parameters, and the root is returned unattached.
        return (FragmentConfirmPasswordAuthBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.fragmentConfirmPasswordAuth, parent, false, component);
    }
}
