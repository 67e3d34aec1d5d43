/*
 * Binds a wallet card's control area to a ThemeModel alone. It applies rounded corners and colors
 * to the root layout, a font weight to the brand name, and the primary color to a button tint and
 * to a text color. There are no observable fields, so a rebind comes only from setTheme or
 * invalidateAll. Each pass reads the theme in one block and calls the adapters in the next, both
 * guarded by the same flag mask.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ThemeControlsBinding extends WalletCardBinding {

    /**
     * Slots 4 to 10 hold views found by ID alone. Slots 0 to 3 come from layout tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.controlsTitleText, 4);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.controlsSubtitleText, 5);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.controlsFooter, 6);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.controlsSecondaryButton, 7);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.controlsContainer, 8);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.controlsImage, 9);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.controlsPrimaryButton, 10);
    }
    /**
     * The root ConstraintLayout in slot 0. It is held here rather than in the base class because
     * it carries a binding expression.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ThemeControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: four tagged views plus seven ID-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public ThemeControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The four views whose tags are cleared are exactly the four views that executeBindings
        // updates.
        this.mboundView0.setTag(null);
        this.brandName.setTag(null);
        this.balanceButton.setTag(null);
        this.balanceChecksText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the theme adapters run even before a theme is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidateAll bit. It lies inside the 0x3 mask used in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // 57: theme
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            // Any variable ID other than the theme is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 0x1 also falls in mask 0x3. So setting the theme and invalidating everything
            // trigger the same work.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered through updateRegistration, so there are no field
        // changes to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step, so a setTheme that runs during
            // binding leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeBorderColor = null;
        java.lang.String themeFontWeight = null;
        java.lang.String themeBackgroundColorSecondary = null;
        java.lang.String themeBackgroundColorPrimary = null;
        java.lang.Integer themeCornerRadiusLarge = null;
        com.renmenia.theme.model.ThemeModel theme6 = mTheme;

        // 0x3 covers both the theme bit and the invalidateAll bit. With a null theme, all five
        // values stay null but are still passed on.
        if ((dirtyFlags & 0x3L) != 0) {

                if (theme6 != null) {
                    // read theme.borderColor
                    themeBorderColor = theme6.getBorderColor();
                    // read theme.fontWeight
                    themeFontWeight = theme6.getFontWeight();
                    // read theme.backgroundColorSecondary
                    themeBackgroundColorSecondary = theme6.getBackgroundColorSecondary();
                    // read theme.backgroundColorPrimary
                    themeBackgroundColorPrimary = theme6.getBackgroundColorPrimary();
                    // read theme.cornerRadiusLarge
                    themeCornerRadiusLarge = theme6.getCornerRadiusLarge();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The root gets the large corner radius, the secondary background color and the border
            // color in one adapter call.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.mboundView0, themeCornerRadiusLarge, themeBackgroundColorSecondary, themeBorderColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.brandName, themeFontWeight);
            // The same primary color tints the balance button and colors the balance checks text.
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.balanceButton, themeBackgroundColorPrimary);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.balanceChecksText, themeBackgroundColorPrimary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: theme
        0x2L: invalidateAll
    */
}
