/*
 * Concrete binding for the toolbar-with-text layout. The constructor fills the three view fields
 * from the mapped array, clears the root's binding tag and marks the binding dirty.
 * executeBindings only resets the flags because nothing in the layout is bound to data.
 */
package com.aldania.inbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class TextToolbarBindingImpl extends TextToolbarBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // These slot numbers decide which view each field gets: primary text is slot 3, secondary
        // 2, toolbar 1, and the root stays in slot 0.
        viewIdMap.put(ViewIds.toolbar, 1);
        viewIdMap.put(ViewIds.secondaryText, 2);
        viewIdMap.put(ViewIds.primaryText, 3);
    }

    public TextToolbarBindingImpl(DataBindingComponent dataBindingComponent,
                                  @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIdMap));
    }

    public TextToolbarBindingImpl(DataBindingComponent dataBindingComponent,
                                  View view,
                                  Object[] objArr) {
        super(dataBindingComponent, view, (GDTextView) objArr[3], (GDTextView) objArr[2], (GDToolbar) objArr[1]);
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void refreshViews() {

    }

    @Override
    public void executeBindings() {
        // No views depend on data, so a rebind just clears the pending bits, making
        // hasPendingBindings false again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        if (57 != variableId) {
            return false;
        }
        // The theme is cast and dropped, so setting it has no visible effect; every other id
        // returns false.
        ThemeModel themeModel = (ThemeModel) variable;
        return true;
    }
}
