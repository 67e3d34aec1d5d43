/*
 * Styles the help search view and sets its hint from the model. setModel marks bit 0x1 and
 * invalidateAll bit 0x2; executeBindings copies and clears the bits, then restyles and rehints
 * when either was set.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class HelpSearchItemBinding extends HelpSearchBinding  {

    /**
     * All bits set until the constructor's invalidateAll writes 0x2.
     */
    public long mDirtyFlags = -1L;
    public HelpSearchItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots with no includes and no id lookups: the root layout (slot 0) and the search
        // view (slot 1) are both found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    public HelpSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((com.renmenia.commonui.components.searchView.GDSearchView) bindings[1]));
        this.searchView.setTag(null);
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 57 is accepted, and it goes to setModel; other ids return false.
        if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(com.renmenia.theme.model.ThemeModel Model) {
        this.model = Model;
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
        // Copying and clearing under the lock keeps a setModel made during binding for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = this.model;
        java.lang.String hintSearchView = null;
        java.lang.String hintColorSearchView = null;
        java.lang.String textColorSearchView = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the hint, hint color and text color all stay null and are
                // still applied, so the hint is set to null.
                if (model != null) {
                    hintSearchView = model.getHintText();
                    hintColorSearchView = model.getHintColor();
                    textColorSearchView = model.getTextColor();
                }
            // The hint color goes to the border, the text color to the cancel button and the hint
            // text to the search field.
            com.renmenia.commonui.components.searchView.GDSearchView.bindSearchViewStyle(this.searchView, null, null, hintColorSearchView, textColorSearchView);
            this.searchView.getInputView().setHint(hintSearchView);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
