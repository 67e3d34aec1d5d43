/*
 * Styles a wallet summary layout from a ThemeModel: it tints the card image, rounds and colors two
 * views with the small corner radius and shadow colors, sets a background color on the title, and
 * applies a theme shadow to the details layout. Only setTheme and invalidateAll dirty it.
 * executeBindings takes the flags under lock, reads five theme values when either bit is set, and
 * applies them in one adapter block.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ThemeSummaryBinding extends WalletSummaryBinding {

    /**
     * Seven ID-only views fill slots 5 to 11 after the five tagged views in slots 0 to 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.summaryTitleText, 5);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.summaryValueText, 6);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.summaryNoteText, 7);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.summaryLabelText, 8);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.summaryImage, 9);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.summaryFooterText, 10);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.summaryContentLayout, 11);
    }

    public ThemeSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots in all, unpacked by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public ThemeSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 to 10 go to the base class even though they are found only by ID. Slot 11 is
        // mapped but not passed on.
        super(bindingComponent, root
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[10]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[8]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Only the five views updated in executeBindings have their layout tags cleared.
        this.cardImage.setTag(null);
        this.rootLayout.setTag(null);
        this.balanceText.setTag(null);
        this.titleText.setTag(null);
        this.detailsLayout.setTag(null);
        setRootTag(root);
        // The initial invalidation makes the first pass run every adapter.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is invalidateAll. Together with the theme bit 0x1, it forms the 0x3 mask.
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
            // An unrecognized variable ID returns false and changes no state.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Setting the theme marks bit 0x1, which makes the whole 0x3 block rerun on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset together under the lock, so a concurrent setTheme keeps
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String themeShadowColor = null;
        java.lang.String themeBackgroundColorTertiary = null;
        java.lang.String themeShadowBlurColor = null;
        java.lang.Integer themeCornerRadiusSmall = null;
        java.lang.String themeBackgroundColorPrimary = null;
        com.renmenia.theme.model.ThemeModel theme6 = mTheme;

        // When mask 0x3 matches but the theme is null, all five values stay null and the adapters
        // still run with them.
        if ((dirtyFlags & 0x3L) != 0) {

                if (theme6 != null) {
                    // read theme.shadowColor
                    themeShadowColor = theme6.getShadowColor();
                    // read theme.shadowBlurColor
                    themeShadowBlurColor = theme6.getShadowBlurColor();
                    // read theme.backgroundColorTertiary
                    themeBackgroundColorTertiary = theme6.getBackgroundColorTertiary();
                    // read theme.cornerRadiusSmall
                    themeCornerRadiusSmall = theme6.getCornerRadiusSmall();
                    // read theme.backgroundColorPrimary
                    themeBackgroundColorPrimary = theme6.getBackgroundColorPrimary();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.cardImage, themeBackgroundColorPrimary);
            // rootLayout and balanceText get identical arguments: the small radius, then the
            // shadow blur and shadow colors in the slots that ThemeControlsBinding fills with its
            // background and border colors.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.rootLayout, themeCornerRadiusSmall, themeShadowBlurColor, themeShadowColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.balanceText, themeCornerRadiusSmall, themeShadowBlurColor, themeShadowColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.titleText, themeBackgroundColorTertiary);
            // The details layout gets a shadow derived from the whole theme, with the three
            // trailing arguments left null, as in the list binding.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.detailsLayout, theme6, null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: theme
        0x2L: invalidateAll
    */
}
