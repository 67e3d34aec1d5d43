/*
 * Binds a layout whose only view is the title text and which takes nothing from the theme.
 * setVariable accepts the theme id without storing it, and executeBindings only clears the dirty
 * flags, so the title keeps whatever it was inflated with.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeEmptyBinding extends TitleTextBinding {
    public long dirtyFlags = -1;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 only makes hasPendingBindings report true until the next pass clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public ThemeEmptyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id map: slot 0 is the title view itself, passed to the superclass as
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    @SuppressWarnings("unchecked")
    public ThemeEmptyBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (GDTextView) bindings[0]
        );
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (57 == variableId) {
            // The layout binds nothing from the theme; the value is only type-checked.
            ThemeModel theme = (ThemeModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void refreshViews() {
    }
    @Override
    public final void executeBindings() {
        // Clears the pending state so hasPendingBindings turns false; no view is changed.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
