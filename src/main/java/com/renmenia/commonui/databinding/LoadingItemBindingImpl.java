/*
 * Backs a loading row of a LoadingView and two GDTextViews through the TwoTextBinding parent. No
 * value flows into the views: the theme variable is accepted but discarded, and executeBindings
 * only clears the dirty flags, so the binding does no more than track whether a pass is pending.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.customviews.LoadingView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class LoadingItemBindingImpl extends TwoTextBinding {

    /**
     * Maps view ids to binding slots so that mapBindings can place these views into slots 1 to 3
     * by their ids; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.loading_view, 1);
        sViewsWithIds.put(ViewIds.loading_text_first, 2);
        sViewsWithIds.put(ViewIds.loading_text_second, 3);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public LoadingItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout and the three views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public LoadingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 become the two text fields of TwoTextBinding.
        super(bindingComponent, root, (GDTextView) bindings[2], (GDTextView) bindings[3]);
        LoadingView mboundView1 = (LoadingView) bindings[1];
        LinearLayout mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 57 returns true, so a caller that passes the theme sees it as accepted; any other id
        // returns false.
        if (57 == variableId) {
            // the model is accepted but not bound to any view
            ThemeModel Model = (ThemeModel) variable;
        } else {
            variableSet = false;
            return variableSet;
        }
        return variableSet;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole pass, which lets hasPendingBindings report false after
        // the first run.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
