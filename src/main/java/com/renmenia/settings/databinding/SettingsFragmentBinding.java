/*
 * Declares the settings screen's view holder: header and footer text, a toolbar, a biometric
 * switch, a trusted-devices list with status text and icon, three included row bindings, and a
 * bindable theme model. inflate builds the view tree from the settings layout without attaching
 * it. A subclass fills the fields and implements setModel.
 */
package com.renmenia.settings.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
    /**
     * Included binding for the auto logout options; the implementing class forwards invalidation,
     * lifecycle and pending checks to it.
     */
    @NonNull
    public final com.renmenia.settings.databinding.RadioOptionsBinding autoLogoutItem;

    /**
     * Included row that receives the theme model and a subtitle from the parent's executeBindings.
     */
    @NonNull
    public final com.renmenia.commonui.databinding.SettingDefaultRowBinding firstRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView headerText;

    @NonNull
    public final com.renmenia.commonui.databinding.SettingDefaultRowBinding secondRow;

    /**
     * Found by id only; no binding expression writes to this switch.
     */
    @NonNull
    public final com.renmenia.commonui.components.gdswitch.GDSwitch switchBiometric;

    @NonNull
    public final com.renmenia.commonui.components.toolbar.GDToolbar toolbar;

    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView footerText;

    /**
     * Theme model behind all colour, corner and shadow bindings; null is accepted and yields null
     * values.
     */
    @Bindable
    public com.renmenia.theme.model.ThemeModel mModel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout trustDevicesItem;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.LinearLayout trustedDevicesLayout;

    /**
     * Found by id only; no theme value is bound to the list itself.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView statusText;

    public SettingsFragmentBinding(java.lang.Object _bindingComponent,
            android.view.View _root,
            com.renmenia.settings.databinding.RadioOptionsBinding autoLogoutItem,
            com.renmenia.commonui.databinding.SettingDefaultRowBinding firstRow,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
            com.renmenia.commonui.components.textView.GDTextView headerText,
            com.renmenia.commonui.databinding.SettingDefaultRowBinding secondRow,
            com.renmenia.commonui.components.gdswitch.GDSwitch switchBiometric,
            com.renmenia.commonui.components.toolbar.GDToolbar toolbar,
            com.renmenia.commonui.components.textView.GDTextView footerText,
            androidx.constraintlayout.widget.ConstraintLayout trustDevicesItem,
            android.widget.ImageView icon,
            android.widget.LinearLayout trustedDevicesLayout,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            com.renmenia.commonui.components.textView.GDTextView statusText) {
        // Three local field ids, one for each included binding: 0 second row, 1 first row and 2
        // auto logout, matching the cases of onFieldChange.
        super(_bindingComponent, _root, 3);
        this.autoLogoutItem = autoLogoutItem;
        this.firstRow = firstRow;
        this.constraintLayout = constraintLayout;
        this.headerText = headerText;
        this.secondRow = secondRow;
        this.switchBiometric = switchBiometric;
        this.toolbar = toolbar;
        this.footerText = footerText;
        this.trustDevicesItem = trustDevicesItem;
        this.icon = icon;
        this.trustedDevicesLayout = trustedDevicesLayout;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
    }

    public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
            android.view.ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToRoot is false, so root only supplies layout parameters and may be null; the
        // caller attaches the returned binding's root.
        return androidx.databinding.ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, ResourceIdsMain.settingsFragmentLayout, root, false,
                defaultComponent);
    }
}
