/*
 * Abstract data binding for a footer layout holding a title text, a subtitle text and their
 * container; a concrete subclass supplies refresh.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class FooterBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final ConstraintLayout container;

    public FooterBinding(Object _bindingComponent, View _root, GDTextView titleText, GDTextView subtitleText, ConstraintLayout container) {
        // The 0 tells the base class that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    public static FooterBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default binding component and the footer layout
        // ID, then casts the result.
        return (FooterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, ResourceIdsMain.footer);
    }

    public abstract void refresh();
}
