/*
 * Applies a ThemeModel's colors, text sizes and backgrounds to the card summary views. The
 * constructor resolves views from the inflated tree into an array, hands them to the base class,
 * clears their tags and marks everything dirty. setTheme or setVariable then sets a dirty bit and
 * requests a rebind. executeBindings later reads and clears the bits under the instance lock and
 * runs the adapters. Bit 0x1 marks a theme change and 0x2 a full invalidation, so the 0x3 mask
 * makes either one reapply every binding.
 */
package com.renmenia.linkaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class CardSummaryBindingImpl extends CardSummaryBinding  {

    /**
     * Maps view ids that carry no expression to slots in the bindings array; summary_scroll_view
     * lands in slot 7, which no field keeps.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.summary_scroll_view, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CardSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 slots, 0 to 7, which the other
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public CardSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[6]
            );
        // Clears the binding markers on each bound view once mapBindings has used them to fill the
        // array.
        this.actionButton.setTag(null);
        this.amountView.setTag(null);
        this.balanceView.setTag(null);
        this.logoView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links root to this binding so it can be found from the view, and
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigning rather than OR-ing replaces the initial all-ones value with the single
        // full-invalidation bit 0x2.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from setTheme or invalidateAll has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 57, the id setTheme also reports, is accepted; any other id returns false so the
        // caller knows the variable does not belong to this layout.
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
        this.theme = Theme;
        synchronized(this) {
            // The lock guards mDirtyFlags against a concurrent executeBindings, which reads and
            // clears it under the same monitor.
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
            // Copying and zeroing together means a setter racing with this pass either lands
            // before the copy or sets a fresh bit for the next pass; none is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = this.theme;

        java.lang.String themeSummaryAmountTextColor = null;
        java.lang.String themeButtonBackgroundColor = null;
        java.lang.String themeSummaryTitleTextColor = null;
        java.lang.Integer colorSecondaryContainerPrimary = null;
        java.lang.String themeButtonTextColor = null;
        java.lang.Integer themeSummaryBalanceTextSize = null;
        java.lang.Integer themeSummaryAmountTextSize = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null theme every value stays null, and the adapters below still run with
                // those nulls.
                if (theme != null) {
                    // read theme.getSummaryAmountTextSize()
                    themeSummaryAmountTextSize = theme.getSummaryAmountTextSize();
                    // read theme.getButtonBackgroundColor()
                    themeButtonBackgroundColor = theme.getButtonBackgroundColor();
                    // read theme.getSummaryTitleTextColor()
                    themeSummaryTitleTextColor = theme.getSummaryTitleTextColor();
                    // read theme.getSummaryBalanceTextSize()
                    themeSummaryBalanceTextSize = theme.getSummaryBalanceTextSize();
                    // read theme.getButtonStrokeColor()
                    colorSecondaryContainerPrimary = theme.getButtonStrokeColor();
                    // read theme.getPrimaryColor()
                    themeSummaryAmountTextColor = theme.getPrimaryColor();
                    // read theme.getButtonTextColor()
                    themeButtonTextColor = theme.getButtonTextColor();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.amountView, themeSummaryTitleTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleView, themeSummaryTitleTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.balanceView, themeSummaryAmountTextSize);
                // logoView gets a color filter from the theme's primary color, held in
                // themeSummaryAmountTextColor.
                com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.logoView, themeSummaryAmountTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleView, themeSummaryBalanceTextSize);
                com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.actionButton, themeButtonTextColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.actionButton, colorSecondaryContainerPrimary, themeButtonBackgroundColor, null);
                // The root layout receives the whole theme object rather than one extracted value.
                com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.mboundView0, theme);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
