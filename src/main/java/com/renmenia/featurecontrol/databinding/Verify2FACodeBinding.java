/*
 * Abstract binding for the two-factor code screen. It holds the checkbox, submit button, code
 * input box, toolbar and three text views, plus two bindable variables: the fragment and the
 * theme. The fragment supplies the LiveData the concrete binding reads, and the theme supplies
 * colours. Both inflate overloads build the concrete class through the library's default
 * component.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class Verify2FACodeBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.renmenia.commonui.components.checkbox.GDCheckBox agreeCheckBox;
    @NonNull
    public final com.renmenia.commonui.components.buttons.BorderlessButton submitButton;
    @NonNull
    public final com.renmenia.commonui.components.VerificationCodeIntegralInputBox codeInput;
    @NonNull
    public final com.renmenia.commonui.components.toolbar.GDToolbar toolbar;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView titleText;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView subtitleText;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView errorText;
    // variables
    @Bindable
    public com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeFragment mFragment;
    @Bindable
    public ThemeModel mTheme;

    public Verify2FACodeBinding(Object _bindingComponent, View _root
        , com.renmenia.commonui.components.checkbox.GDCheckBox agreeCheckBox
        , com.renmenia.commonui.components.buttons.BorderlessButton submitButton
        , com.renmenia.commonui.components.VerificationCodeIntegralInputBox codeInput
        , com.renmenia.commonui.components.toolbar.GDToolbar toolbar
        , com.renmenia.commonui.components.textView.GDTextView titleText
        , com.renmenia.commonui.components.textView.GDTextView subtitleText
        , com.renmenia.commonui.components.textView.GDTextView errorText
        ) {
        // Two observable slots: the concrete binding watches the fragment's verificationMessage
        // and codeValid LiveData in slots 0 and 1.
        super(_bindingComponent, _root, 2);
        this.agreeCheckBox = agreeCheckBox;
        this.submitButton = submitButton;
        this.codeInput = codeInput;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
    }
    /**
     * Implementations store the fragment and mark it dirty. LiveData read from it is only observed
     * once a lifecycle owner is set on the binding.
     */
    public abstract void setFragment(com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeFragment Fragment);

    public abstract void setTheme(ThemeModel Theme);

    /**
     * Returns the last value passed to setFragment, or null before any call.
     */
    public com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeFragment getFragment() {
        return mFragment;
    }

    public ThemeModel getTheme() {
        return mTheme;
    }

    /**
     * When attachToParent is true, the root is added to parent during inflation; otherwise parent
     * only provides layout parameters.
     */
    @NonNull
    public static Verify2FACodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (Verify2FACodeBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.verify_2fa_code, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument overload with attachToParent false.
     */
    @NonNull
    public static Verify2FACodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (Verify2FACodeBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.verify_2fa_code, parent, false,
                defaultComponent);
    }
}
