/*
 * Applies a ThemeModel's font family, weight, size and line height to a title text view inside a
 * linear layout. setTheme stores the model, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings takes and clears the bits, then reads the model and
 * calls the two theme binding adapters whenever either bit was pending.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemedLinearBinding extends ComponentBaseBinding {
    /**
     * Bit 1 means the theme changed and bit 2 a full invalidation; the value stays -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1;

    @Override // com.renmenia.commonui.databinding.ComponentBaseBinding
    public final void setTheme(@Nullable ThemeModel theme) {
        this.mTheme = theme;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        String fontFamily;
        String fontWeight;
        Float lineHeight;
        Integer textSize;
        long dirtyFlags;
        // Taking and clearing under the lock the setter uses means a theme set during this pass
        // keeps its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeModel themeModel = this.mTheme;
        fontFamily = null;
        fontWeight = null;
        lineHeight = null;
        textSize = null;
        // A null theme still reaches the adapters below with all four values null, so clearing the
        // theme resets the styling rather than skipping the update.
        if ((dirtyFlags & 3) != 0) {
            if (themeModel != null) {
                String family = themeModel.getFontFamily();
                String weight = themeModel.getFontWeight();
                lineHeight = themeModel.getLineHeight();
                textSize = themeModel.getTextSize();
                fontFamily = family;
                fontWeight = weight;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Both adapters act on titleView: line height first, then family, weight and size in
            // one call.
            ThemeBindingAdapters.bindLineHeight(this.titleView, lineHeight);
            ThemeBindingAdapters.bindFont(this.titleView, fontFamily, fontWeight, textSize);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2, so the next pass rebinds even when no theme was ever set, passing nulls.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 57 is handled; any other id returns false and leaves the theme unchanged.
        if (57 != variableId) {
            return false;
        }
        setTheme((ThemeModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ThemedLinearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views with no id map: objects[0] is the LinearLayout root and
        // objects[1] the GDTextView title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    public ThemedLinearBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (LinearLayout) objects[0], (GDTextView) objects[1]);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
