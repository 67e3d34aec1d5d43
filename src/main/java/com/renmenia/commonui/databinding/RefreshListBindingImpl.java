/*
 * Binds a SwipeRefreshLayout screen that holds a RecyclerView and an included TextFrameBinding,
 * and forwards the ThemeModel into that child. setVariable stores the model and marks bit 0x2;
 * executeBindings hands the model to text.setModel and then runs the child's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each cover the child as well.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class RefreshListBindingImpl extends SwipeContainerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 the SwipeRefreshLayout, 1 a FrameLayout whose include puts the footer
        // layout into slot 2, and 3 the RecyclerView, found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[]{"gd_sdk_commonui_item_recycleview_foot"},
                new int[]{2},
                new int[]{ResourceIdsMain.gd_sdk_commonui_item_recycleview_foot});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.refresh_recycler_view, 3);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the binding created for the include, so it is cast to TextFrameBinding
        // rather than to a View.
        super(bindingComponent, root, (TextFrameBinding) bindings[2], (SwipeRefreshLayout) bindings[0]);
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        // This must come after super(), which assigns text from slot 2.
        setContainedBinding(this.text);
        FrameLayout mboundView1 = (FrameLayout) bindings[1];
        mboundView1.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        text.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child alone is enough to keep this binding pending.
        if (text.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is stored directly instead of through a setter, and then bit 0x2 is set and a
        // rebind is requested.
        if (57 == variableId) {
            this.model = (ThemeModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(57);
            requestRebind();
        } else {
            variableSet = false;
            return variableSet;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner to included bindings.
        text.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0, the included binding, with field id 0 sets bit 0x1; that bit starts a pass
        // that runs the child again but does not send the model again.
        if (localFieldId != 0) {
            return false;
        }
        TextFrameBinding ContentBinding = (TextFrameBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel Model = model;

        // Mask 0x6 covers a model change (0x2) and a full invalidation (0x4); a null model is
        // passed on unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.text.setModel(Model);
        }
        // This runs on every pass, so the child binds its own pending changes even when only bit
        // 0x1 was set.
        executeBindingsOn(text);
    }
}
