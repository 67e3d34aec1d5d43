/*
 * Implements CardToolbarBinding for a scrollable card layout whose only variable is the theme. The
 * theme styles the card corners, the root background, and the content layout's divider and shadow.
 * setTheme sets a bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock and reapplies all four theme adapters when either the theme bit or the full-invalidation
 * bit is set. No observable is registered, so only setTheme or invalidateAll lead to a pass.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ScrollableCardBinding extends CardToolbarBinding  {

    /**
     * Maps view ids to slots 3 through 5; the constructor reads slot 3 as the toolbar, and slots 4
     * and 5 sit only in the array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.cardScrollView, 4);
        sViewsWithIds.put(ViewIds.cardTitle, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Bits: 0x1 theme and 0x2 invalidateAll. Starts at -1 until the constructor's invalidateAll
     * assigns 0x2.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 57 is accepted; any other id returns false.
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer themeModelCornerRadius = null;

        ThemeModel theme = mTheme;
        String themeModelBackgroundColor = null;
        String themeModelDividerColor = null;

        // Either bit runs the whole theme step. A null theme leaves the three values null, and
        // bindBackgroundShadow receives the theme itself, which may be null.
        if ((dirtyFlags & 0x3L) != 0 && theme != null) {
            themeModelDividerColor = theme.getDividerColor();
            themeModelBackgroundColor = theme.getBackgroundColor();
            themeModelCornerRadius = theme.getCornerRadius();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the corner radius is passed for the card; the color and last arguments are
            // null.
            ThemeBindingAdapters.bindBackgroundCorners(this.card, themeModelCornerRadius, null, null);
            ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeModelBackgroundColor);
            ThemeBindingAdapters.bindDivider(this.contentLayout, themeModelDividerColor);
            ThemeBindingAdapters.bindBackgroundShadow(this.contentLayout, theme, null, null, null);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // CardToolbarBinding reserves zero observed slots, so no change ever arrives here and
        // false is always returned.
        return false;
    }


    public ScrollableCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array from root, using sViewsWithIds for slots 3 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public ScrollableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialCardView) bindings[1]
            , (LinearLayout) bindings[2]
            , (GDToolbar) bindings[3]
            );
        
        // Clears the tags mapBindings used to locate these views.
        this.card.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which the 0x3 mask matches, so the first pass applies the theme
                // even if setTheme is never called.
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }


}
