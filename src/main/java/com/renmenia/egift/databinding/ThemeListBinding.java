/*
 * Styles a list screen from a ThemeModel: title typography, icon tint, list divider and shadow,
 * footer text size, modal background and an inner background color. Only setTheme and
 * invalidateAll mark the binding dirty, since nothing observable is registered. executeBindings
 * copies and clears the flags under the object lock, reads every theme value when either bit is
 * set, and then applies them all through the theme and text-view adapters.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ThemeListBinding extends RewardsListBinding {

    /**
     * The subtitle, title and slide button are located by ID in slots 6 to 8. Tagged views occupy
     * slots 0 to 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.listSubtitleText, 6);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.listTitleText, 7);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.listSlideButton, 8);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView2;

    public ThemeListBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the six tagged views and three ID-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public ThemeListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is an ID-only view, yet it is passed to the base like the tagged ones. Its tag is
        // left alone because it has no binding expression.
        super(bindingComponent, root
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (com.renmenia.commonui.components.buttons.SlideButton) bindings[8]
            );
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.itemList.setTag(null);
        this.footerText.setTag(null);
        // The root LinearLayout in slot 0 and the inner one in slot 2 carry bindings but have no
        // base-class field, so they are stored here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first rebind applies every theme adapter once, whether or not a theme has been set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any earlier bits, because it alone makes mask 0x3 match.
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
            // Only variable 57 is accepted. Anything else returns false without changing state.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 0x1 sits in the same 0x3 mask as invalidateAll, so a new theme reapplies every
            // adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered with updateRegistration, so no field change can dirty this
        // binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setTheme that races with this pass leaves its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer themeTextSizeLarge = null;
        java.lang.String themeBorderColor = null;
        java.lang.String themeFontWeight = null;
        java.lang.Integer themeTextSizeXL = null;
        java.lang.String themeBackgroundColorTertiary = null;
        java.lang.String themeTextColor = null;
        java.lang.String themeBackgroundColorPrimary = null;
        com.renmenia.theme.model.ThemeModel theme6 = mTheme;

        // With a null theme, all seven values stay null. The adapters below still run and receive
        // those nulls, and some of them also receive the theme itself.
        if ((dirtyFlags & 0x3L) != 0) {

                if (theme6 != null) {
                    // read theme.textSizeLarge
                    themeTextSizeLarge = theme6.getTextSizeLarge();
                    // read theme.borderColor
                    themeBorderColor = theme6.getBorderColor();
                    // read theme.fontWeight
                    themeFontWeight = theme6.getFontWeight();
                    // read theme.textSizeXL
                    themeTextSizeXL = theme6.getTextSizeXL();
                    // read theme.backgroundColorTertiary
                    themeBackgroundColorTertiary = theme6.getBackgroundColorTertiary();
                    // read theme.textColor
                    themeTextColor = theme6.getTextColor();
                    // read theme.backgroundColorPrimary
                    themeBackgroundColorPrimary = theme6.getBackgroundColorPrimary();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title takes text color, large text size and font weight from the theme, in three
            // separate adapter calls.
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleText, themeTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, themeTextSizeLarge);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.titleText, themeFontWeight);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconImage, themeBackgroundColorPrimary);
            com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.itemList, themeBorderColor);
            // The list gets both a divider in the border color and a shadow built from the whole
            // theme, with the three trailing arguments left null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.itemList, theme6, null, null, null);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.footerText, themeTextSizeXL);
            // The outer layout takes its modal background from the whole theme, while the inner
            // layout takes only the tertiary background color.
            com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.mboundView0, theme6);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView2, themeBackgroundColorTertiary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: theme
        0x2L: invalidateAll
    */
}
