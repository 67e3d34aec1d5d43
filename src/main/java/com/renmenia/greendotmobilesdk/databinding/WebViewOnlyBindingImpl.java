/*
 * Binding for a layout that holds one web view and no expressions. Construction maps two slots,
 * clears the root tag and schedules a pass that only resets the dirty flags.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class WebViewOnlyBindingImpl extends WebViewOnlyBinding {

    /**
     * The standalone web view has an id but no expression and fills slot 1.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.standaloneWebView, 1);
    }

    public WebViewOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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

    /**
     * Sets the single flag bit, so hasPendingBindings reports true until the next pass clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the root LinearLayout, whose lookup tag is cleared; invalidateAll then replaces
     * the all-ones initial flags.
     */
    public WebViewOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.webview.MainWebView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Declares no variables; it returns true for any id while storing nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
