/*
 * Maps the root frame and the overlay image but binds no data. setVariable accepts the model id
 * without storing it, refreshOverlay does nothing, and executeBindings only clears the dirty
 * flags. hasPendingBindings therefore reports dirty after construction and clean once the first
 * execution has run.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ImageOverlayBinding extends ImageOverlayBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * invalidateAll sets this to 0x2 and executeBindings clears it; no other method in this class
     * sets bits.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.overlayImage, 1);
    }

    public ImageOverlayBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 holds the root frame layout and slot 1 the overlay image, keyed by its
        // view id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public ImageOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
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
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (57 == variableId) {
            // the model is accepted but not bound in this layout
            ThemeModel model = (ThemeModel) variable;
            // Returning true reports id 57 as handled even though the value is dropped; the cast
            // above still throws on a non-null value that is not a ThemeModel.
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void refreshOverlay() {}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view here takes a bound value, so executing only resets the flags that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
