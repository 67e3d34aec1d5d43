/*
 * Declares the binding for a form layout: its eleven views, from toolbar and input field to item
 * list and container, and two bindable inputs, a loading ObservableBoolean and a ThemeModel.
 * Instances come from inflate, and the concrete subclass implements setLoading and setTheme.
 */
package com.renmenia.egift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.AutoCompleteFormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeFormBinding extends ViewDataBinding {
    /**
     * As an ObservableBoolean, the loading flag can change its value without setLoading being
     * called again, unlike mTheme.
     */
    @Bindable
    public ObservableBoolean mIsLoading;
    @Bindable
    public ThemeModel mTheme;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final AutoCompleteFormEditText searchInput;
    @NonNull
    public final GDTextView hintText;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final BorderlessButton submitButton;
    @NonNull
    public final GDTextView errorText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final GDTextView footerText;
    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final RelativeLayout containerLayout;

    public ThemeFormBinding(Object _bindingComponent, View _root, GDTextView titleText,
            GDTextView subtitleText, AutoCompleteFormEditText searchInput, GDTextView hintText,
            ImageView clearIcon, BorderlessButton submitButton, GDTextView errorText,
            RecyclerView itemList, GDTextView footerText, GDToolbar toolBar,
            RelativeLayout containerLayout) {
        // One observed-field slot, for the subclass to register an observable against.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.searchInput = searchInput;
        this.hintText = hintText;
        this.clearIcon = clearIcon;
        this.submitButton = submitButton;
        this.errorText = errorText;
        this.itemList = itemList;
        this.footerText = footerText;
        this.toolbar = toolBar;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static ThemeFormBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so the caller attaches the returned root view; root only
        // provides layout parameters.
        return (ThemeFormBinding) ViewDataBinding.inflateInternal(inflater,
                ResourceIdsMain.theme_form_layout, root, false, defaultComponent);
    }

    public abstract void setLoading(ObservableBoolean loading);

    public abstract void setTheme(ThemeModel model);
}
