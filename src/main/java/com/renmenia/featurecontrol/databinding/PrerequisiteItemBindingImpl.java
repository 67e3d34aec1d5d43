/*
 * Applies the four row values to the views lazily. Each setter stores its value, sets its dirty
 * bit under the lock and requests a rebind. executeBindings then snapshots and clears the bits and
 * updates only the views whose own bit or the full-rebind bit is set.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

/**
 * Binds the row's texts and icon: title 0x2, subtitle 0x4, icon (badgeCount, a drawable id) 0x8,
 * theme 0x1; 0x10 is a full rebind.
 */
public final class PrerequisiteItemBindingImpl extends PrerequisiteItemBinding {

    /**
     * Slot 5 is found by the hidden item's view id, while slots 0 to 4 are found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.hiddenItemView, 5);
    }
    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public PrerequisiteItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public PrerequisiteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (View) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (GDTextView) bindings[3]
            , (GDTextView) bindings[4]
            );
        this.contentContainer.setTag(null);
        this.iconView.setTag(null);
        this.actionIcon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask of executeBindings, so the first pass runs even if no setter
            // did: title empty, subtitle hidden, icon untouched.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, and a value of the wrong type throws ClassCastException.
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        } else if (56 == variableId) {
            setTitle((String) variable);
        } else if (58 == variableId) {
            setSubtitle((String) variable);
        } else if (20 == variableId) {
            setBadgeCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTheme(ThemeModel theme) {
        // The value is stored before the bit is set, so a pass that sees the bit also sees the
        // value.
        this.mTheme = theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public final void setBadgeCount(Integer badgeCount) {
        this.mBadgeCount = badgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The theme bit 0x1 is in no mask, so setTheme alone schedules a pass that changes no
        // view.
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleView.setText(mTitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.subtitleView.setText(mSubtitle);
            this.subtitleView.setVisibility(mSubtitle == null || mSubtitle.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // A null badgeCount leaves the current image as it is, so a reused row keeps the icon it
        // showed before.
        if ((dirtyFlags & 0x18L) != 0 && mBadgeCount != null) {
            this.actionIcon.setImageResource(mBadgeCount);
        }
    }
}
