/*
 * Holds references to seven views of a confirmation dialog (title, message and footer texts, an
 * icon, a confirm and a cancel button, and the container around the buttons) and one bindable
 * ThemeModel whose setter a subclass supplies. inflate builds the view tree and the concrete
 * binding through the data binding library, and callers then pass a theme through setModel.
 */
package com.renmenia.banktransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ConfirmationBinding extends ViewDataBinding {

    @NonNull
    public final OutlinedButton confirmButton;

    @NonNull
    public final GDTextView messageText;

    @NonNull
    public final GDTextView footerText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final BorderlessButton cancelButton;

    /**
     * Read by the subclass during a rebind; assign it through setModel so the change is marked
     * dirty and a rebind is requested.
     */
    @Bindable
    public ThemeModel mModel;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final GDTextView titleText;

    public abstract void setModel(ThemeModel model);

    /**
     * Each view is stored in the field of the same name, so a subclass must pass them in this
     * order; 0 means no local fields are observed.
     */
    public ConfirmationBinding(Object _bindingComponent, View _root, GDTextView messageText,
            OutlinedButton confirmButton, LinearLayout buttonContainer, GDTextView titleText,
            ImageView iconView, BorderlessButton cancelButton, GDTextView footerText) {
        super(_bindingComponent, _root, 0);
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.buttonContainer = buttonContainer;
        this.titleText = titleText;
        this.iconView = iconView;
        this.cancelButton = cancelButton;
        this.footerText = footerText;
    }

    /**
     * The inflated view is not attached to root, which only supplies layout parameters; the caller
     * adds getRoot() to its parent.
     */
    @NonNull
    public static ConfirmationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (ConfirmationBinding) ViewDataBinding.inflateInternal(inflater,
                com.renmenia.greendotmobilesdk.R.layout.gd_sdk_banktransfer_dialog_nsf_fail, root, false, defaultComponent);
    }
}
