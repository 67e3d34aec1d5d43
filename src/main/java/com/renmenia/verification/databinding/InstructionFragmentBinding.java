/*
 * Abstract binding for the instruction layout: a toolbar, a container frame, title, subtitle,
 * body, step and footer texts, and a continue button. Its bindable fragment and theme are set
 * through abstract setters that InstructionFragmentBindingImpl implements. Inflate helpers build
 * it from the instruction layout resource.
 */
package com.renmenia.verification.databinding;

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
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;
import com.renmenia.verification.idv.presentation.InstructionFragment;

public abstract class InstructionFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton continueButton;
    @NonNull
    public final FrameLayout container;
    /**
     * Null until setFragment runs. The implementation's click handler reads it, so a click before
     * then does nothing.
     */
    @Bindable
    public InstructionFragment mFragment;
    /**
     * Null until setTheme runs; the implementation then applies its colours and text sizes.
     */
    @Bindable
    public ThemeModel mTheme;
    @NonNull
    public final GDTextView bodyText;
    @NonNull
    public final GDTextView footerText;
    @NonNull
    public final GDTextView stepText;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDToolbar toolbar;

    public abstract void setFragment(InstructionFragment instructionFragment);

    public abstract void setTheme(ThemeModel themeModel);

    /**
     * Views arrive in layout slot order; for example, the implementation passes slot 6 as
     * container and slot 1 as bodyText. The parameter order here must match what the subclass
     * passes.
     */
    public InstructionFragmentBinding(Object bindingComponent, View root, FrameLayout container, BorderlessButton continueButton, GDToolbar toolbar, GDTextView titleText, GDTextView subtitleText, GDTextView bodyText, GDTextView stepText, GDTextView footerText) {
        // No observable fields are tracked; the implementation's onFieldChange simply returns
        // false.
        super(bindingComponent, root, 0);
        this.container = container;
        this.continueButton = continueButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.stepText = stepText;
        this.footerText = footerText;
    }

    @NonNull
    public static InstructionFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (InstructionFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.gd_sdk_verification_fragment_instruction, viewGroup, false, defaultComponent);
    }

    @NonNull
    public static InstructionFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (InstructionFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.gd_sdk_verification_fragment_instruction, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public InstructionFragment getFragment() {
        return mFragment;
    }

    public ThemeModel getTheme() {
        return mTheme;
    }
}
