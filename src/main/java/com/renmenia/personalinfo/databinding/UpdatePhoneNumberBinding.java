/*
 * Declares the abstract binding for the update-phone-number screen. It exposes the confirm and
 * cancel buttons, the phone input, the title and subtitle texts and the toolbar. A bindable
 * fragment and theme model are set through the abstract setters, and the concrete subclass applies
 * them in its binding pass. inflate creates an instance from the update-phone-number layout.
 */
package com.renmenia.personalinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.personalinfo.presentation.updatephonenumber.UpdatePhoneNumberFragment;
import com.renmenia.theme.model.ThemeModel;

public abstract class UpdatePhoneNumberBinding extends ViewDataBinding {
    @NonNull
    public final OutlinedButton confirmButton;

    @NonNull
    public final BorderlessButton cancelButton;

    @NonNull
    public final FormEditText phoneInput;

    @NonNull
    public final GDTextView titleText;

    @NonNull
    public final GDTextView subtitleText;

    @NonNull
    public final GDToolbar toolbar;

    /**
     * The subclass reads the fragment's submit-enabled LiveData and observes it.
     */
    @Bindable
    public UpdatePhoneNumberFragment fragment;

    @Bindable
    public ThemeModel model;

    public UpdatePhoneNumberBinding(Object bindingComponent, View view, OutlinedButton confirmButton, BorderlessButton cancelButton, FormEditText phoneInput, GDTextView titleText, GDTextView subtitleText, GDToolbar toolbar) {
        // The 1 reserves one local observable slot, which the subclass uses for the fragment's
        // LiveData.
        super(bindingComponent, view, 1);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.phoneInput = phoneInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(UpdatePhoneNumberFragment updatePhoneNumberFragment);

    public abstract void setModel(ThemeModel themeModel);

    @NonNull
    public static UpdatePhoneNumberBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates with the default binding component and does not attach to viewGroup, so the
        // caller must add the returned root view.
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (UpdatePhoneNumberBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.updatePhoneNumberLayout, viewGroup, false, component);
    }
}
