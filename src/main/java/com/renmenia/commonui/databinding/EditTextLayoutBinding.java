/*
 * Abstract binding holder for an edit-text layout: it keeps the GDEditText and its
 * LinearLayoutCompat container and exposes a bindable ThemeModel whose setter a subclass
 * implements.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.editText.GDEditText;
import com.renmenia.theme.model.ThemeModel;

public abstract class EditTextLayoutBinding extends ViewDataBinding {
    @NonNull
    public final GDEditText editText;
    @NonNull
    public final LinearLayoutCompat containerLayout;
    @Bindable
    public ThemeModel themeModel;

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);

    /**
     * The trailing 0 tells ViewDataBinding there are no observable local fields to watch for this
     * layout.
     */
    public EditTextLayoutBinding(Object component, View view, GDEditText editText, LinearLayoutCompat containerLayout) {
        super(component, view, 0);
        this.editText = editText;
        this.containerLayout = containerLayout;
    }
}
