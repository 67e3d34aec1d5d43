/*
 * Paints the model's background color on both the root LinearLayout and the MainWebView.
 * WebViewBinding declares no setModel, so setVariable with id 57 stores the model itself, sets bit
 * 0, notifies and requests a rebind. The constructor's invalidateAll sets bit 1. executeBindings
 * clears the flags under the lock and applies the color once per pass. The toolbar is found by its
 * view id through viewIdMap.
 */
package com.renmenia.help.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class LinearWebViewBinding extends WebViewBinding {

    /**
     * Maps the toolbar's view id to slot 2, so mapBindings places it there by id.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit 0: model changed, bit 1: full rebind requested.
    public long dirtyFlags = -1;

    @NonNull
    public final LinearLayout linearLayout;

    static {
        viewIdMap.put(ViewIds.toolbar, 2);
    }

    public LinearWebViewBinding(DataBindingComponent component, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the MainWebView and 2 the toolbar.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIdMap));
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ThemeModel model = this.model;
        // Null when no dirty bit is set or the model is null; in the null-model case the adapters
        // receive null.
        final var dynamicBgColor = (dirtyFlags & 3L) == 0 || model == null ? null : model.getBackgroundColor();

        if ((dirtyFlags & 3L) != 0) {
            // The layout and the web view always receive the same value, so they cannot end up
            // with different backgrounds after a pass.
            ThemeBindingAdapters.bindBackgroundColor(linearLayout, dynamicBgColor);
            ThemeBindingAdapters.bindBackgroundColor(webView, dynamicBgColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bit 0; bit 1 still triggers the full pass.
            dirtyFlags = 0x2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _other, int _childBinderTableIndex) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            // The field is written before the dirty bit and the rebind request, so the pass that
            // follows reads the new model.
            model = (ThemeModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(57);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public LinearWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MainWebView) bindings[1]);
        var toolbar = (GDToolbar) bindings[2];
        this.linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
