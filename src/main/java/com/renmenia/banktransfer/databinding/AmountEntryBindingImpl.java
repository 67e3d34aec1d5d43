/*
 * Binds a single theme object onto the amount entry screen's views. setTheme stores the theme,
 * marks a dirty bit and requests a rebind. executeBindings later reads colours, text size, font
 * weight and corner radius from the theme and pushes them through static binding adapters. A
 * second dirty bit, set by invalidateAll, forces the same full pass, and the constructor calls
 * invalidateAll so the first pass always runs. The dirty bits are the only state the setters and
 * executeBindings share, and both read and write them under the instance lock.
 */
package com.renmenia.banktransfer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class AmountEntryBindingImpl extends AmountEntryBinding {

    /**
     * Maps view ids to binding-array slots 9 to 17 for views found by id rather than by tag; slots
     * 0 to 8 are the tagged views whose tags the constructor clears.
     */
    public static final android.util.SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new android.util.SparseIntArray();
        viewIndexMap.put(ViewIds.toolbar, 9);
        viewIndexMap.put(ViewIds.titleText, 10);
        viewIndexMap.put(ViewIds.firstInfoText, 11);
        viewIndexMap.put(ViewIds.secondInfoText, 12);
        viewIndexMap.put(ViewIds.thirdInfoText, 13);
        viewIndexMap.put(ViewIds.firstDetailText, 14);
        viewIndexMap.put(ViewIds.secondDetailText, 15);
        viewIndexMap.put(ViewIds.thirdDetailText, 16);
        viewIndexMap.put(ViewIds.messageText, 17);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout2;
    /**
     * Bit 0x1 means the theme changed and 0x2 means everything is stale; the constructor's call to
     * invalidateAll replaces the initial value of -1.
     */
    public long mDirtyFlags = -1L;
    @Override
    public final void setTheme(@androidx.annotation.Nullable com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            // Setting the flag under the lock lets executeBindings take and clear all flags in one
            // step, so a change made during a pass stays pending for the next one.
            mDirtyFlags |= 0x1L;
        }
        // 57 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public AmountEntryBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // 18 is the size of the bindings array, covering slots 0 to 17, which are filled from tags
        // and from viewIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, viewIndexMap));
    }
    public AmountEntryBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                (FrameLayout) bindings[7],
                (BorderlessButton) bindings[8],
                (View) bindings[3],
                (GDTextView) bindings[11],
                (GDTextView) bindings[12],
                (GDTextView) bindings[13],
                (GDTextView) bindings[4],
                (GDAmountInputField) bindings[1],
                (GDTextView) bindings[10],
                (ConstraintLayout) bindings[2],
                (GDTextView) bindings[17],
                (GDTextView) bindings[14],
                (GDTextView) bindings[15],
                (GDTextView) bindings[16],
                (GDTextView) bindings[5],
                (ImageView) bindings[6],
                (GDToolbar) bindings[9]);
        // Clears the binding tags that mapBindings used to find the views in slots 0 to 8.
        this.contentFrame.setTag(null);
        this.actionButton.setTag(null);
        this.divider.setTag(null);
        this.footerText.setTag(null);
        this.amountInput.setTag(null);
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.rootLayout.setTag(null);
        this.errorText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings applies the theme even if setTheme is never called.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x2 from invalidateAll, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the theme variable is known here; any other id returns false so the caller can tell
        // the value was not applied.
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear, under the lock; values set after this point mark the flags
            // again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bodyTextColor = null;
        java.lang.String amountTextColor = null;
        java.lang.String iconTint = null;
        java.lang.Integer amountTextSize = null;
        java.lang.String amountFontWeight = null;
        java.lang.String buttonColor = null;
        java.lang.String cardBackground = null;
        java.lang.Integer cornerRadius = null;
        java.lang.String buttonTextColor = null;
        com.renmenia.theme.model.ThemeModel Theme = this.theme;

        // 0x3 matches either a theme change or invalidateAll; with a null theme every value stays
        // null and is still passed to the adapters below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Theme != null) {
                bodyTextColor = Theme.getBodyTextColor();
                amountTextColor = Theme.getAmountTextColor();
                iconTint = Theme.getIconTint();
                amountTextSize = Theme.getAmountTextSize();
                amountFontWeight = Theme.getAmountFontWeight();
                buttonColor = Theme.getButtonColor();
                cardBackground = Theme.getCardBackground();
                cornerRadius = Theme.getCornerRadius();
                buttonTextColor = Theme.getButtonTextColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.contentFrame, cardBackground);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.actionButton, buttonTextColor);
            // Corner radius and button colour go into one background call; the last argument is
            // passed as null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.actionButton, cornerRadius, buttonColor, null);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider, cardBackground);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.footerText, bodyTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.amountInput, amountTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.amountInput, amountTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.amountInput, amountFontWeight);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout2, cardBackground);
            // The shadow adapter takes the whole theme rather than one extracted value, so it
            // receives the theme even when that theme is null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.rootLayout, Theme, null, null, null);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.errorText, bodyTextColor);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconImage, iconTint);
        }
    }
}
