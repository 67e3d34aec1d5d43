/*
 * Concrete subclass of ThemeSelectorBinding that applies a ThemeModel's background and divider
 * colours to the container and the inner list. setTheme stores the theme in mTheme, sets bit 0x1
 * under the lock, notifies id 57 and requests a rebind. executeBindings later takes and clears the
 * flags and, when either bit is set, reads both colours and calls the adapters. Variable id 57
 * goes through setTheme here, not through setModel.
 */
package com.renmenia.billpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;

public final class BillPayListItemBinding extends ThemeSelectorBinding {

    /**
     * Only the title, in slot 2, is found by id; the container and list in slots 0 and 1 have
     * their tags cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 0x1: theme changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.list_item_title, 2);
    }

    public BillPayListItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public BillPayListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (GDTextView) bindings[2]
            );
        this.listContainer.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1; because executeBindings tests 0x3
                // together, the result is the same.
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
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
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
        com.renmenia.theme.model.ThemeModel theme = mTheme;
        java.lang.String viewModelDividerColor = null;
        java.lang.String viewModelBackgroundColor = null;

        // For example, flags of 0x1 after setTheme give 0x1 & 0x3 = 0x1, so both colours are
        // re-read; flags of 0 make the pass a no-op.
        if ((dirtyFlags & 0x3L) != 0) {



                if (theme != null) {
                    viewModelDividerColor = theme.getDividerColor();
                    viewModelBackgroundColor = theme.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ThemeBindingAdapters.bindOuterCornerBackground(this.listContainer, null, viewModelBackgroundColor, null, null);
            ThemeBindingAdapters.bindDivider(this.itemList, viewModelDividerColor);
            // Receives the whole theme, possibly null, and null for its other three arguments.
            ThemeBindingAdapters.bindBackgroundShadow(this.itemList, theme, null, null, null);
        }
    }
}
