/*
 * Applies theme colours and the button corner radius to a borderless row. setModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings later takes and clears those
 * bits under the lock, reads the model once, and pushes its values to the button and label through
 * the theme adapters. A null model still runs every adapter, with null values.
 */
package com.renmenia.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.renmenia.theme.model.ThemeModel;

public final class BorderlessRowBindingImpl extends BorderlessRowBinding {

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidation; the constructor's invalidateAll
     * call replaces this all-ones start value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public BorderlessRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the label and 2 the button; there are no
        // includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    public BorderlessRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[2]
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
                );
        // Clears the layout tags that mapBindings used to find these views.
        this.button.setTag(null);
        this.label.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 57 is the model's variable id; any other id is refused with false and changes nothing.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(ThemeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTextColor = null;
        java.lang.String modelButtonTextColor = null;
        java.lang.String modelButtonBackgroundColor = null;
        java.lang.Integer modelButtonCornerRadius = null;
        com.renmenia.theme.model.ThemeModel model = mModel;

        // The 0x3 mask covers both bits, so a new model and a full invalidation take the same
        // path; for example 0x1 & 0x3 = 0x1, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    modelTextColor = model.getTextColor();
                    modelButtonCornerRadius = model.getButtonCornerRadius();
                    modelButtonBackgroundColor = model.getButtonBackgroundColor();
                    modelButtonTextColor = model.getButtonTextColor();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.button, modelButtonTextColor);
        // The button takes both its radius and its fill colour from the model; the last argument
        // is null.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.button, modelButtonCornerRadius, modelButtonBackgroundColor, null);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.label, modelTextColor);
    }

}

}
