/*
 * Wraps an included transaction detail layout under a toolbar. It forwards theme, label, subtitle,
 * badge count and adapter values into that nested ListItemBinding, and colours the root layout
 * from the theme. Each setter marks its own dirty bit. executeBindings copies only the changed
 * values into the child's setters, then runs the child's bindings at once so both update in the
 * same pass. invalidateAll, hasPendingBindings and setLifecycleOwner are also passed to the child,
 * so the two behave as one unit.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.renmenia.commonui.adapter.LinearDataAdapter;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.databinding.ListItemBinding;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ToolbarTransactionBinding extends ToolbarThemeBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ListItemBinding transactionBinding;

    static {
        // Three slots: the root in 0, the included layout in 1 and the toolbar in 2; the include
        // is registered under the view at index 0.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"gd_sdk_commonui_transaction_detail"},
                new int[] {1},
                new int[] {ResourceIdsMain.gd_sdk_commonui_transaction_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 2);
    }

    // One bit per variable; 0x20 requests a full rebind.
    public long mDirtyFlags = -1L;

    public ToolbarTransactionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ToolbarTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (GDToolbar) bindings[2]);
        this.transactionBinding = (ListItemBinding) bindings[1];
        // Marks this binding as the child's container, so rebind requests from the child are
        // handled through this binding.
        setContainedBinding(this.transactionBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        // The child is invalidated as well, so a full rebind also reaches the included layout.
        transactionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own mask is
        // zero.
        if (transactionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner so any lifecycle-aware data in it follows this
        // screen.
        transactionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 57, 4, 62, 11 and 20 map to theme, label, adapter, subtitle and badge count; any
        // other id returns false.
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        } else if (4 == variableId) {
            setLabel((String) variable);
        } else if (62 == variableId) {
            setAdapter((LinearDataAdapter) variable);
        } else if (11 == variableId) {
            setSubtitle((String) variable);
        } else if (20 == variableId) {
            setBadgeCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setThemeModel(ThemeModel themeModel) {
        this.themeModel = themeModel;
        synchronized (this) {
            // Bit layout: 0x1 theme, 0x2 label, 0x4 adapter, 0x8 subtitle, 0x10 badge count.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setAdapter(LinearDataAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(62);
        requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void setBadgeCount(Integer badgeCount) {
        this.badgeCount = badgeCount;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThemeModel themeModel = this.themeModel;
        String label = this.label;
        LinearDataAdapter adapter = this.adapter;
        String subtitle = this.subtitle;
        Integer badgeCount = this.badgeCount;

        String backgroundColor = null;
        // Example: setting only the badge count gives mask 0x10, so only the 0x30 check passes and
        // setBadgeCount alone reaches the child; the mask 0x20 from invalidateAll passes every
        // check.
        if ((dirtyFlags & 0x21L) != 0) {
            if (themeModel != null) {
                backgroundColor = themeModel.getBackgroundColor();
            }
        }

        if ((dirtyFlags & 0x21L) != 0) {
            // The theme goes both to the child and, as a background colour, to the root layout; a
            // null theme passes null to both.
            this.transactionBinding.setThemeModel(themeModel);
            ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, backgroundColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.transactionBinding.setBadgeCount(badgeCount);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The label becomes the child's title.
            this.transactionBinding.setTitle(label);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.transactionBinding.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.transactionBinding.setAdapterItem(adapter);
        }
        // Running the child's bindings here applies the values just set on it in this same pass,
        // rather than leaving them for a separately scheduled rebind.
        executeBindingsOn(transactionBinding);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }
}
