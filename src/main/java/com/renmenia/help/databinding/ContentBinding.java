/*
 * Abstract binding for the layout ResourceIdsMain.gd_sdk_help_v2_item_error_layout. Its static
 * bind attaches an already-inflated view tree to that layout and casts the result, and concrete
 * subclasses supply refreshViews.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class ContentBinding extends ViewDataBinding {
    public ContentBinding(Object _bindingComponent, View _root) {
        // The zero tells ViewDataBinding that no observable local fields are tracked, which is why
        // the subclass's onFieldChange can always return false.
        super(_bindingComponent, _root, 0);
    }

    public static ContentBinding bind(@NonNull View rootView) {
        return (ContentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), rootView, ResourceIdsMain.gd_sdk_help_v2_item_error_layout);
    }

    public abstract void refreshViews();
}
