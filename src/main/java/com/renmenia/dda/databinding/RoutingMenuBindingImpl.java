/*
 * Concrete binding for the routing menu dialog; it applies a ThemeModel's text size, icon tint,
 * divider, shadow and background colors. Construction maps the inflated views into 18 slots,
 * clears the tags of the tagged views and invalidates everything. setTheme sets dirty bit 1.
 * executeBindings snapshots and clears the flags, then rebinds every themed view when bit 1 or bit
 * 2 is set.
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

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class RoutingMenuBindingImpl extends RoutingMenuBinding {
    /**
     * Holds id-only views, placed in slots 7 to 17. Slots 10, 13, 16 and 17 become description,
     * status, subtitle and progress; the other slots are mapped but not kept.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout frameContainer;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.routingTitle, 7);
        sViewsWithIds.put(ViewIds.descriptionLayout, 8);
        sViewsWithIds.put(ViewIds.descriptionLabel, 9);
        sViewsWithIds.put(ViewIds.description, 10);
        sViewsWithIds.put(ViewIds.actionLayout, 11);
        sViewsWithIds.put(ViewIds.statusLabel, 12);
        sViewsWithIds.put(ViewIds.status, 13);
        sViewsWithIds.put(ViewIds.subtitleLayout, 14);
        sViewsWithIds.put(ViewIds.subtitleLabel, 15);
        sViewsWithIds.put(ViewIds.subtitle, 16);
        sViewsWithIds.put(ViewIds.progress, 17);
    }

    public RoutingMenuBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, null, sViewsWithIds));
    }

    public RoutingMenuBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots 0 to 6 are tagged views: 0 is the root LinearLayout and 3 is the FrameLayout.
        // title comes from tagged slot 6, not from id slot 7.
        super(dataBindingComponent, view, (GDTextView) objArr[6], (GDTextView) objArr[16], (GDTextView) objArr[10], (ImageView) objArr[2], (LinearLayout) objArr[4], (GDProgressView) objArr[17], (GDTextView) objArr[5], (GDTextView) objArr[13], (ConstraintLayout) objArr[1]);
        // This value is overwritten by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        // Only tagged views have their tags cleared. description, status, subtitle and progress
        // come from id slots and are left as they are.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[3];
        this.frameContainer = frameLayout;
        frameLayout.setTag(null);
        this.amount.setTag(null);
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding return this binding from the root view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full rebind through the mask of 3 in executeBindings.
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
        // Code 57 is the only variable accepted, and its value is cast to ThemeModel.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String dividerColor;
        Integer textSize;
        String backgroundColor;
        String iconColor;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a theme set after this snapshot
            // marks bit 1 again and triggers its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThemeModel themeModel = this.mTheme;
        long themeDirty = dirtyFlags & 3;
        // With no theme, all four values stay null. For example, at the first bind the flags are
        // 2, so themeDirty is 2 and title and amount get a null text size.
        if (themeDirty == 0 || themeModel == null) {
            dividerColor = null;
            textSize = null;
            backgroundColor = null;
            iconColor = null;
        } else {
            dividerColor = themeModel.getDividerColor();
            textSize = themeModel.getTextSize();
            backgroundColor = themeModel.getBackgroundColor();
            iconColor = themeModel.getIconColor();
        }
        if (themeDirty != 0) {
            // title and amount share the theme's text size, and the container gets both the
            // divider and the shadow.
            TextViewBindingsKt.bindTextSize(this.title, textSize);
            ThemeBindingAdapters.bindColorFilter(this.icon, iconColor);
            ThemeBindingAdapters.bindDivider(this.container, dividerColor);
            ThemeBindingAdapters.bindBackgroundShadow(this.container, themeModel, null, null, null);
            ThemeBindingAdapters.bindBackgroundColor(this.frameContainer, backgroundColor);
            TextViewBindingsKt.bindTextSize(this.amount, textSize);
            ThemeBindingAdapters.bindModalBackground(this.rootLayout, themeModel);
        }
    }
}
