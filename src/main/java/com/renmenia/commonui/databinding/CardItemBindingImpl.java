/*
 * Binds a ThemeModel onto a card that wraps a RecyclerView. setTheme stores the model and marks a
 * dirty bit; executeBindings later reads the card fill, the corners and the divider color and
 * pushes them through ThemeBindingAdapters. Dirty flags are read and cleared under the instance
 * lock, so a setter and a binding pass never see a half-updated flag word.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.shadowViewGroup.GDShadowLayout;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CardItemBindingImpl extends RecyclerViewBinding {

    /**
     * Bit 0x1 means the theme changed and 0x2 means everything is invalid; the all-ones start
     * value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final MaterialCardView cardView;

    public CardItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 the shadow layout, 1 the card and 2 the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2]);
        ((GDShadowLayout) bindings[0]).setTag(null);
        cardView = (MaterialCardView) bindings[1];
        cardView.setTag(null);
        recyclerView.setTag(null);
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
        // 57 is the same id setTheme reports through notifyPropertyChanged; any other id leaves
        // the binding untouched and returns false.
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
        String themeDividerColor = null;
        Integer themeCardFill = null;
        String themeCardCorners = null;

        // Mask 0x3 selects a theme change or a full invalidation; with a null theme all three
        // values stay null and are still passed to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {

            if (Theme != null) {
                themeDividerColor = Theme.getDividerColor();
                themeCardCorners = Theme.getCardCorners();
                themeCardFill = Theme.getCardFill();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindBackgroundCorners(this.cardView, themeCardFill, themeCardCorners, null);
            ThemeBindingAdapters.bindDivider(this.recyclerView, themeDividerColor);
        }
    }
}
