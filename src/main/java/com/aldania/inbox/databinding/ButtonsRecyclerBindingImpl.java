/*
 * Concrete binding for the buttons-and-list layout. The constructor collects the views into an
 * array, clears their binding tags and marks everything dirty. setModel and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and, when
 * bit 1 or bit 4 is set, pushes the model's background color onto the empty-state view. The flags
 * are guarded by synchronized (this).
 */
package com.aldania.inbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.inbox.presentation.CategoryFilterDialog;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ButtonsRecyclerBindingImpl extends ButtonsRecyclerBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 are not listed, so
     * mapBindings finds those views by their binding tags instead.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(ViewIds.filterTitleText, 2);
        viewIdMap.put(ViewIds.filterRecyclerView, 3);
        viewIdMap.put(ViewIds.filterOutlinedButton, 4);
        viewIdMap.put(ViewIds.filterBorderlessButton, 5);
    }

    public ButtonsRecyclerBindingImpl(DataBindingComponent dataBindingComponent,
                                      @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIdMap));
    }

    public ButtonsRecyclerBindingImpl(DataBindingComponent dataBindingComponent,
                                      View view,
                                      Object[] objArr) {
        super(dataBindingComponent, view, (OutlinedButton) objArr[4], (BorderlessButton) objArr[5], (RecyclerView) objArr[3], (View) objArr[1]);
        // The title view is type-checked but not kept as a field.
        GDTextView titleText = (GDTextView) objArr[2];
        // Resets the tags that mapBindings used to locate slots 0 and 1.
        this.emptyState.setTag(null);
        ((FrameLayout) objArr[0]).setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with flag 4, so the first executeBindings applies the theme even
        // before a model arrives.
        invalidateAll();
    }

    @Override
    public void setModel(ThemeModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 1 marks the model as changed; OR keeps any bits already pending, such as 4 from
            // invalidateAll.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String backgroundColor;
        synchronized (this) {
            // Copying and zeroing under the lock means a setModel arriving mid-bind sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThemeModel model2 = this.model;
        // Mask 5 covers bit 1 (setModel) and bit 4 (invalidateAll). For example, flags 4 with no
        // model give a null color, which is still passed to the adapter below.
        if ((dirtyFlags & 5) == 0 || model2 == null) {
            backgroundColor = null;
        } else {
            backgroundColor = model2.getBackgroundColor();
        }
        if ((dirtyFlags & 5) != 0) {
            ThemeBindingAdapters.bindBackgroundColor(this.emptyState, backgroundColor);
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
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (57 == variableId) {
            setModel((ThemeModel) variable);
            return true;
        } else if (12 != variableId) {
            return false;
        } else {
            // The cast throws ClassCastException for a wrong type, but the value is not stored and
            // changes no view.
            CategoryFilterDialog categoryFilterDialog = (CategoryFilterDialog) variable;
            return true;
        }
    }
}
