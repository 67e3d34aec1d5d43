/*
 * Abstract binding holder for a modal dialog: it keeps two outlined buttons, a borderless close
 * button, an icon and four text views, and exposes three bindable values for the enabled state,
 * the dialog content and the theme. ModalDialogBindingImpl implements the setters and maps these
 * values onto the views. Callers get an instance from inflate and then set content and theme.
 */
package com.renmenia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.modal.ModalResultDialogParams;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ModalDialogBinding extends ViewDataBinding {
    @Bindable
    public Boolean enabled;
    @NonNull
    public final OutlinedButton positiveButton;
    @NonNull
    public final OutlinedButton negativeButton;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView messageText;
    @NonNull
    public final BorderlessButton closeButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView actionText;
    @Bindable
    public ModalResultDialogParams modalContent;
    @Bindable
    public ThemeModel themeModel;

    public abstract void setModalContent(@Nullable ModalResultDialogParams modalResultDialogParams);

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);

    public abstract void setEnabled(@Nullable Boolean bool);

    /**
     * Takes eight view references in a fixed order; ModalDialogBindingImpl passes them from its
     * mapped objects array, so any reordering here must be matched there.
     */
    public ModalDialogBinding(Object component, View view, OutlinedButton positiveButton, OutlinedButton negativeButton, GDTextView titleText, GDTextView messageText, BorderlessButton closeButton, ImageView iconView, GDTextView subtitleText, GDTextView actionText) {
        super(component, view, 0);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    /**
     * Always inflates without attaching to parent, so the caller adds the returned root view
     * itself.
     */
    @NonNull
    public static ModalDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The result is cast to this abstract type, so modalDialogLayout must produce a binding
        // that extends ModalDialogBinding or the cast throws ClassCastException.
        return (ModalDialogBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.modalDialogLayout, parent, false, defaultComponent);
    }
}
