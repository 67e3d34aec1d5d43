/*
 * Concrete subclass of BillPayScreenBinding that styles the list, the slot-0 view and the search
 * view from a ThemeModel. setModel stores the model, sets bit 0x1 under the lock, notifies id 57
 * and requests a rebind. executeBindings takes and clears the flags; when either bit is set it
 * reads colours from the model and passes them to the theme adapters. The view in slot 0 is kept
 * here as mboundView0, because the base class has no field for it.
 */
package com.renmenia.billpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.customviews.LoadingView;
import com.renmenia.commonui.components.searchView.GDSearchView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;

public final class BillPayFormBinding extends BillPayScreenBinding {

    /**
     * Views found by id fill slots 3 to 8; slots 0 to 2 hold the views whose tags the constructor
     * clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 0x1: model changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.form_toolbar, 3);
        sViewsWithIds.put(ViewIds.form_label, 4);
        sViewsWithIds.put(ViewIds.form_loading_view, 5);
        sViewsWithIds.put(ViewIds.form_empty_text, 6);
        sViewsWithIds.put(ViewIds.form_barrier, 7);
        sViewsWithIds.put(ViewIds.form_footer_text, 8);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public BillPayFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public BillPayFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LoadingView) bindings[5]
            , (GDTextView) bindings[6]
            , (RecyclerView) bindings[2]
            , (GDTextView) bindings[8]
            , (GDSearchView) bindings[1]
            , (GDToolbar) bindings[3]
            );
        // Clears the tags of the three views mapped outside sViewsWithIds, then sets the root tag
        // and schedules the first full bind.
        this.list.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(com.renmenia.theme.model.ThemeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = mModel;
        java.lang.String modelDividerColor = null;
        java.lang.Integer modelHintRes = null;
        java.lang.String modelHintText = null;
        java.lang.String modelBackgroundColor = null;
        java.lang.String modelBorderColor = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value stays null, and the adapters below are still
                // called with those nulls.
                if (model != null) {
                    // read model.dividerColor
                    modelDividerColor = model.getDividerColor();
                    // read model.hintRes
                    modelHintRes = model.getHintRes();
                    // read model.hintText
                    modelHintText = model.getHintText();
                    // read model.backgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                    // read model.borderColor
                    modelBorderColor = model.getBorderColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ThemeBindingAdapters.bindDivider(this.list, modelDividerColor);
            // Receives the whole model, which may be null, and null for its other three arguments.
            ThemeBindingAdapters.bindBackgroundShadow(this.list, model, null, null, null);
            // Only the background colour is supplied for mboundView0; the other corner arguments
            // are null.
            ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView0, null, modelBackgroundColor, null, null);
            // Only the border colour is passed to the search view style, and it is null when the
            // model is null.
            GDSearchView.bindSearchViewStyle(this.searchView, null, null, modelBorderColor, null);
        }
    }
}
