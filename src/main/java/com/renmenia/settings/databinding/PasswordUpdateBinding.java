/*
 * Declares the password-update screen's views, three FormEditText fields, the submit button and
 * the toolbar, as typed fields, plus two bindable variables: the theme and the
 * PasswordUpdateFragment that supplies submit state. The concrete subclass fills the fields,
 * applies the theme and watches the fragment's submit state; callers create it with inflate, then
 * set the theme and the fragment.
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

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.settings.presentation.security.updatepassword.PasswordUpdateFragment;
import com.renmenia.theme.model.ThemeModel;

public abstract class PasswordUpdateBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton borderlessButton;

    @NonNull
    public final FormEditText currentPasswordEdt;

    @NonNull
    public final FormEditText verifyPasswordEdt;

    @NonNull
    public final GDToolbar toolbar;

    @NonNull
    public final FormEditText newPasswordEdt;

    @Bindable
    public ThemeModel themeModel;

    /**
     * The subclass reads this fragment's submitEnabled LiveData; while the fragment is null the
     * submit button stays disabled.
     */
    @Bindable
    public PasswordUpdateFragment fragment;

    public PasswordUpdateBinding(Object _bindingComponent, View _root,
            BorderlessButton borderlessButton, FormEditText currentPasswordEdt, FormEditText verifyPasswordEdt,
            GDToolbar toolbar, FormEditText newPasswordEdt) {
        // One observable field slot, unlike the theme-only bindings: the subclass uses slot 0 to
        // watch the fragment's submitEnabled LiveData.
        super(_bindingComponent, _root, 1);
        this.borderlessButton = borderlessButton;
        this.currentPasswordEdt = currentPasswordEdt;
        this.verifyPasswordEdt = verifyPasswordEdt;
        this.toolbar = toolbar;
        this.newPasswordEdt = newPasswordEdt;
    }

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);

    public abstract void setFragment(@Nullable PasswordUpdateFragment fragment);

    @NonNull
    public static PasswordUpdateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflates without attaching to root, which then serves only for layout parameters.
        return ViewDataBinding.<PasswordUpdateBinding>inflateInternal(inflater, ResourceIdsMain.passwordUpdateLayout,
                root, false, component);
    }
}
