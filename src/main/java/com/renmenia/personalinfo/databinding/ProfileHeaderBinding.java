/*
 * Declares the abstract binding for the profile header layout. It holds the avatar, the cancel and
 * action buttons, and the toolbar, along with a bindable theme model that the concrete subclass
 * applies. inflate creates an instance from the header layout.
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

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.imageview.AvatarImageView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AvatarImageView avatarImage;

    @NonNull
    public final BorderlessButton cancelButton;

    @NonNull
    public final OutlinedButton actionButton;

    @NonNull
    public final GDToolbar toolbar;

    @Bindable
    public ThemeModel model;

    public ProfileHeaderBinding(Object bindingComponent, View view, AvatarImageView avatarImage, BorderlessButton cancelButton, OutlinedButton actionButton, GDToolbar toolbar) {
        // The 0 tells the base class that this binding observes no local fields.
        super(bindingComponent, view, 0);
        this.avatarImage = avatarImage;
        this.cancelButton = cancelButton;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setModel(ThemeModel themeModel);

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflates with the default binding component and does not attach the result to viewGroup,
        // so the caller must add the returned root view itself.
        return (ProfileHeaderBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.profileHeaderLayout, viewGroup, false, component);
    }
}
