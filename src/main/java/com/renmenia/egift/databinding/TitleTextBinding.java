/*
 * Declares a binding that holds a single title text view, attached to an existing view through
 * bind with title_text_layout, and leaves refreshViews to the subclass.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class TitleTextBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView title;

    public TitleTextBinding(Object _bindingComponent, View _root, GDTextView title) {
        // No observed-field slots, so nothing bound here is watched for changes.
        super(_bindingComponent, _root, 0);
        this.title = title;
    }

    public static TitleTextBinding bind(@NonNull View view) {
        return (TitleTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                ResourceIdsMain.title_text_layout);
    }

    public abstract void refreshViews();
}
