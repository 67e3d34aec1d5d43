/*
 * Declares the settings-switches screen's views, three GDSwitch toggles for push notifications,
 * text messages and email, a chip group, a message text view, a container and the toolbar, as
 * typed fields along with a bindable ThemeModel. The concrete subclass fills these from its
 * bindings array and styles the switches, the container and the backgrounds from the theme;
 * callers obtain an instance through inflate and then pass a theme to setThemeModel.
 */
package com.renmenia.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.renmenia.commonui.components.gdswitch.GDSwitch;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class SettingsSwitchesBinding extends ViewDataBinding {
    @NonNull
    public final ChipGroup chipsContainer;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final GDTextView messageTextView;

    @NonNull
    public final GDSwitch switchPushNotifications;

    @NonNull
    public final GDSwitch switchTextMessages;

    @NonNull
    public final GDSwitch switchEmail;

    @NonNull
    public final GDToolbar toolbar;

    /**
     * The subclass reads eight attributes from this model and also passes the whole object to its
     * shadow adapter.
     */
    @Bindable
    public ThemeModel themeModel;

    public SettingsSwitchesBinding(Object _bindingComponent, View _root,
            ChipGroup chipsContainer, LinearLayout container, GDTextView messageTextView, GDSwitch switchPushNotifications,
            GDSwitch switchTextMessages, GDSwitch switchEmail, GDToolbar toolbar) {
        // Zero observable field slots: styling follows setThemeModel only, never a watched field.
        super(_bindingComponent, _root, 0);
        this.chipsContainer = chipsContainer;
        this.container = container;
        this.messageTextView = messageTextView;
        this.switchPushNotifications = switchPushNotifications;
        this.switchTextMessages = switchTextMessages;
        this.switchEmail = switchEmail;
        this.toolbar = toolbar;
    }

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);

    @NonNull
    public static SettingsSwitchesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so root contributes layout parameters only and the caller
        // attaches the returned view.
        return ViewDataBinding.<SettingsSwitchesBinding>inflateInternal(inflater,
                ResourceIdsMain.settingsSwitchesLayout, root, false, component);
    }
}
