/*
 * Themes a card screen. The model's divider color goes to the RecyclerView, its background color
 * to the root LinearLayout, and its corner radius and card color to the MaterialCardView. setModel
 * sets bit 0 and invalidateAll sets bit 1; both request a rebind. executeBindings takes and clears
 * the flags under the lock, reads all four values at once and calls the three adapters whenever
 * either bit is set.
 */
package com.renmenia.help.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class RecyclerToolbarCardBinding extends RecyclerToolbarBinding {

    /**
     * Maps the toolbar's view id to slot 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit 0: model changed, bit 1: full rebind requested.
    public long dirtyFlags = -1;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final MaterialCardView cardView;

    static {
        viewIdMap.put(ViewIds.toolbar, 3);
    }

    public RecyclerToolbarCardBinding(DataBindingComponent component, @NonNull View root) {
        // Four slots: 0 is the LinearLayout, 1 the card, 2 the RecyclerView and 3 the toolbar,
        // found by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdMap));
    }

    @Override
    public final void setModel(ThemeModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ThemeModel model = this.model;

        // Each value starts null, so with a null model the adapters are still called, but with
        // nulls.
        String dynamicBgColor = null;
        String dynamicDividerColor = null;
        String dynamicCornerSide = null;
        Integer dynamicCornerRadius = null;

        if ((dirtyFlags & 3L) != 0 && model != null) {
            // The card color is held in dynamicCornerSide and passed as the third argument of
            // bindBackgroundCorners, after the radius.
            dynamicCornerSide = model.getCardColor();
            dynamicDividerColor = model.getDividerColor();
            dynamicBgColor = model.getBackgroundColor();
            dynamicCornerRadius = model.getCornerRadius();
        }

        if ((dirtyFlags & 3L) != 0) {
            // There is no per-property tracking: any dirty bit repaints the divider, the
            // background and the card corners together.
            ThemeBindingAdapters.bindDivider(recyclerView, dynamicDividerColor);
            ThemeBindingAdapters.bindBackgroundColor(linearLayout, dynamicBgColor);
            ThemeBindingAdapters.bindBackgroundCorners(cardView, dynamicCornerRadius, dynamicCornerSide, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone passes the 3L mask, so overwriting a pending bit 0 loses nothing.
            dirtyFlags = 0x2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _other, int _childBinderTableIndex) {
        // False because the superclass tracks no observable fields.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id but 57 returns false; a wrong type fails the cast.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public RecyclerToolbarCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView comes from slot 2 and the toolbar from slot 3. Only views carrying
        // binding tags are cleared below; the toolbar was matched by id.
        super(bindingComponent, root, (RecyclerView) bindings[2], (GDToolbar) bindings[3]);
        recyclerView.setTag(null);
        linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        cardView = (MaterialCardView) bindings[1];
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
