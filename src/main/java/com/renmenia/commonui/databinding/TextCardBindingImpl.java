/*
 * Styles a CardView that holds an icon and a text from a ThemeModel. setTheme stores the theme and
 * sets bit 0x1, and invalidateAll sets 0x2; executeBindings reads the icon-card fill, the
 * icon-card corners and the icon color and applies them through ThemeBindingAdapters. The text
 * view receives nothing from the theme here.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class TextCardBindingImpl extends ImageTextBinding {

    /**
     * Maps the text view's id to slot 2, so mapBindings locates it by that id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.card_text, 2);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final CardView cardView;

    public TextCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root CardView, 1 the icon and 2 the text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public TextCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (GDTextView) bindings[2]);
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        // The text view is not cleared here; it was mapped through sViewsWithIds by its id.
        iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 57 matches what setTheme reports through notifyPropertyChanged; any other id returns
        // false.
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        } else {
            variableSet = false;
            return variableSet;
        }
        return variableSet;
    }

    @Override
    public final void setTheme(ThemeModel Theme) {
        this.theme = Theme;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel Theme = theme;
        String themeIconColor = null;
        String themeIconCardCorners = null;
        Integer themeIconCardFill = null;

        // Mask 0x3 selects a theme change or a full invalidation. A null theme leaves the fill,
        // corners and color null, and those nulls still go to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {

            if (Theme != null) {
                themeIconCardCorners = Theme.getIconCardCorners();
                themeIconCardFill = Theme.getIconCardFill();
                themeIconColor = Theme.getIconColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindBackgroundCorners(this.cardView, themeIconCardFill, themeIconCardCorners, null);
            // The icon color goes to iconView as a color filter, while the fill and corners go to
            // the card's background.
            ThemeBindingAdapters.bindColorFilter(this.iconView, themeIconColor);
        }
    }
}
