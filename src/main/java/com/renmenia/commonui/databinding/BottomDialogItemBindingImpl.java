/*
 * Binds one bottom-dialog row. The constructor maps the inflated tree into an array, passes the
 * icon, container and title views to the superclass, then forces a full first pass. Setters mark
 * what changed as a bit in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits and writes the item's name into the title. Setting the theme stores it but
 * does not trigger a rebind.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class BottomDialogItemBindingImpl extends BottomDialogItemBinding  {

    /**
     * Views without binding expressions are looked up by id into slots 2 and 3, so mapBindings can
     * still place both icons in the array.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.bottomDialogItemIcon, 2);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.bottomDialogItemSecondIcon, 3);
    }

    public BottomDialogItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array for slots 0 to 3: the container is at 0 and the title at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public BottomDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x4 alone. executeBindings masks with 0x6, so
                // this one bit still makes the first pass set the title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            // the theme model is accepted but not bound in this layout
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (41 == variableId) {
            setBottomDialogItem((com.renmenia.commonui.bottomdialog.recycleview.BottomDialogItem.SimpleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void refresh() {
    }
    @Override
    public void setTheme(@Nullable com.renmenia.theme.model.ThemeModel theme) {
        // kept only; no view of this layout reads the theme
        this.mTheme = theme;
    }
    @Override
    public void setBottomDialogItem(@Nullable com.renmenia.commonui.bottomdialog.recycleview.BottomDialogItem.SimpleItem BottomDialogItem) {
        this.bottomDialogItem = BottomDialogItem;
        synchronized(this) {
            // Bit 0x2 marks the item. Together with the 0x4 full-refresh bit it forms the 0x6 mask
            // checked in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the same lock the setters use, so a setter that
            // runs during binding marks a new pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bottomDialogItemItemName = null;
        com.renmenia.commonui.bottomdialog.recycleview.BottomDialogItem.SimpleItem bottomDialogItem = this.bottomDialogItem;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves the name null, and that null is what gets passed to the
                // title.
                if (bottomDialogItem != null) {
                    // read bottomDialogItem.getItemName()
                    bottomDialogItemItemName = bottomDialogItem.getItemName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bottomDialogItemItemName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): bottomDialogItem
        flag 2 (0x4L): null
    flag mapping end*/
}
