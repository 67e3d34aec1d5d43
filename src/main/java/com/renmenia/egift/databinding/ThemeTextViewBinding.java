/*
 * Colors a single text view with the theme's primary text color. setThemeModel sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings clears the flags first, then applies the color whenever
 * either bit was present.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeTextViewBinding extends ThemeTextBinding  {

    // fields
    public long mDirtyFlags = -1L;

    public ThemeTextViewBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot is needed because the text view is the root itself, at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    public ThemeTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root,
                (GDTextView) bindings[0]);
        this.textView.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs, passing a null color to the adapter if no theme has been set
        // yet.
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
        if (57 == variableId) {
            // Any id other than the theme id returns false, telling the caller the variable does
            // not belong to this layout.
            setThemeModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setThemeModel(@androidx.annotation.Nullable ThemeModel ThemeModel) {
        this.mThemeModel = ThemeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no observables are registered and nothing can call back
        // here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel themeModel = mThemeModel;
        java.lang.String themePrimaryTextColor = null;

        // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero. The
        // primary color is therefore read, or left null when the theme is null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (themeModel != null) {
                    // read themeModel.primaryTextColor
                    themePrimaryTextColor = themeModel.getPrimaryTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ThemeBindingAdapters.bindTextColor(this.textView, themePrimaryTextColor);
        }
    }
}
