/*
 * Concrete header binding that maps the inflated views into five slots and applies the theme
 * model's background color to the avatar. setModel and invalidateAll only set bits in dirtyFlags
 * and request a rebind; executeBindings clears those bits under the lock and calls the background
 * adapter whenever either bit was set.
 */
package com.renmenia.personalinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.imageview.AvatarImageView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ProfileHeaderBindingImpl extends ProfileHeaderBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Views without a binding expression are found by id: toolbar in slot 2, cancel button in
        // slot 3 and action button in slot 4. Slots 0 and 1, the root layout and the avatar, are
        // reached through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.cancelButton, 3);
        sViewsWithIds.put(ViewIds.actionButton, 4);
    }

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    public long dirtyFlags = -1L;

    public ProfileHeaderBindingImpl(final DataBindingComponent dataBindingComponent, @NonNull final View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null , ProfileHeaderBindingImpl.sViewsWithIds));
    }

    public ProfileHeaderBindingImpl(final DataBindingComponent dataBindingComponent, final View root, final Object[] bindings) {
        // The superclass parameter order differs from the slot order, so each view is cast from
        // its own slot index here.
        super(dataBindingComponent, root, (AvatarImageView) bindings[1], (BorderlessButton) bindings[3], (OutlinedButton) bindings[4], (GDToolbar) bindings[2]);
        this.avatarImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ThemeModel model = this.model;
        String bgColor = null;
        // Either bit triggers the avatar update. For example, a fresh binding holds 0x2, and 0x2 &
        // 0x3 is nonzero; with a null model the adapter receives a null color.
        final long n = dirtyFlags & 0x3L;
        if (n != 0L && model != null) {
            bgColor = model.getBackgroundColor();
        }
        if (n != 0L) {
            ThemeBindingAdapters.bindBackgroundColor(this.avatarImage, bgColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No LiveData or observable fields are registered, so no field change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (57 == variableId) {
            this.setModel((ThemeModel)variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(final ThemeModel model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(57);
        this.requestRebind();
    }
}
