/*
 * Binds a layout whose LinearLayout root holds a toolbar and a web view, both found by id and
 * passed to WebViewBaseBinding. The layout has no variables or bound expressions, so the dirty
 * word only tracks whether a pass is pending. executeBindings just clears it.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class ToolbarWebViewBinding extends WebViewBaseBinding {
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.webView, 2);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ToolbarWebViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the toolbar, 2 the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ToolbarWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type in slot 1 or 2 fails the cast; only the root, slot 0, has a
        // lookup tag to clear.
        super(bindingComponent, root
            , (GDToolbar) bindings[1]
            , (MainWebView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // With nothing bound, the pass only resets the flags, so hasPendingBindings returns false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
