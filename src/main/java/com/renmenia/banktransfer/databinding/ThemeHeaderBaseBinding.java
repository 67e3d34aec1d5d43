/*
 * Declares the typed view holder for an introduction screen header, with final references to a
 * back button, a content frame, two images, a toolbar and two text views. It also declares two
 * bindable variables, a title string and a theme. The constructor stores the views after handing
 * the root view to ViewDataBinding with no observable local fields. The abstract setters are
 * implemented by the concrete binding, which turns these variables into view updates. inflate
 * creates that concrete binding from the layout resource through the default DataBindingComponent.
 */
package com.renmenia.banktransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

public abstract class ThemeHeaderBaseBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton backButton;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView titleText;

    /**
     * Read by the concrete binding when it rebinds colors and text size; it is set only through
     * setTheme.
     */
    @Bindable
    public ThemeModel theme;
    /**
     * Raw title value; the concrete binding formats it through a string resource before showing
     * it.
     */
    @Bindable
    public String title;

    public ThemeHeaderBaseBinding(
            Object localFieldObject,
            View rootView,
            BorderlessButton backButton,
            GDTextView titleText,
            FrameLayout contentFrame,
            ImageView iconImage,
            ImageView logoImage,
            GDToolbar toolbar,
            GDTextView subtitleText
    ) {
        // Zero observable local fields, so only calls to setTitle and setTheme schedule a rebind.
        super(localFieldObject, rootView, 0);

        // The parameter order differs from the field order (titleText comes second), so subclasses
        // must pass views in parameter order.
        this.backButton = backButton;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.iconImage = iconImage;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    /**
     * Implementations record the title as changed and request a rebind; the view text is not set
     * inside this call.
     */
    public abstract void setTitle(String title);

    public abstract void setTheme(ThemeModel theme);

    @NonNull
    public static ThemeHeaderBaseBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Returns null when no default component has been registered, which inflateInternal
        // accepts.
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so the caller must add the returned root view to a parent
        // itself.
        return (ThemeHeaderBaseBinding) ViewDataBinding.inflateInternal(
                layoutInflater,
                com.renmenia.greendotmobilesdk.R.layout.gd_sdk_banktransfer_fragment_introduction,
                viewGroup,
                false,
                dataBindingComponent
        );
    }
}
