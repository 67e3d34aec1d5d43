/*
 * Abstract binding holding a title GDTextView, a value GDTextView and a bindable ThemeModel. It
 * defines no setter, and passing 0 to the base constructor means it observes no fields itself.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final GDTextView valueView;
    @Bindable
    public ThemeModel mModel;

    public TextPairBinding(Object _bindingComponent, View _root
        , GDTextView titleView
        , GDTextView valueView
    ) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.valueView = valueView;
    }
}
