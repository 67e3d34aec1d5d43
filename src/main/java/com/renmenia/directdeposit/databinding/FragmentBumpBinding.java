/*
 * Abstract data binding class for the bump layout. It holds the layout's eleven views as final
 * fields plus two bindable variables, descriptionText and theme. Subclasses implement the two
 * setters so that a change is recorded and the views are rebound. inflate inflates the bump layout
 * resource through the default binding component and casts the result to this type, so the view
 * returned by the mapper for that layout must be a subclass.
 */
package com.renmenia.directdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentBumpBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the bindings array that the
     * subclass passes in.
     */
    @NonNull
    public final BorderlessButton closeButton;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView messageText;
    @NonNull
    public final GDTextView firstLinkText;
    @NonNull
    public final GDTextView secondLinkText;
    @NonNull
    public final GDTextView footerText;
    /**
     * Assigning this field directly does not schedule a rebind; setDescriptionText has to be used
     * so the subclass marks its dirty bit.
     */
    @Bindable
    public String descriptionText;
    /**
     * The theme supplies the colors and text sizes; the same rule applies, so use setTheme instead
     * of writing the field directly.
     */
    @Bindable
    public ThemeModel theme;

    public FragmentBumpBinding(Object _bindingComponent, View _root, BorderlessButton closeButton, View backgroundView, FrameLayout container, AppCompatImageView logoImage, GDToolbar toolbar, GDTextView titleText, GDTextView subtitleText, GDTextView messageText, GDTextView firstLinkText, GDTextView secondLinkText, GDTextView footerText) {
        // The 0 is the count of observable local fields, so no object is watched for changes and
        // only the setters trigger rebinding.
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.backgroundView = backgroundView;
        this.container = container;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.firstLinkText = firstLinkText;
        this.secondLinkText = secondLinkText;
        this.footerText = footerText;
    }

    @NonNull
    public static FragmentBumpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToRoot is false, so the caller has to add the returned root view to its parent;
        // root is used only for layout parameters.
        return (FragmentBumpBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_directdeposit_fragment_bump, root, false, component);
    }

    /**
     * Implementations store the theme, set its dirty bit and request a rebind.
     */
    public abstract void setTheme(ThemeModel theme);

    /**
     * Implementations store the text, set its dirty bit and request a rebind; the text is used as
     * a format argument for three strings.
     */
    public abstract void setDescriptionText(String descriptionText);
}
