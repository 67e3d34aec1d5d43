/*
 * Declares the view holder for a borderless row: a label, a button and a bindable theme model,
 * plus a bind entry that wraps a view that has already been inflated.
 */
package com.renmenia.settings.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class BorderlessRowBinding extends ViewDataBinding {
    @NonNull
    public final com.renmenia.commonui.components.buttons.BorderlessButton button;

    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView label;

    @Bindable
    public com.renmenia.theme.model.ThemeModel mModel;

    public BorderlessRowBinding(java.lang.Object _bindingComponent,
            android.view.View _root,
            com.renmenia.commonui.components.buttons.BorderlessButton button,
            com.renmenia.commonui.components.textView.GDTextView label) {
        // Zero local observable fields, so nothing inside the model is watched and new values
        // arrive only through setModel.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.label = label;
    }

    public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);

    public static BorderlessRowBinding bind(@NonNull android.view.View view) {
        // The cast holds only when the view was inflated from the borderless row layout whose id
        // is passed here.
        return (BorderlessRowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                ResourceIdsMain.borderlessRowLayout);
    }
}
