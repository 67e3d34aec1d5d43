/*
 * Abstract binding for the layout ResourceIdsMain.gd_sdk_help_item_tile_layout, holding an icon, a
 * label and the container around them, plus a bindable theme. The static bind attaches an
 * already-inflated view to that layout and casts the result. setTheme on the subclass then colors
 * the icon and the label.
 */
package com.renmenia.help.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ImageLabelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout labelContainer;
    @NonNull
    public final GDTextView labelView;
    @Bindable
    public ThemeModel theme;

    public ImageLabelBinding(Object _bindingComponent, View _root, ImageView iconView, LinearLayout labelContainer, GDTextView labelView) {
        // No observable local fields are tracked, so only setTheme triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.labelContainer = labelContainer;
        this.labelView = labelView;
    }

    public static ImageLabelBinding bind(@NonNull View rootView) {
        return (ImageLabelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), rootView, ResourceIdsMain.gd_sdk_help_item_tile_layout);
    }

    public abstract void setTheme(@Nullable ThemeModel theme);
}
