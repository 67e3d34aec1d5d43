/*
 * Styles the link-account form from a ThemeModel and keeps the primary button's enabled state in
 * step with an observed ObservableBoolean. Setters record dirty bits under the instance lock and
 * request a rebind. executeBindings takes and clears the bits, then runs only the blocks those
 * bits select. Bit 0x1 marks an enabled-state change, 0x4 a theme change and 0x8 a full
 * invalidation, so mask 0xc reapplies theme styling and mask 0x9 reapplies the button state.
 * Changes inside the observed ObservableBoolean reach onFieldChange, which sets bit 0x1 without
 * the setter being called again.
 */
package com.renmenia.linkaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.renmenia.featurecontrol.presentation.activatecard.entercarddetails.EnteringCardDetailsFragment;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class LinkAccountFormBindingImpl extends LinkAccountFormBinding  {

    /**
     * Ids for views that carry no expression; mapBindings fills their slots, 11 to 18, by id
     * lookup.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 11);
        sViewsWithIds.put(ViewIds.form_scroll_view, 12);
        sViewsWithIds.put(ViewIds.form_layout, 13);
        sViewsWithIds.put(ViewIds.text_view_link_account_title, 14);
        sViewsWithIds.put(ViewIds.text_view_link_account_description, 15);
        sViewsWithIds.put(ViewIds.security_digits_field, 16);
        sViewsWithIds.put(ViewIds.security_code_field, 17);
        sViewsWithIds.put(ViewIds.footer_layout, 18);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView9;

    public LinkAccountFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, 0 to 18: expression views take 0 to 10, and the id-matched views in
        // sViewsWithIds take 11 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    public LinkAccountFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.FormEditText) bindings[3]
            , (com.renmenia.commonui.components.FormEditText) bindings[4]
            , (android.view.View) bindings[8]
            , (com.renmenia.commonui.components.BankNumberFormEditText) bindings[2]
            , (com.renmenia.commonui.components.FormEditText) bindings[5]
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[10]
            , (com.renmenia.commonui.components.FormEditText) bindings[17]
            , (com.renmenia.commonui.components.FormEditText) bindings[16]
            , (com.renmenia.commonui.components.FormEditText) bindings[1]
            , (com.renmenia.commonui.components.SpinnerFormEditText) bindings[6]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[15]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[11]
            , (com.renmenia.commonui.components.FormEditText) bindings[7]
            );
        // Only views in expression slots carry binding tags, so only they are cleared; id-matched
        // views such as the toolbar are left as they are.
        this.conditionField.setTag(null);
        this.expirationField.setTag(null);
        this.expirationFieldSeparator.setTag(null);
        this.firstFourField.setTag(null);
        this.lastFourField.setTag(null);
        this.primaryButton.setTag(null);
        this.secondFourField.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.sourceField.setTag(null);
        this.zipfield.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x8, so the first pass runs both the theme block and the button
        // block.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment wipes the initial all-ones value and any pending bits, leaving just
                // the full-invalidation bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            // only the type is checked; no binding uses the fragment
            EnteringCardDetailsFragment fragment = (EnteringCardDetailsFragment) variable;
        }
        else if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (23 == variableId) {
            setEnabledState((androidx.databinding.ObservableBoolean) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setEnabledState(androidx.databinding.ObservableBoolean EnabledState) {
        // updateRegistration moves the slot-0 listener from any previous ObservableBoolean to this
        // one, so only the latest object can trigger rebinds; with null, nothing stays observed.
        updateRegistration(0, EnabledState);
        this.enabledState = EnabledState;
        synchronized(this) {
            // Bit 0x1 alone reruns just the button block, since 0x1 & 0xc is 0 while 0x1 & 0x9 is
            // 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot reports no change, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledState(androidx.databinding.ObservableBoolean EnabledState, int fieldId) {
        // Field id 0 is what a whole-value notification such as ObservableBoolean.set sends;
        // returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together means a change arriving mid-pass sets a new bit for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        androidx.databinding.ObservableBoolean enabledState = this.enabledState;

        java.lang.String colorDrawableSpinnerColor = null;
        java.lang.String themeSpinnerIconTint = null;
        java.lang.String colorSecondaryContainerPrimary = null;
        java.lang.String colorSurfaceVariant = null;
        boolean enabledStateGet = false;

        // Example: after setTheme then setEnabledState the copy is 0x5; 0x5 & 0xc is 0x4, so theme
        // values are read, and 0x5 & 0x9 is 0x1, so the button state is read too.
        if ((dirtyFlags & 0xcL) != 0) {
                // A null theme leaves all four colors null, and the styling adapters below still
                // run with them.
                if (theme != null) {
                    // read theme.getSpinnerIconTint()
                    themeSpinnerIconTint = theme.getSpinnerIconTint();
                    // read theme.getSpinnerBackgroundColor()
                    colorDrawableSpinnerColor = theme.getSpinnerBackgroundColor();
                    // read theme.getPrimaryColor()
                    colorSecondaryContainerPrimary = theme.getPrimaryColor();
                    // read theme.getPageBackgroundColor()
                    colorSurfaceVariant = theme.getPageBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // A null enabledState leaves enabledStateGet false, so the button is disabled.
                if (enabledState != null) {
                    // read enabledState.get()
                    enabledStateGet = enabledState.get();
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {
                // Every cursor style shares the primary color, border width and small corner
                // radius, read from each field's own resources on every theme pass.
                com.renmenia.commonui.components.FormEditText.Companion.setCursorStyle(this.conditionField, colorSecondaryContainerPrimary, this.conditionField.getResources().getDimension(DimenIds.border_width_secondary), this.conditionField.getResources().getDimension(DimenIds.border_small_corner_radius));
                com.renmenia.commonui.components.FormEditText.Companion.setCursorStyle(this.expirationField, colorSecondaryContainerPrimary, this.expirationField.getResources().getDimension(DimenIds.border_width_secondary), this.expirationField.getResources().getDimension(DimenIds.border_small_corner_radius));
                com.renmenia.theme.ThemeBindingAdapters.bindTopShadow(this.expirationFieldSeparator, theme);
                com.renmenia.commonui.components.FormEditText.Companion.setCursorStyle(this.firstFourField, colorSecondaryContainerPrimary, this.firstFourField.getResources().getDimension(DimenIds.border_width_secondary), this.firstFourField.getResources().getDimension(DimenIds.border_small_corner_radius));
                com.renmenia.commonui.components.FormEditText.Companion.setCursorStyle(this.lastFourField, colorSecondaryContainerPrimary, this.lastFourField.getResources().getDimension(DimenIds.border_width_secondary), this.lastFourField.getResources().getDimension(DimenIds.border_small_corner_radius));
                com.renmenia.commonui.components.FormEditText.Companion.setCursorStyle(this.secondFourField, colorSecondaryContainerPrimary, this.secondFourField.getResources().getDimension(DimenIds.border_width_secondary), this.secondFourField.getResources().getDimension(DimenIds.border_small_corner_radius));
                // Both containers get an outer-corner background whose only non-null input is a
                // theme color: the page color for the root, the spinner color for mboundView9.
                com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView0, null, colorSurfaceVariant, null, null);
                com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView9, null, colorDrawableSpinnerColor, null, null);
                // sourceField also gets its end icon tinted, the only field styled beyond the
                // shared cursor style.
                com.renmenia.commonui.components.FormEditText.setEndIconTintBinding(this.sourceField, themeSpinnerIconTint);
                com.renmenia.commonui.components.FormEditText.Companion.setCursorStyle(this.sourceField, colorSecondaryContainerPrimary, this.sourceField.getResources().getDimension(DimenIds.border_width_secondary), this.sourceField.getResources().getDimension(DimenIds.border_small_corner_radius));
                com.renmenia.commonui.components.FormEditText.Companion.setCursorStyle(this.zipfield, colorSecondaryContainerPrimary, this.zipfield.getResources().getDimension(DimenIds.border_width_secondary), this.zipfield.getResources().getDimension(DimenIds.border_small_corner_radius));
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // The button follows the observable's current value on each pass that bit 0x1 or
                // 0x8 selects.
                this.primaryButton.setEnabled(enabledStateGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
