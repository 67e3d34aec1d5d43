/*
 * Declares typed view handles and a theme variable for a toolbar layout that has a cancel button,
 * a title label, a subtitle label and an action label, and it inflates that layout. The static
 * inflate builds the concrete binding through the data binding library. The Impl subclass fills
 * these final fields from the mapped views. It also implements setModel, which stores the theme
 * and schedules a rebind.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ToolbarButtonBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton cancelButton;

    @NonNull
    public final GDTextView subtitleLabel;

    @NonNull
    public final GDTextView titleLabel;

    @NonNull
    public final GDTextView actionLabel;

    @NonNull
    public final GDToolbar toolbar;

    @Bindable
    public ThemeModel mModel;

    public ToolbarButtonBinding(Object _bindingComponent, View _root,
            BorderlessButton cancelButton, GDTextView titleLabel, GDTextView subtitleLabel,
            GDTextView actionLabel, GDToolbar toolbar) {
        // Passing 0 as the local field count means the binding observes no observable fields,
        // which is why onFieldChange in the subclass returns false.
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.actionLabel = actionLabel;
        this.toolbar = toolbar;
    }

    public abstract void setModel(ThemeModel model);

    @NonNull
    public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root) {
        // attachToRoot is false, so root only supplies layout parameters and the caller must add
        // the returned binding's root view to a parent itself.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_debitcardtransfer_fragment_link_introduction, root,
                false, DataBindingUtil.getDefaultComponent());
    }
}
