/*
 * Applies a ThemeModel to the detail row's divider, container, arrow and subtitle views through
 * the theme binding adapters. The view fields and mTheme are inherited; this class maps seven view
 * slots. setTheme, or setVariable with id 57, stores the theme, marks dirty bit 0 and requests a
 * rebind. executeBindings copies and clears the flags under the lock; when bit 0 or 1 is set, it
 * reads the background color, tint color and font weight and applies them.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeDetailBinding extends ThemedItemBinding {

    /**
     * Puts views found by id into slots 4, 5 and 6 of the seven-slot array; slots 5 and 6 are
     * passed on as an ImageView and a GDTextView.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.detailExtraView, 4);
        viewIdMap.put(ViewIds.detailIcon, 5);
        viewIdMap.put(ViewIds.titleText, 6);
    }

    // bit 0: theme changed, bit 1: full rebind requested
    public long dirtyFlags;

    public ThemeDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    public ThemeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (GDTextView) bindings[6]
                , (View) bindings[3]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (GDTextView) bindings[1]
        );
        // Every bit starts set; invalidateAll below lowers the flags to 0x2 and schedules the
        // first pass.
        this.dirtyFlags = 0xffffffffffffffffL;

        // Resets the tags on the four views that executeBindings writes to, then registers this
        // binding on the root.
        divider.setTag(null);
        container.setTag(null);
        arrow.setTag(null);
        subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 57 is the binding id of the theme variable
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTheme(@Nullable ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized (this) {
            // ORing keeps a pending full-rebind bit, so 0x2 becomes 0x3.
            dirtyFlags |= 0x1L;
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
        // Reading and zeroing happen under one lock, so a setTheme that runs during the pass
        // leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String themeColorFilter = null;
        String themeSubtitleFontWeight = null;
        com.renmenia.theme.model.ThemeModel theme = this.mTheme;
        String themeBackgroundColor = null;

        // The mask 0x3 covers a theme change or a full rebind. With a null theme the three strings
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (theme != null) {
                themeSubtitleFontWeight = theme.getFontWeight();
                themeColorFilter = theme.getTintColor();
                themeBackgroundColor = theme.getBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider, themeBackgroundColor);
            // bindBackgroundShadow takes the whole theme, null included, with its other three
            // arguments null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.container, theme, null, null, null);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.arrow, themeColorFilter);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.subtitle, themeSubtitleFontWeight);
        }
    }
}
