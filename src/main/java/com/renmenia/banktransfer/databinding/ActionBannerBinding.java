/*
 * Holds direct references to six views of a banner layout (an action button, an icon and four text
 * views) and two bindable variables, a title string and a ThemeModel, whose setters a concrete
 * subclass supplies. Callers get an instance from inflate, which has the data binding library
 * build the view tree and the concrete binding, and then pass values in through setTitle and
 * setModel.
 */
package com.renmenia.banktransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ActionBannerBinding extends ViewDataBinding {

    @NonNull
    public final BorderlessButton actionButton;

    @NonNull
    public final ImageView iconView;

    /**
     * Read by the subclass when it rebinds; assign it through setModel so the change is marked
     * dirty and a rebind is requested.
     */
    @Bindable
    public ThemeModel mModel;

    @Bindable
    public String mTitle;

    @NonNull
    public final GDTextView primaryText;

    @NonNull
    public final GDTextView secondaryText;

    @NonNull
    public final GDTextView tertiaryText;

    @NonNull
    public final GDTextView footerText;

    public abstract void setTitle(String title);

    public abstract void setModel(ThemeModel model);

    /**
     * Each view argument is stored in the field of the same name, so a subclass must pass views in
     * exactly this order; 0 means no local fields are observed.
     */
    public ActionBannerBinding(Object _bindingComponent, View _root, BorderlessButton actionButton,
            ImageView iconView, GDTextView primaryText, GDTextView secondaryText,
            GDTextView tertiaryText, GDTextView footerText) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.footerText = footerText;
    }

    /**
     * attachToRoot is false, so root only lends layout parameters and the caller must add
     * getRoot() to a parent itself.
     */
    @NonNull
    public static ActionBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (ActionBannerBinding) ViewDataBinding.inflateInternal(inflater,
                com.renmenia.greendotmobilesdk.R.layout.gd_sdk_banktransfer_dialog_link_account, root, false, defaultComponent);
    }
}
