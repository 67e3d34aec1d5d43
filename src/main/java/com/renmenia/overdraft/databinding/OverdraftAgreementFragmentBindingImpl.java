/*
 * Binding for the agreement layout that applies the theme to the top overlay and to the content
 * panel's background. A dirty-flag word records what changed: bit 0x1 for a new theme, bit 0x2 for
 * a full invalidate. requestRebind schedules executeBindings, which clears the flags under the
 * lock and applies the theme again when either bit is set.
 */
package com.renmenia.overdraft.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class OverdraftAgreementFragmentBindingImpl extends OverdraftAgreementFragmentBinding {

    /**
     * Maps view ids to slots in the bindings array for views found by id instead of by binding
     * tag; slots 3 to 6 become toolbar, webView, cancelButton and confirmButton.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.webView, 4);
        sViewsWithIds.put(ViewIds.cancelButton, 5);
        sViewsWithIds.put(ViewIds.confirmButton, 6);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;
    public OverdraftAgreementFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root ConstraintLayout, 1 and 2 are the tagged overlay and content
        // views, and 3 to 6 are the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public OverdraftAgreementFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[1]
            , (LinearLayout) bindings[2]
            , (OutlinedButton) bindings[6]
            , (BorderlessButton) bindings[5]
            , (GDToolbar) bindings[3]
            , (MainWebView) bindings[4]
            );
        this.overlay.setTag(null);
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so a pending 0x1 is dropped, but 0x2 alone still
                // passes the 0x3 check and every binding still runs.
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
        // 57 is the binding variable id of the theme
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(ThemeModel Theme) {
        this.theme = Theme;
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
            // Flags are copied and zeroed under one lock, so a change made while bindings run
            // marks a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String surfaceColor = null;
        ThemeModel theme = this.theme;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so the
        // adapters run even with a null theme and a null surface color.
        if ((dirtyFlags & 0x3L) != 0) {
                if (theme != null) {
                    surfaceColor = theme.getSurfaceColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindTopShadow(this.overlay, theme);
            ThemeBindingAdapters.bindOuterCornerBackground(this.contentLayout, null, surfaceColor, null, null);
        }
    }
}
