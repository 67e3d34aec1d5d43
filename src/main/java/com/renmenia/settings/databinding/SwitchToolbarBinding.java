/*
 * Declares the view holder for a toggle card with a toolbar: description, title and value texts, a
 * switch, a toolbar, and a bindable theme model. inflate builds the view tree from the switch
 * toolbar layout without attaching it to root. A subclass supplies the views and implements
 * setModel.
 */
package com.renmenia.settings.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class SwitchToolbarBinding extends ViewDataBinding {
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView descriptionText;

    @NonNull
    public final com.renmenia.commonui.components.gdswitch.GDSwitch toggle;

    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView valueText;

    @Bindable
    public com.renmenia.theme.model.ThemeModel mModel;

    @NonNull
    public final com.renmenia.commonui.components.toolbar.GDToolbar toolbar;

    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView titleText;

    /**
     * Parameter order differs from field order: the value text is the second argument, right after
     * the description.
     */
    public SwitchToolbarBinding(java.lang.Object _bindingComponent,
            android.view.View _root,
            com.renmenia.commonui.components.textView.GDTextView descriptionText,
            com.renmenia.commonui.components.textView.GDTextView valueText,
            com.renmenia.commonui.components.gdswitch.GDSwitch toggle,
            com.renmenia.commonui.components.textView.GDTextView titleText,
            com.renmenia.commonui.components.toolbar.GDToolbar toolbar) {
        // Zero local fields, so nothing inside the model is observed and updates come only through
        // setModel.
        super(_bindingComponent, _root, 0);
        this.descriptionText = descriptionText;
        this.toggle = toggle;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);

    @NonNull
    public static SwitchToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater,
            android.view.ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // root may be null; because attachToRoot is false, the caller attaches the returned
        // binding's root.
        return androidx.databinding.ViewDataBinding.<SwitchToolbarBinding>inflateInternal(inflater, ResourceIdsMain.switchToolbarLayout, root, false,
                defaultComponent);
    }
}
