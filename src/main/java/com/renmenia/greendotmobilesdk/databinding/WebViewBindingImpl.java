/*
 * Binding with no expressions that only maps the toolbar and web view into slots and clears the
 * root tag; each pass just resets the dirty flags.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class WebViewBindingImpl extends WebViewBinding {

    /**
     * The toolbar goes to slot 1 and the web view to slot 2 of the three-slot array.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 1);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.webView, 2);
    }

    public WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    /**
     * No expressions exist, so a pass only clears the flags.
     */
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

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The web view comes from slot 2 and the toolbar from slot 1, in the order the superclass
     * constructor expects; slot 0, the root LinearLayout, only has its tag cleared.
     */
    public WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.webview.MainWebView) bindings[2]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[1]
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
     * Declares no variables and returns true for every id without storing anything.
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
