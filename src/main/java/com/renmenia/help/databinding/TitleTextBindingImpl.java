/*
 * Concrete binding that colors the title with the theme's title text color. setTheme marks bit 1
 * and invalidateAll marks bit 2. executeBindings takes and clears both under the lock and applies
 * the color whenever either bit is set. A null theme passes a null color to the adapter.
 */
package com.renmenia.help.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class TitleTextBindingImpl extends TitleTextBinding {
    public long mDirtyFlags;

    public TitleTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are filled from layout tags: 0 the root LinearLayout, 1 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    public TitleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (GDTextView) bindings[1]);
        // invalidateAll below replaces this value with 2.
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTheme(@Nullable ThemeModel theme) {
        this.theme = theme;
        // The OR keeps a pending full rebind, so for example 2 becomes 3.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThemeModel theme = this.theme;
        String textColor = null;
        // Mask 3 passes when theme bit 1 or rebind bit 2 is set.
        if ((dirtyFlags & 3) != 0) {
            if (theme != null) {
                textColor = theme.getTitleTextColor();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ThemeBindingAdapters.bindTextColor(this.titleView, textColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any pending theme bit, which mask 3 still covers.
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (57 != variableId) {
            return false;
        }
        // A value that is not a ThemeModel throws ClassCastException, and ids other than 57 return
        // false.
        setTheme((ThemeModel) variable);
        return true;
    }
}
