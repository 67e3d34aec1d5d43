/*
 * Declares the base for bindings of the toolbar frame layout, holding a toolbar, a close button,
 * title and subtitle texts, a content frame and four included card bindings as public fields,
 * alongside a bindable theme. inflate builds the concrete subclass from the layout resource with
 * the default binding component and does not attach it to the container.
 */
package com.renmenia.vault.databinding;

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

public abstract class ToolbarFrameBinding extends ViewDataBinding {
    @Bindable
    public ThemeModel theme;
    @NonNull
    public final BorderlessButton closeButton;
    /**
     * Included layouts are exposed as their own bindings, so values reach them through their
     * setters rather than through their views.
     */
    @NonNull
    public final ThemeCardBinding leftItem;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final ThemeCardBinding rightItem;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ThemeCardBinding centerItem;
    @NonNull
    public final ThemeCardBinding bottomItem;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDToolbar toolbar;

    public ToolbarFrameBinding(Object bindingComponent, View root, BorderlessButton closeButton, ThemeCardBinding leftItem, GDTextView titleText, ThemeCardBinding rightItem, FrameLayout contentFrame, ThemeCardBinding centerItem, ThemeCardBinding bottomItem, GDTextView subtitleText, GDToolbar toolbar) {
        // Four local observable field slots are reserved for subclasses.
        super(bindingComponent, root, 4);
        this.closeButton = closeButton;
        this.leftItem = leftItem;
        this.titleText = titleText;
        this.rightItem = rightItem;
        this.contentFrame = contentFrame;
        this.centerItem = centerItem;
        this.bottomItem = bottomItem;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // With attachToParent false, the caller must add the returned root to the container
        // itself.
        return (ToolbarFrameBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.layout_toolbar_frame, container, false,
                defaultComponent);
    }

    /**
     * Implementations store the theme and schedule a rebind.
     */
    public abstract void setTheme(ThemeModel theme);
}
