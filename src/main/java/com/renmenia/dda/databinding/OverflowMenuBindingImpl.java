/*
 * Concrete binding for the overflow menu dialog; it tints the icons and styles the containers from
 * a ThemeModel. The constructor maps the inflated views into slots, clears their binding tags and
 * marks everything dirty. setTheme sets dirty bit 1 and requests a rebind. executeBindings later
 * takes and clears the flags and pushes the theme's colors through ThemeBindingAdapters. Bit 1
 * means the theme changed and bit 2 means a full refresh, and either bit makes every themed view
 * rebind.
 */
package com.renmenia.dda.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class OverflowMenuBindingImpl extends OverflowMenuBinding {
    /**
     * Holds views found by id rather than by binding tag, placed in slots 11 to 14 of the mapped
     * array. Only slots 12, 13 and 14 reach the superclass; slot 11 is mapped but not kept.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout mboundView4;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.menuTitle, 11);
        sViewsWithIds.put(ViewIds.headerLayout, 12);
        sViewsWithIds.put(ViewIds.footerLayout, 13);
        sViewsWithIds.put(ViewIds.actionLayout, 14);
    }

    public OverflowMenuBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 15 is the slot count: the highest slot index, 14, plus one.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, null, sViewsWithIds));
    }

    public OverflowMenuBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (ImageView) objArr[2], (ImageView) objArr[6], (ImageView) objArr[5], (ConstraintLayout) objArr[12], (ConstraintLayout) objArr[1], (ImageView) objArr[10], (ImageView) objArr[9], (ConstraintLayout) objArr[14], (ImageView) objArr[8], (ImageView) objArr[7], (ConstraintLayout) objArr[13]);
        this.mDirtyFlags = -1;
        // Slots 0 to 10 are tagged views, and each has its tag cleared once mapped. Slot 0 is the
        // root LinearLayout, 3 is the FrameLayout and 4 is the inner LinearLayout.
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.iconTop.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[3];
        this.frameContainer = frameLayout;
        frameLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[4];
        this.mboundView4 = linearLayout;
        linearLayout.setTag(null);
        this.menuLayout.setTag(null);
        this.iconBottom.setTag(null);
        this.iconCenter.setTag(null);
        this.iconAlt.setTag(null);
        this.iconExtra.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 alone. executeBindings masks with 3, so this forces one pass over every
            // themed view even if setTheme was never called.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable code 57 is accepted, and its value is cast to ThemeModel. Any other value
        // type for 57 throws ClassCastException.
        if (57 != variableId) {
            return false;
        }
        setTheme((ThemeModel) variable);
        return true;
    }

    @Override
    public final void setTheme(ThemeModel themeModel) {
        this.mTheme = themeModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the binding was built with no observable local fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String dividerColor;
        String secondaryIconColor;
        String backgroundColor;
        String iconColor;
        synchronized (this) {
            // The flags are read and cleared together under the lock. A setTheme that lands after
            // this point sets bit 1 again and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThemeModel themeModel = this.mTheme;
        long themeDirty = dirtyFlags & 3;
        // With a null theme, every color stays null and the null theme itself is passed on. For
        // example, right after construction the flags are 2, so themeDirty is 2 and all views are
        // bound with nulls.
        if (themeDirty == 0 || themeModel == null) {
            dividerColor = null;
            secondaryIconColor = null;
            backgroundColor = null;
            iconColor = null;
        } else {
            dividerColor = themeModel.getDividerColor();
            secondaryIconColor = themeModel.getSecondaryIconColor();
            backgroundColor = themeModel.getBackgroundColor();
            iconColor = themeModel.getIconColor();
        }
        if (themeDirty != 0) {
            // The primary iconColor goes to iconStart, iconTop, iconCenter and iconExtra.
            // secondaryIconColor goes to iconEnd, iconBottom and iconAlt.
            ThemeBindingAdapters.bindColorFilter(this.iconStart, iconColor);
            ThemeBindingAdapters.bindColorFilter(this.iconEnd, secondaryIconColor);
            ThemeBindingAdapters.bindColorFilter(this.iconTop, iconColor);
            ThemeBindingAdapters.bindBackgroundColor(this.frameContainer, backgroundColor);
            ThemeBindingAdapters.bindDivider(this.mboundView4, dividerColor);
            ThemeBindingAdapters.bindBackgroundShadow(this.mboundView4, themeModel, null, null, null);
            ThemeBindingAdapters.bindModalBackground(this.menuLayout, themeModel);
            ThemeBindingAdapters.bindColorFilter(this.iconBottom, secondaryIconColor);
            ThemeBindingAdapters.bindColorFilter(this.iconCenter, iconColor);
            ThemeBindingAdapters.bindColorFilter(this.iconAlt, secondaryIconColor);
            ThemeBindingAdapters.bindColorFilter(this.iconExtra, iconColor);
        }
    }
}
