/*
 * Abstract binding for an instruction layout with a toolbar, title, description and continue
 * button, plus one bindable theme variable. A concrete subclass must supply setTheme, and the
 * inflate helpers return that subclass after the cast.
 */
package com.renmenia.verification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class DalratixInstructionFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton continueButton;
    @NonNull
    public final GDTextView descriptionText;
    /**
     * Null until setTheme runs; getTheme returns it as is.
     */
    @Bindable
    public ThemeModel mTheme;
    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final GDTextView titleText;

    public abstract void setTheme(ThemeModel themeModel);

    public DalratixInstructionFragmentBinding(Object bindingComponent, View root, GDTextView titleText, BorderlessButton continueButton, GDTextView descriptionText, GDToolbar toolbar) {
        // Zero observed fields: the base class watches no observable objects for this binding, so
        // view updates come through setters and rebinds.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.continueButton = continueButton;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static DalratixInstructionFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (DalratixInstructionFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.gd_sdk_verification_fragment_dalratix_instruction, viewGroup, false, defaultComponent);
    }

    @NonNull
    public static DalratixInstructionFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (DalratixInstructionFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.gd_sdk_verification_fragment_dalratix_instruction, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public ThemeModel getTheme() {
        return mTheme;
    }
}
