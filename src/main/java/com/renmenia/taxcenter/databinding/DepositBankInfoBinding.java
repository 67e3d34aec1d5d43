/*
 * Binds a themed bank-information card. The constructor takes the card, its container and five
 * text views out of the inflated view tree, and executeBindings applies the theme's text size,
 * corner radius, divider color and shadow to them. setTheme or setVariable stores a ThemeModel and
 * sets bit 0x1, and invalidateAll sets 0x2. requestRebind then leads to executeBindings, which
 * reads and clears the bits under the object lock and runs one block when either bit is set.
 */
package com.renmenia.taxcenter.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class DepositBankInfoBinding extends TextListBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills; slots 4 to 12 come from
     * here, and slots 0 to 3 are the views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.bankInfoFirstRow, 4);
        viewIds.put(ViewIds.bankInfoFirstRowLabel, 5);
        viewIds.put(ViewIds.bankInfoFirstRowValue, 6);
        viewIds.put(ViewIds.bankInfoSecondRow, 7);
        viewIds.put(ViewIds.bankInfoSecondRowLabel, 8);
        viewIds.put(ViewIds.bankInfoSecondRowValue, 9);
        viewIds.put(ViewIds.bankInfoThirdRow, 10);
        viewIds.put(ViewIds.bankInfoThirdRowLabel, 11);
        viewIds.put(ViewIds.bankInfoThirdRowValue, 12);
    }

    @NonNull
    public final MaterialCardView cardView0;
    @NonNull
    public final android.widget.LinearLayout container;
    public long dirtyFlags;

    public DepositBankInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View rootView) {
        // Thirteen slots, one for each index from 0 to 12.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 13, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    public DepositBankInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View rootView, Object[] extraBindings) {
        // By the table above, slot 6 is the first-row value, 9 the second-row value and 12 the
        // third-row value, so the third row's view is passed before the second's.
        super(bindingComponent, rootView, (com.renmenia.commonui.components.textView.GDTextView) extraBindings[2], (com.renmenia.commonui.components.textView.GDTextView) extraBindings[3], (com.renmenia.commonui.components.textView.GDTextView) extraBindings[6], (com.renmenia.commonui.components.textView.GDTextView) extraBindings[12], (com.renmenia.commonui.components.textView.GDTextView) extraBindings[9]);
        this.dirtyFlags = -1L;
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.cardView0 = (MaterialCardView) extraBindings[0];
        this.cardView0.setTag(null);
        this.container = (android.widget.LinearLayout) extraBindings[1];
        this.container.setTag(null);
        setRootTag(rootView);
        // Replaces the all-ones start value with the full-refresh bit 0x2 and schedules the first
        // bind, so the adapters run once even if setTheme is never called, then with null values.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because a full refresh already covers the theme bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 57 is the binding id of the theme variable
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTheme(@Nullable com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized (this) {
            // executeBindings tests this bit with the same mask 0x3 as a full refresh, so a theme
            // change reapplies every themed value.
            dirtyFlags |= 0x1L;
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a setTheme that arrives during binding sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ThemeModel Theme = theme;

        java.lang.String dividerColor = null;
        java.lang.Integer textSize = null;
        java.lang.Integer cornerRadius = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null theme all three values stay null and are passed on as null, and
            // bindBackgroundShadow receives the null theme itself.
            if (Theme != null) {
                dividerColor = Theme.getDividerColor();
                textSize = Theme.getTextSize();
                cornerRadius = Theme.getCornerRadius();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingsKt.bindTextSize(this.firstView, textSize);
            TextViewBindingsKt.bindTextSize(this.secondView, textSize);
            ThemeBindingAdapters.bindBackgroundCorners(this.cardView0, cornerRadius, null, null);
            ThemeBindingAdapters.bindDivider(this.container, dividerColor);
            ThemeBindingAdapters.bindBackgroundShadow(this.container, Theme, null, null, null);
        }
    }
}
