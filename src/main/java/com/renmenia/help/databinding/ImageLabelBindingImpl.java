/*
 * Concrete binding that tints the icon and colors the label from the theme. setTheme sets bit 1
 * and invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, and
 * when either bit is set it reads the label text color and the icon tint color and passes them to
 * the theme adapters, as nulls when there is no theme.
 */
package com.renmenia.help.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ImageLabelBindingImpl extends ImageLabelBinding {
    public long mDirtyFlags;

    public ImageLabelBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled from layout tags: 0 the container, 1 the label, 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    public ImageLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (LinearLayout) bindings[0], (GDTextView) bindings[1]);
        // invalidateAll below overwrites this with 2, so the first pass applies the theme.
        this.mDirtyFlags = -1;
        this.iconView.setTag(null);
        this.labelContainer.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTheme(@Nullable ThemeModel theme) {
        this.theme = theme;
        synchronized (this) {
            // The OR keeps bit 2 if a full rebind is still pending, giving 3.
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
        String filterColor = null;
        // Mask 3 covers theme bit 1 and rebind bit 2, so either one reapplies both colors.
        if ((dirtyFlags & 3) != 0) {
            if (theme != null) {
                textColor = theme.getLabelTextColor();
                filterColor = theme.getIconTintColor();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ThemeBindingAdapters.bindColorFilter(this.iconView, filterColor);
            // The label color goes through ThemeBindingAdapters here, not through the text-view
            // binding helper that the item binding uses.
            ThemeBindingAdapters.bindTextColor(this.labelView, textColor);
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
            // This replaces any pending bits, and the value 2 still passes mask 3.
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
        // A value of the wrong type for id 57 throws ClassCastException, and other ids return
        // false.
        setTheme((ThemeModel) variable);
        return true;
    }
}
