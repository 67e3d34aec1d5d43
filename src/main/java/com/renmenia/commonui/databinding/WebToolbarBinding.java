/*
 * Binds a layout of a toolbar and a web view under a root LinearLayout without applying any
 * values. The only dirty bit, 0x1, comes from invalidateAll, and executeBindings just clears it.
 * What the class does is locate the views and hand them to the superclass.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class WebToolbarBinding extends ToolbarWebBinding {

    public static final SparseIntArray viewIdsMap;

    public long dirtyFlags = -1L;

    static {
        viewIdsMap = new SparseIntArray();
        // The toolbar and the web view are found by id and go into slots 1 and 2; the root in slot
        // 0 comes from its binding tag.
        viewIdsMap.put(ViewIds.toolbar, 1);
        viewIdsMap.put(ViewIds.webView, 2);
    }

    public WebToolbarBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, (ViewDataBinding.IncludedLayouts) null, viewIdsMap));
    }

    public WebToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[1]
            , (com.renmenia.commonui.components.webview.MainWebView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the bits is all a pass does, so hasPendingBindings turns false after the first
        // execution.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
