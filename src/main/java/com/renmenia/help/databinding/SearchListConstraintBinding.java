/*
 * Themes the search list screen. The model's divider color goes to the RecyclerView, its default
 * and text colors to the GDSearchView, its background color to the root ConstraintLayout, and its
 * corner radius and card color to the card. setModel sets bit 0 and invalidateAll sets bit 1; both
 * request a rebind. executeBindings snapshots and clears the flags under the lock, reads every
 * model value at once and calls all four styling methods whenever either bit is set.
 */
package com.renmenia.help.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.searchView.GDSearchView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class SearchListConstraintBinding extends SearchListBinding {

    /**
     * Slot indices for views found by id: toolbar 4, subtitle 5, title 6 and frame layout 7.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit 0: model changed, bit 1: full rebind requested.
    public long dirtyFlags = -1;

    @NonNull
    public final ConstraintLayout constraintLayout;

    static {
        viewIdMap.put(ViewIds.toolbar, 4);
        viewIdMap.put(ViewIds.subtitleView, 5);
        viewIdMap.put(ViewIds.titleView, 6);
        viewIdMap.put(ViewIds.frameLayout, 7);
    }

    public SearchListConstraintBinding(DataBindingComponent component, @NonNull View root) {
        // Eight slots: 0 is the ConstraintLayout, 1 the search view, 2 the card and 3 the
        // RecyclerView, all found by binding tag, and 4 to 7 are the id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIdMap));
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

        // Every value starts null, so with a null model each styling call still runs, but receives
        // nulls.
        String dynamicDividerColor = null;
        Integer dynamicSearchIcon = null;
        String dynamicSearchBgColor = null;
        String dynamicSearchDefaultColor = null;
        String dynamicBgColor = null;
        String dynamicSearchTxtColor = null;
        Integer dynamicCardRadius = null;

        // All values are read together whenever either dirty bit is set, because there is no
        // per-property bit to narrow the work.
        if ((dirtyFlags & 3L) != 0 && model != null) {
            dynamicDividerColor = model.getDividerColor();
            dynamicSearchIcon = model.getSearchIcon();
            // The card color is kept in dynamicSearchBgColor and passed to bindBackgroundCorners
            // as the third argument, after the radius.
            dynamicSearchBgColor = model.getCardColor();
            dynamicSearchDefaultColor = model.getSearchDefaultColor();
            dynamicBgColor = model.getBackgroundColor();
            dynamicSearchTxtColor = model.getSearchTextColor();
            dynamicCardRadius = model.getCornerRadius();
        }

        if ((dirtyFlags & 3L) != 0) {
            ThemeBindingAdapters.bindDivider(recyclerView, dynamicDividerColor);
            // The first two style arguments are always null here; only the default color and the
            // text color come from the model.
            GDSearchView.bindSearchViewStyle(searchView, null, null, dynamicSearchDefaultColor, dynamicSearchTxtColor);
            ThemeBindingAdapters.bindBackgroundColor(constraintLayout, dynamicBgColor);
            // The radius and the card color read from the model travel together, so a card that is
            // already styled is restyled on every dirty pass.
            ThemeBindingAdapters.bindBackgroundCorners(cardView, dynamicCardRadius, dynamicSearchBgColor, null);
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
            // Bit 1 alone passes the 3L mask, so this overwrite keeps a full rebind pending.
            dirtyFlags = 0x2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _other, int _childBinderTableIndex) {
        // False because the superclass was told there are no observable fields.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 57 returns false; a ThemeModel of the wrong type fails the cast.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public SearchListConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in the order title (6), recycler (3), search (1), frame
        // (7), card (2), subtitle (5) and toolbar (4). A mismatch between these indices and the
        // map above would hand the wrong view to a field or fail a cast.
        super(bindingComponent, root, (GDTextView) bindings[6], (RecyclerView) bindings[3], (GDSearchView) bindings[1], (FrameLayout) bindings[7], (MaterialCardView) bindings[2], (GDTextView) bindings[5], (GDToolbar) bindings[4]);
        // Only the tag-matched views, slots 0 to 3, have their tags cleared before setRootTag
        // claims the root.
        recyclerView.setTag(null);
        searchView.setTag(null);
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
