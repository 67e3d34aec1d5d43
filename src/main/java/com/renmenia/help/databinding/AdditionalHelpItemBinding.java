/*
 * Holds an icon and a title view for a help list item; a concrete subclass fills both references
 * and implements reset, and bind attaches to a view already inflated from the simple item layout.
 */
package com.renmenia.help.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class AdditionalHelpItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final GDTextView title;

    public AdditionalHelpItemBinding(Object _bindingComponent, View _root, ImageView icon,
        GDTextView title) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.title = title;
    }

    public abstract void reset();

    /**
     * The cast throws if the view's layout maps to a binding of another type.
     */
    public static AdditionalHelpItemBinding bind(@NonNull View view) {
        return (AdditionalHelpItemBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
            ResourceIdsMain.gd_sdk_help_simple_item);
    }

}
