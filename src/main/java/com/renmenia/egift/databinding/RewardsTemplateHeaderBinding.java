/*
 * Abstract data binding for a title and subtitle pair, themed by a ThemeModel item that a concrete
 * subclass applies through setItem.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RewardsTemplateHeaderBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView subtitleText;
    @Bindable
    public ThemeModel item;

    public RewardsTemplateHeaderBinding(Object _bindingComponent, View _root, GDTextView titleText, GDTextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static RewardsTemplateHeaderBinding bind(@NonNull View view) {
        // Binding checks the view against the theme_label layout ID, not an ID named after this
        // class.
        return (RewardsTemplateHeaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, ResourceIdsMain.theme_label);
    }

    /**
     * Subclasses decide how the item reaches the two text views.
     */
    public abstract void setItem(ThemeModel item);
}
