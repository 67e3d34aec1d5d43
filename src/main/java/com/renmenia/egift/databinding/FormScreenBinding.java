/*
 * Exposes the form screen layout's views as final fields: a toolbar, title and description texts,
 * two form inputs, an image, label, value and hint texts, submit and back buttons, and the root
 * layout. It also carries a bindable theme model. The constructor only stores view references that
 * the caller has already located. Applying the theme is left to the concrete subclass's
 * setThemeModel. Callers obtain an instance through inflate, which creates the layout and returns
 * the binding attached to it.
 */
package com.renmenia.egift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.renmenia.theme.model.ThemeModel;

public abstract class FormScreenBinding extends ViewDataBinding {
    @NonNull
    public final OutlinedButton submitButton;
    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final GDTextView descriptionView;
    @NonNull
    public final FormEditText firstInputView;
    @NonNull
    public final FormEditText secondInputView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final BorderlessButton backButton;
    @NonNull
    public final GDTextView labelView;
    @NonNull
    public final GDTextView valueView;
    @NonNull
    public final GDTextView hintView;
    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bindable slot for the current theme. Here it is plain public storage, and the concrete
     * binding's setThemeModel decides when it reaches the views.
     */
    @Bindable
    public ThemeModel mThemeModel;

    public FormScreenBinding(Object _bindingComponent, View _root, OutlinedButton submitButton,
                                GDTextView titleView, GDTextView descriptionView,
                                FormEditText firstInputView, FormEditText secondInputView,
                                ImageView imageView, BorderlessButton backButton,
                                GDTextView labelView, GDTextView valueView, GDTextView hintView,
                                GDToolbar toolbar, ConstraintLayout rootLayout) {
        // The 0 tells ViewDataBinding that this binding observes no local fields, so no observable
        // listeners are allocated for it.
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.firstInputView = firstInputView;
        this.secondInputView = secondInputView;
        this.imageView = imageView;
        this.backButton = backButton;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }

    public abstract void setThemeModel(ThemeModel model);

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // With attachToParent set to false, the parent, which may be null, only provides layout
        // parameters, and the returned root still has to be added to a container by the caller.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.formScreenLayout, parent, false, dataBindingComponent);
    }

}
