/*
 * Holds typed references to the views of the activation form layout and two bindable variables, a
 * theme and an observable enabled flag, and leaves applying them to a concrete subclass. Callers
 * get an instance through inflate, which builds the view tree from ResourceIdsMain.activation_form
 * with the default binding component. They then pass values in through setFormEnabled and
 * setTheme. The view fields are final and assigned once in the constructor, so they point at the
 * same views for the life of the binding.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

/**
 * Abstract because both setters have no body here; whichever subclass the runtime creates for this
 * layout decides how the variables reach the views.
 */
public abstract class ActivationFormBinding extends ViewDataBinding  {

    @NonNull
    public final FormEditText firstField;
    @NonNull
    public final BorderlessButton confirmButton;
    @NonNull
    public final FormEditText secondField;
    @NonNull
    public final FormEditText thirdField;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final FormEditText fourthField;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final FormEditText fifthField;
    @NonNull
    public final FormEditText sixthField;
    @NonNull
    public final FormEditText seventhField;
    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final GDTextView footerText;
    // variables
    @Bindable
    public ThemeModel mTheme;
    /**
     * An ObservableBoolean rather than a plain boolean, so a subclass can register it and rebind
     * when its value flips without another setter call.
     */
    @Bindable
    public ObservableBoolean mFormEnabled;

    public ActivationFormBinding(Object _bindingComponent, View _root
        , FormEditText FirstField
        , BorderlessButton ConfirmButton
        , FormEditText SecondField
        , FormEditText ThirdField
        , GDTextView TitleText
        , FormEditText FourthField
        , GDTextView SubtitleText
        , FormEditText FifthField
        , FormEditText SixthField
        , FormEditText SeventhField
        , GDToolbar Toolbar
        , GDTextView FooterText
        ) {
        // The final argument reserves one observed-object slot in ViewDataBinding, which a
        // subclass fills with updateRegistration(0, ...) for the enabled flag.
        super(_bindingComponent, _root, 1);
        this.firstField = FirstField;
        this.confirmButton = ConfirmButton;
        this.secondField = SecondField;
        this.thirdField = ThirdField;
        this.titleText = TitleText;
        this.fourthField = FourthField;
        this.subtitleText = SubtitleText;
        this.fifthField = FifthField;
        this.sixthField = SixthField;
        this.seventhField = SeventhField;
        this.toolbar = Toolbar;
        this.footerText = FooterText;
    }

    @NonNull
    public static ActivationFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToRoot is fixed to false, so the returned root view is not added to root and the
        // caller places it. The cast holds only if the runtime maps this layout to an
        // ActivationFormBinding subclass.
        return (ActivationFormBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.activation_form, root, false, component);
    }

    public abstract void setFormEnabled(ObservableBoolean FormEnabled);

    public abstract void setTheme(ThemeModel Theme);
}
