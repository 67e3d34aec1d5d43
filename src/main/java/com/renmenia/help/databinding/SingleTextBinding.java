/*
 * Abstract binding for a layout with one GDTextView and a bindable ThemeModel. bind wraps an
 * already inflated view as ResourceIdsMain.layoutSingleText, and subclasses implement setModel.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class SingleTextBinding extends ViewDataBinding {

    @Bindable
    public ThemeModel model;

    @NonNull
    public final GDTextView textView;

    public SingleTextBinding(Object _bindingComponent, View _root, GDTextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    public static SingleTextBinding bind(@NonNull View root) {
        // bind creates no views; it builds the binding over the given root and casts the result,
        // which fails if that binding does not extend this class.
        return (SingleTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root,
                ResourceIdsMain.layoutSingleText);
    }

    public abstract void setModel(ThemeModel model);
}
