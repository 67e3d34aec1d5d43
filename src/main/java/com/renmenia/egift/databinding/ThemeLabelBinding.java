/*
 * Declares the abstract binding for a single themed title view, with a bindable `themeModel` and
 * no observable slots.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeLabelBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView titleView;
    @Bindable
    public ThemeModel themeModel;

    public ThemeLabelBinding(Object bindingComponent, View root, GDTextView titleView) {
        // Zero local observable slots are reserved, since nothing here is watched.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
    }

}
