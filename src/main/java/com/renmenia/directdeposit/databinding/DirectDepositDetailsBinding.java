/*
 * Binds the details screen's view tree and restyles it from a ThemeModel. The constructor receives
 * views indexed by slot, passes most of them to the FragmentLandingBinding constructor in a fixed
 * order and keeps four itself. It then clears tags and schedules a first bind. setTheme and
 * invalidateAll set bits in dirtyFlags under a lock on this object and request a rebind.
 * executeBindings later snapshots and clears those bits, reads colours and sizes from the theme,
 * and pushes them into views through binding adapters.
 */
package com.renmenia.directdeposit.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class DirectDepositDetailsBinding extends FragmentLandingBinding  {

    /**
     * Maps layout view ids to slot indices 19 to 43 for mapBindings; slots 0 to 18 are filled from
     * view tags instead, which is why the constructor clears those tags. For example
     * ViewIds.toolbar lands in slot 19, which the constructor casts to GDToolbar.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 19);
        sViewsWithIds.put(ViewIds.scrollView, 20);
        sViewsWithIds.put(ViewIds.imageView, 21);
        sViewsWithIds.put(ViewIds.accordion, 22);
        sViewsWithIds.put(ViewIds.linearLayout, 23);
        sViewsWithIds.put(ViewIds.rowLayout1, 24);
        sViewsWithIds.put(ViewIds.rowFirstText1, 25);
        sViewsWithIds.put(ViewIds.rowSecondText1, 26);
        sViewsWithIds.put(ViewIds.rowLayout2, 27);
        sViewsWithIds.put(ViewIds.rowFirstText2, 28);
        sViewsWithIds.put(ViewIds.rowSecondText2, 29);
        sViewsWithIds.put(ViewIds.rowLayout3, 30);
        sViewsWithIds.put(ViewIds.rowFirstText3, 31);
        sViewsWithIds.put(ViewIds.rowSecondText3, 32);
        sViewsWithIds.put(ViewIds.rowLayout4, 33);
        sViewsWithIds.put(ViewIds.rowFirstText4, 34);
        sViewsWithIds.put(ViewIds.rowSecondText4, 35);
        sViewsWithIds.put(ViewIds.rowLayout5, 36);
        sViewsWithIds.put(ViewIds.rowFirstText5, 37);
        sViewsWithIds.put(ViewIds.rowSecondText5, 38);
        sViewsWithIds.put(ViewIds.rowLayout6, 39);
        sViewsWithIds.put(ViewIds.rowFirstText6, 40);
        sViewsWithIds.put(ViewIds.rowSecondText6, 41);
        sViewsWithIds.put(ViewIds.outlinedButton, 42);
        sViewsWithIds.put(ViewIds.borderlessButton, 43);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout balanceLayout;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView balanceText;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    /**
     * 44 is the slot count, one past the highest index 43 used below, so every index in
     * sViewsWithIds fits; null means the layout has no included bindings.
     */
    public DirectDepositDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order exactly. Swapping two
     * slots of different types fails with ClassCastException at construction, while swapping two
     * of the same type silently binds the wrong view. Slots 0, 1, 8 and 9 are not passed up but
     * are stored in this class's own fields.
     */
    public DirectDepositDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[23]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[10]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[35]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[12]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[41]
            , (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[42]
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.renmenia.commonui.components.accordion.GDAccordion) bindings[22]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[14]
            , (android.view.View) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[32]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[11]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[38]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[15]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[16]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[13]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[19]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            );
        // Clearing the tags that located the views in slots below 19 keeps those binding tags from
        // staying on the views after mapping.
        this.primaryTitle.setTag(null);
        this.tertiaryTitle.setTag(null);
        this.detailsLayout.setTag(null);
        this.accordionTitle.setTag(null);
        this.divider.setTag(null);
        this.contentContainer.setTag(null);
        this.leadingIcon.setTag(null);
        // These four fields belong to this class, so they can only be assigned after the super
        // call returns; executeBindings reads each of them later.
        this.balanceLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.balanceLayout.setTag(null);
        this.balanceText = (com.renmenia.commonui.components.textView.GDTextView) bindings[1];
        this.balanceText.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[8];
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[9];
        this.contentLayout.setTag(null);
        this.trailingIcon.setTag(null);
        this.noteText.setTag(null);
        this.valueText.setTag(null);
        this.hintText.setTag(null);
        this.errorText.setTag(null);
        this.footerText.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil can return it for
        // that view later.
        setRootTag(root);
        // requestRebind inside invalidateAll is what schedules the first executeBindings pass; the
        // initial dirty value alone does not trigger one.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x2 instead of OR-ing them in. Losing bit 0x1 changes
     * nothing, because executeBindings tests mask 0x3: setTheme followed by invalidateAll leaves
     * 0x2, 0x2 & 0x3 = 2, and the full rebind still runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the all-ones starting value;
     * no child bindings are checked.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 57 is the only one accepted, and it is routed to setTheme; any other id returns
     * false and changes nothing. A non-ThemeModel object passed under id 57 fails the cast with
     * ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken, then bit 0x1 is OR-ed in so it joins any bit
     * already pending. notifyPropertyChanged(57) informs observers of the theme property, and
     * requestRebind schedules executeBindings.
     */
    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * No observable fields are registered with the base class, so there is never a field change to
     * react to.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing dirtyFlags in one locked step means a setTheme that runs during
        // binding sets a fresh bit and triggers another pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every theme value starts null and stays null when theme is null. In that case the
        // adapters below receive null values, and bindTopShadow and bindBackgroundShadow receive
        // the null theme itself.
        java.lang.String theme1TextColorTertiary1 = null;
        java.lang.Integer theme1TextSizeSmall1 = null;
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        java.lang.String theme1MainDividerColor1 = null;
        java.lang.String theme1Error1 = null;
        java.lang.Integer theme1TextSizeMedium1 = null;
        java.lang.String theme1InputColor1 = null;
        java.lang.Integer theme1ButtonSizeSmall1 = null;
        java.lang.String theme1InnerBackgroundColor1 = null;
        java.lang.String theme1ElevationPrimary1 = null;
        java.lang.String theme1BackgroundColor1 = null;
        java.lang.Integer theme1TextSizeLarge1 = null;
        // Holds screenBackgroundColor, not backgroundColor; it is applied to balanceLayout, while
        // theme1BackgroundColor1 tints the icons.
        java.lang.String theme1BackgroundColor2 = null;

        // Mask 0x3 covers both bit 0x1 from setTheme and bit 0x2 from invalidateAll, so either one
        // leads to reading the theme.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (theme != null) {
                        // read theme.textColorTertiary
                        theme1TextColorTertiary1 = theme.getTextColorTertiary();
                        // read theme.textSizeSmall
                        theme1TextSizeSmall1 = theme.getTextSizeSmall();
                        // read theme.mainDividerColor
                        theme1MainDividerColor1 = theme.getMainDividerColor();
                        // read theme.error
                        theme1Error1 = theme.getError();
                        // read theme.textSizeMedium
                        theme1TextSizeMedium1 = theme.getTextSizeMedium();
                        // read theme.inputColor
                        theme1InputColor1 = theme.getInputColor();
                        // read theme.buttonSizeSmall
                        theme1ButtonSizeSmall1 = theme.getButtonSizeSmall();
                        // read theme.innerBackgroundColor
                        theme1InnerBackgroundColor1 = theme.getInnerBackgroundColor();
                        // read theme.elevationPrimary
                        theme1ElevationPrimary1 = theme.getElevationPrimary();
                        // read theme.backgroundColor
                        theme1BackgroundColor1 = theme.getBackgroundColor();
                        // read theme.textSizeLarge
                        theme1TextSizeLarge1 = theme.getTextSizeLarge();
                        // read theme.screenBackgroundColor
                        theme1BackgroundColor2 = theme.getScreenBackgroundColor();
                    }
        }

        // Same mask as the read above, so values are read and applied in one pass; every adapter
        // is called on each rebind, not only for values that changed.
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.primaryTitle, theme1TextSizeLarge1);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.tertiaryTitle, theme1TextSizeLarge1);
            // detailsLayout receives buttonSizeSmall and elevationPrimary through
            // bindBackgroundCorners; cardView below receives the same size with null in place of
            // the elevation string.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.detailsLayout, theme1ButtonSizeSmall1, theme1ElevationPrimary1, null);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.accordionTitle, theme1TextSizeMedium1);
            // This adapter and bindBackgroundShadow take the whole ThemeModel rather than a single
            // value read from it.
            com.renmenia.theme.ThemeBindingAdapters.bindTopShadow(this.divider, theme);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.contentContainer, theme1InnerBackgroundColor1);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.leadingIcon, theme1InputColor1);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.balanceLayout, theme1BackgroundColor2);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.balanceText, theme1TextSizeSmall1);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.cardView, theme1ButtonSizeSmall1, null, null);
            // contentLayout gets two adapters on the same view in sequence, the divider colour
            // first and then a background shadow built from the whole theme.
            com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.contentLayout, theme1MainDividerColor1);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.contentLayout, theme, null, null, null);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.trailingIcon, theme1BackgroundColor1);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.noteText, theme1TextSizeLarge1);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.valueText, theme1TextSizeMedium1);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.hintText, theme1TextSizeMedium1);
            // errorText and footerText are the two views given a text colour here; the other text
            // views in this method get only a size.
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.errorText, theme1Error1);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.footerText, theme1TextColorTertiary1);
            // startIcon and endIcon share trailingIcon's backgroundColor tint, while leadingIcon
            // is tinted with inputColor.
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.startIcon, theme1BackgroundColor1);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.endIcon, theme1BackgroundColor1);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
