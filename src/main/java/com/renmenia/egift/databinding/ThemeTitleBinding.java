/*
 * Colours a title row's divider with the theme's background colour. Setting the theme marks dirty
 * bit 1, and `invalidateAll` sets bit 2. `executeBindings` snapshots and clears the mask under the
 * lock, then rebinds the divider whenever either bit was set. The title text gets no bindings
 * here.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

/**
 * Extends `ThemeItemBinding`, whose constructor takes the divider, the container and the title
 * text.
 */
public final class ThemeTitleBinding extends ThemeItemBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public ThemeTitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, numbered 0–2. Slot 2 is the title text from `viewIdMap`, while slots 0 and
        // 1 hold the root and divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    public ThemeTitleBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The root `ConstraintLayout` in slot 0 becomes the `container`, and slot 1 is cast to a
        // plain `View` for the divider.
        super(bindingComponent, root, (View) objects[1], (ConstraintLayout) objects[0], (GDTextView) objects[2]);

        this.dirtyFlags = -1L;
        this.divider.setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ThemeModel themeModel = this.mTheme;
        String title_divider = null;
        long themeDirty;
        // `themeDirty` keeps the masked bits but is not read again. The check below repeats the
        // same test.
        if ((themeDirty = flags & 3L) != 0L) {

            if (themeModel != null) {
                title_divider = themeModel.getBackgroundColor();
            }
        }

        // With a null theme, `title_divider` stays null and is still passed to the adapter.
        if ((3L & flags) != 0L) {
            ThemeBindingAdapters.bindBackgroundColor(this.divider, title_divider);
        }

    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is nonzero under mask 3, so a full invalidation also recolours the divider.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (57 == variableId) {
            // Variable id 57 is the only one this layout accepts. Other ids return false.
            this.setTheme((ThemeModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void setTheme(@Nullable ThemeModel theme) {
        this.mTheme = theme;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * No observables are registered, so field changes never cause a rebind.
     */
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap = new SparseIntArray();

        viewIdMap.put(ViewIds.theme_title_text, 2);
    }

}
