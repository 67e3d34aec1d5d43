/*
 * Paints the dashboard's content layout and list background from a ThemeModel. setModel, or
 * setVariable with id 57, stores the model, sets dirty bit 0 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock; if bit 0 or 1 was set, it gives
 * both views the model's background color. The constructor maps six view slots and calls
 * invalidateAll, so a first pass runs with a null color before any model is set.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.imageview.AvatarImageView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeListBinding extends ThemeListBaseBinding {

    public static final SparseIntArray viewIdMap;

    static {
        // Puts views found by id into slots 2 to 5; slots 2, 3 and 4 become toolbar, iconView and
        // avatarView.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.listToolbar, 2);
        viewIdMap.put(ViewIds.listIcon, 3);
        viewIdMap.put(ViewIds.listAvatar, 4);
        viewIdMap.put(ViewIds.listScrollView, 5);
    }

    // bit 0: model changed, bit 1: full rebind requested
    public long dirtyFlags;

    public ThemeListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    public ThemeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (AvatarImageView) bindings[4]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[1]
                , (GDToolbar) bindings[2]
        );
        // All bits start set until invalidateAll below narrows the flags to 0x2.
        this.dirtyFlags = 0xffffffffffffffffL;

        // Only the two views that executeBindings writes have their tags cleared before the
        // binding registers itself on the root.
        contentLayout.setTag(null);
        listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 57 is the binding id of the model variable
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ThemeModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // ORing keeps a pending full-rebind bit, so 0x2 becomes 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under one lock, so a setModel during the pass leaves its
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = mModel;
        String modelBackgroundColor = null;

        // The mask 0x3 matches a model change or a full rebind. With a null model the color stays
        // null, and both views get null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelBackgroundColor = model.getBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.contentLayout, modelBackgroundColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.listView, modelBackgroundColor);
        }
    }
}
