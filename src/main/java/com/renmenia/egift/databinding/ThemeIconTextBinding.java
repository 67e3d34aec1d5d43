/*
 * Applies a theme to a linear container that holds a text view and an icon. The container gets the
 * theme's background shadow, the text gets the accent color, and the icon gets a color filter from
 * the icon tint. setTheme sets bit 0x1 and invalidateAll sets 0x2, and executeBindings reacts to
 * either through mask 0x3. Nothing observable is registered, so theme changes reach the views only
 * through setTheme or invalidateAll.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeIconTextBinding extends ThemeLinearBinding  {

    // views
    @NonNull
    public final GDTextView mboundView1;
    @NonNull
    public final ImageView mboundView2;

    // fields
    public long mDirtyFlags = -1L;

    public ThemeIconTextBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 3 slots: 0 for the container, 1 for the text and 2 for the icon. With no id
        // map passed, each view is located only by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    public ThemeIconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root,
                (LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.mboundView1 = (GDTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks the full-invalidate bit, so the first pass applies the theme, or nulls when no
        // theme is set, before setTheme is ever called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the theme id is recognised; any other id returns false and leaves the binding
        // unchanged.
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(@androidx.annotation.Nullable ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because this binding registers no observables and so no field
        // callbacks can arrive.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeIconTintColor = null;
        java.lang.String themeAccentColor = null;
        ThemeModel theme = this.mTheme;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null theme leaves both colors null, and the shadow adapter still receives that
                // null theme.
                if (theme != null) {
                    // read theme.iconTintColor
                    themeIconTintColor = theme.getIconTintColor();
                    // read theme.accentColor
                    themeAccentColor = theme.getAccentColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ThemeBindingAdapters.bindBackgroundShadow(this.container, theme, null, null, null);
            ThemeBindingAdapters.bindTextColor(this.mboundView1, themeAccentColor);
            // Tints the icon image through a color filter using the theme's icon tint color, which
            // is separate from the accent color used for the text.
            ThemeBindingAdapters.bindColorFilter(this.mboundView2, themeIconTintColor);
        }
    }
}
