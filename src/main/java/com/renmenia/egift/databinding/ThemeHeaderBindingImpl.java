/*
 * Applies a theme's background tint, primary colour and label text size to a header's icon and
 * label. Setting the theme marks dirty bit 1. `invalidateAll` uses bit 2. `executeBindings` takes
 * and clears the mask under the lock, then restyles both views whenever bit 1 or bit 2 was set.
 * The theme is the only variable, and it is not observed for field changes.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeHeaderBindingImpl extends ThemeHeaderBinding {

    /**
     * Gives the header title and subtitle slots 3 and 4. The root, icon and label take slots 0–2.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public ThemeHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, numbered 0–4, match the highest index used in `viewIdMap`.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public ThemeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The slot order must match the base constructor's parameters. The icon is slot 1, the
        // root is slot 0, and the texts are slots 2, 4 and 3.
        super(bindingComponent, root,
                (ImageView) objects[1], (ConstraintLayout) objects[0],
                (GDTextView) objects[2], (GDTextView) objects[4], (GDTextView) objects[3]);
        // All bits start set. `invalidateAll` then narrows the mask to 2, so the first pass still
        // applies the theme.
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Example: after `setTheme(null)` the mask is 1 and 1 & 3 is nonzero, so all five adapter
     * calls run with null values.
     */
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ThemeModel theme = this.mTheme;
        String backgroundTint = null;
        Integer textSize = null;
        String tint = null;

        // Reads the three theme values only when a bit is set and the theme exists. Otherwise they
        // stay null.
        if ((3L & flags) != 0L && theme != null) {
            backgroundTint = theme.getBackgroundTint();
            textSize = theme.getLabelTextSize();
            tint = theme.getPrimaryColor();
        }

        // The same tint goes to both the icon and the label. The primary colour drives the icon
        // colour filter and the label text colour.
        if ((3L & flags) != 0L) {
            ThemeBindingAdapters.bindBackgroundTint(this.icon, backgroundTint);
            ThemeBindingAdapters.bindColorFilter(
                    this.icon,
                    tint
            );
            ThemeBindingAdapters.bindBackgroundTint(this.label, backgroundTint);
            TextViewBindingsKt.bindTextColor(this.label, tint);
            TextViewBindingsKt.bindTextSize(this.label, textSize);
        }

    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside the 3 mask checked by `executeBindings`, so a full invalidation
            // restyles everything.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * Nothing is registered for observation, so field changes are never handled here.
     */
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Variable id 57 is the only one accepted. Any other id returns false.
        if (57 == variableId) {
            this.setTheme((ThemeModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void setTheme(@Nullable ThemeModel theme) {
        // Stores the theme before setting bit 1, so the scheduled pass reads the new value.
        this.mTheme = theme;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.header_title_text, 3);
        viewIdMap.put(ViewIds.header_subtitle_text, 4);
    }
}
