/*
 * Binds a layout whose root LinearLayout holds a toolbar and a web view, painting the backgrounds
 * of the root and the web view with a ThemeModel's background color. The constructor maps the
 * views into slots, clears their tags and schedules a first rebind. setModel and setVariable
 * record a dirty bit and request a rebind. executeBindings later takes and clears the bits under
 * the object's lock and applies the color; bit 0x1 marks a new model and 0x2 a full invalidation.
 */
package com.renmenia.help.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class HelpToolbarWebViewBinding extends ToolbarWebViewBinding  {

    /**
     * Puts the toolbar's id at slot 2 of the three-slot array that mapBindings fills; the
     * constructor reads slot 0 as the root and slot 1 as the web view.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(ViewIds.helpWebViewToolbar, 2);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public HelpToolbarWebViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdIndex));
    }
    public HelpToolbarWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (GDToolbar) bindings[2]
            , (MainWebView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending model bit is replaced by the
                // full-invalidation bit; both lie inside the 0x3 mask in executeBindings, so the
                // color is still reapplied.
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
        // Only binding id 57, the model, is accepted; any other id returns false so the caller
        // knows it was not handled here.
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
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any bit that setModel sets during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel model = this.model;
        String modelBackgroundColor = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no model the color stays null, and null is still passed to both adapter
                // calls.
                if (model != null) {
                    modelBackgroundColor = model.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelBackgroundColor);
            ThemeBindingAdapters.bindBackgroundColor(this.webView, modelBackgroundColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
