/*
 * Binds a footer layout to ButtonBarBinding. The constructor maps the root's views into an array,
 * takes the button and container from it, then schedules a first bind pass. The theme is the only
 * variable it accepts. Because executeBindings only clears the dirty flags, a bind pass changes no
 * view, and the flags only track whether a pass is pending.
 */
package com.renmenia.documentcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ButtonFooterBinding extends ButtonBarBinding  {

    /**
     * Bit 0x2 marks a full rebind; any nonzero value makes hasPendingBindings return true until
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags  = -1L;

    /**
     * Maps view ids to slots in the bindings array; slots 1 and 2 are filled during mapping but no
     * field keeps them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.footerGuideline, 1);
        sViewsWithIds.put(ViewIds.footerImage, 2);
        sViewsWithIds.put(ViewIds.footerButton, 3);
    }

    public ButtonFooterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: slot 0 becomes container and slot 3 becomes actionButton in
        // the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public ButtonFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BorderlessButton) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.container.setTag(null);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 57 returns true, so a caller can tell the theme was accepted; every other id
        // returns false and is ignored.
        if (57 == variableId) {
            // the theme is accepted but not used by this layout
            ThemeModel theme = (ThemeModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void updateActions() {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
