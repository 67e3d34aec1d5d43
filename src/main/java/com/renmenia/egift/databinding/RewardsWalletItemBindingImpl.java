/*
 * Applies a ThemeModel to a wallet item: the root layout's background color, the text color of
 * both texts and the text size of the first. setTheme stores the theme, sets dirty bit 0x1 and
 * schedules a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * under the lock and runs every adapter when either bit is set.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class RewardsWalletItemBindingImpl extends RewardsWalletItemBinding {
    /**
     * The view found by header_content_layout goes to slot 4 and becomes rlCards; header_frame's
     * view goes to slot 5.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, so both bits that executeBindings tests are pending before the first setter
     * runs.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put( ViewIds.header_content_layout, 4);
        viewIdMap.put( ViewIds.header_frame, 5); }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public RewardsWalletItemBindingImpl(DataBindingComponent bindingComponent, @NonNull
                                            View root) {
        // Six slots, indices 0 to 5, the highest being header_frame at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    public RewardsWalletItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (GDTextView) bindings[2]
                , (GDTextView) bindings[3]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        // Clears binding tags on the views the adapters write to, along with the FrameLayout at
        // slot 0 just above.
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTheme(ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String themeBackgroundColor = null;
        java.lang.Integer themeTextSize = null;
        java.lang.String themeTextColor = null;
        ThemeModel theme = mTheme;

        // Example: after setTheme the flags are 0x1, and 0x1 & 0x3 is nonzero, so the three values
        // are read; after only invalidateAll the flags are 0x2, with the same result. A null theme
        // leaves all three null, and the adapters are still called with null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (theme != null) {
                themeTextColor = theme.getTextColor();
                themeTextSize = theme.getTextSize();
                themeBackgroundColor = theme.getBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeBackgroundColor);
            ThemeBindingAdapters.bindTextColor(this.primaryText, themeTextColor);
            TextViewBindingsKt.bindTextSize(this.primaryText, themeTextSize);
            // secondaryText takes only the color; its text size is not bound here.
            ThemeBindingAdapters.bindTextColor(this.secondaryText, themeTextColor);
        }
    }
}
