/*
 * Abstract binding for the layout ResourceIdsMain.gd_sdk_help_fragment_contact_us, holding a
 * toolbar, a title and four nested item bindings, plus a bindable theme and caption. The static
 * inflate builds the layout through the default component and returns the whole tree. Callers then
 * reach each item's views and setters through firstItem to fourthItem.
 */
package com.renmenia.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ToolbarScreenBinding extends ViewDataBinding {
    /**
     * Each item is its own HelpItemBinding, so its title, icon, subtitle and theme are set on that
     * item directly and not through this binding.
     */
    @NonNull
    public final HelpItemBinding firstItem;
    @NonNull
    public final HelpItemBinding secondItem;
    @NonNull
    public final HelpItemBinding thirdItem;
    @NonNull
    public final HelpItemBinding fourthItem;
    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final GDToolbar toolbar;
    @Bindable
    public ThemeModel theme;
    @Bindable
    public String caption;

    public ToolbarScreenBinding(Object _bindingComponent, View _root, HelpItemBinding firstItem, HelpItemBinding secondItem, HelpItemBinding thirdItem, HelpItemBinding fourthItem, GDTextView titleView, GDToolbar toolbar) {
        // Unlike the other bindings here, this one reserves four local field slots for change
        // observation, one for each of the four item bindings.
        super(_bindingComponent, _root, 4);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot as the caller passes it (fragments pass false and return the root).
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ToolbarScreenBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_help_fragment_contact_us, root, attachToRoot, component);
    }

    public abstract void setTheme(@Nullable ThemeModel theme);
}
