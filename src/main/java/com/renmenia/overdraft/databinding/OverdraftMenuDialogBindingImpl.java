/*
 * Binding for the menu dialog that colors its icons, background, divider, shadow and modal
 * container from the current theme. setTheme and invalidateAll set bits in mDirtyFlags and
 * schedule a rebind. executeBindings copies and clears those bits under the object's lock, reads
 * four colors from the theme when it is non-null, and passes them to ThemeBindingAdapters.
 */
package com.renmenia.overdraft.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class OverdraftMenuDialogBindingImpl extends OverdraftMenuDialogBinding {

    /**
     * Slots 7 and 8 come from view ids and become titleText and itemLayout; the other slots come
     * from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.titleText, 7);
        sViewsWithIds.put(ViewIds.itemLayout, 8);
    }
    /**
     * Unnamed container views, kept so executeBindings can apply the background color
     * (mboundView3) and the divider plus shadow (mboundView4).
     */
    @NonNull
    public final FrameLayout mboundView3;
    @NonNull
    public final LinearLayout mboundView4;

    public long mDirtyFlags = -1L;
    public OverdraftMenuDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root LinearLayout, 1 to 6 are tagged views, and 7 and 8 are the
        // views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public OverdraftMenuDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (GDTextView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (ConstraintLayout) bindings[8]
            , (AppCompatImageView) bindings[5]
            );
        this.iconImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.menuContainer.setTag(null);
        this.trailingIcon.setTag(null);
        this.chevronIcon.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so a pending 0x1 is dropped, but 0x2 alone passes
                // the 0x3 check and a full pass still follows.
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
        // 57 is the binding variable id of the theme
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String backgroundColor = null;
        ThemeModel theme = this.theme;
        String dividerColor = null;
        String trailingIconColor = null;
        String iconColor = null;

        // Example: with a null theme after construction, all four colors stay null, and each
        // adapter below is still called, with null colors and a null theme.
        if ((dirtyFlags & 0x3L) != 0) {
                if (theme != null) {
                    backgroundColor = theme.getBackgroundColor();
                    dividerColor = theme.getDividerColor();
                    // trailingIcon takes the secondary icon color, while iconImage and chevronIcon
                    // share the main icon color.
                    trailingIconColor = theme.getSecondaryIconColor();
                    iconColor = theme.getIconColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindColorFilter(this.iconImage, iconColor);
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView3, backgroundColor);
            // mboundView4 gets both the divider and a shadow bound from the whole theme; the other
            // shadow arguments are null.
            ThemeBindingAdapters.bindDivider(this.mboundView4, dividerColor);
            ThemeBindingAdapters.bindBackgroundShadow(this.mboundView4, theme, null, null, null);
            ThemeBindingAdapters.bindModalBackground(this.menuContainer, theme);
            ThemeBindingAdapters.bindColorFilter(this.trailingIcon, trailingIconColor);
            ThemeBindingAdapters.bindColorFilter(this.chevronIcon, iconColor);
        }
    }
}
