/*
 * Applies the theme's background colour to the auto-logout time view, which is also the layout
 * root. setThemeModel stores the model, sets a dirty bit under this object's lock and schedules a
 * rebind, and executeBindings takes and clears the bits under the same lock, calling the
 * background adapter when the theme bit or the one-time bit is set.
 */
package com.renmenia.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class RadioOptionsBindingImpl extends RadioOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slot 0 is the root, located by tag; ids fill slots 1 to 5, but only the RadioGroup in slot 1
     * is kept as a field, so the four options in slots 2 to 5 are not exposed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes = null;
        sViewsWithIds.put(ViewIds.optionsGroup, 1);
        sViewsWithIds.put(ViewIds.secondOption, 2);
        sViewsWithIds.put(ViewIds.fourthOption, 3);
        sViewsWithIds.put(ViewIds.firstOption, 4);
        sViewsWithIds.put(ViewIds.thirdOption, 5);
    }

    // dirty flags: 0x1 themeModel, 0x2 one-time bindings
    public long mDirtyFlags = -1L;

    public RadioOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RadioOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RadioGroup) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.autoLogoutTimeView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L with the one-time bit 0x2, so the first pass applies the
        // background, with a null colour if no theme has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 matches the id passed to notifyPropertyChanged in setThemeModel; other ids return
        // false.
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeModel(@Nullable ThemeModel ThemeModel) {
        this.themeModel = ThemeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel themeModel = this.themeModel;
        java.lang.String themeModelBackgroundColor = null;

        // 0x3 is the theme bit 0x1 plus the one-time bit 0x2; a null theme leaves the colour null,
        // and the adapter receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (themeModel != null) {
                    themeModelBackgroundColor = themeModel.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindBackgroundColor(this.autoLogoutTimeView, themeModelBackgroundColor);
        }
    }
}
