/*
 * Applies a ThemeModel to a header card: its icons, frame, content layout and card container. It
 * maps twelve view slots, passes nine of them to the inherited fields and keeps frameLayout and
 * contentLayout itself. setTheme, or setVariable with id 57, stores the theme, sets dirty bit 0
 * and requests a rebind. executeBindings snapshots and clears the flags under the lock; when bit 0
 * or 1 is set, it reads four colors and hands them, together with the theme itself, to the theme
 * binding adapters.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeHeaderBinding extends ThemedCardBinding {

    /**
     * Views found by id go to slots 9, 10 and 11. The constructor passes slot 9 as a GDTextView
     * and slots 10 and 11 as ConstraintLayouts.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.headerTitle, 9);
        viewIdMap.put(ViewIds.headerContent, 10);
        viewIdMap.put(ViewIds.headerCard, 11);
    }

    // bit 0: theme changed, bit 1: full rebind requested
    public long dirtyFlags;

    /**
     * Slot 4 of the mapped views; it receives both the divider color and the background shadow.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Slot 3 of the mapped views; its background color comes from the theme.
     */
    @NonNull
    public final FrameLayout frameLayout;

    public ThemeHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    public ThemeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[2]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[1]
                , (GDTextView) bindings[9]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[10]
        );
        // All bits start set until invalidateAll below narrows the flags to 0x2.
        this.dirtyFlags = 0xffffffffffffffffL;

        // Clears tags on the mapped views, including the root LinearLayout in slot 0, which no
        // field keeps.
        startIcon.setTag(null);
        endIcon.setTag(null);
        checkIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // These two fields are final in this class, so they can only be assigned after the
        // superclass constructor has run.
        this.frameLayout = (FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        cardContainer.setTag(null);
        badgeIcon.setTag(null);
        arrowIcon.setTag(null);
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
            // ORing keeps a pending full-rebind bit, so 0x2 becomes 0x3 and the next pass serves
            // both reasons.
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String themeDividerColor = null;
        String themeEndIconColorFilter = null;
        com.renmenia.theme.model.ThemeModel theme = this.mTheme;
        String themeBackgroundColor = null;
        String themeStartIconColorFilter = null;

        // The mask 0x3 matches a theme change or a full rebind. A null theme leaves all four
        // colors null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (theme != null) {
                themeDividerColor = theme.getDividerColor();
                themeEndIconColorFilter = theme.getTintColor();
                themeBackgroundColor = theme.getBackgroundColor();
                themeStartIconColorFilter = theme.getContentColorFilter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content color filter goes to the start, check and arrow icons; the tint color
            // goes to the end and badge icons.
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.startIcon, themeStartIconColorFilter);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.endIcon, themeEndIconColorFilter);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.checkIcon, themeStartIconColorFilter);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.frameLayout, themeBackgroundColor);
            // contentLayout receives the divider color first, then the shadow built from the whole
            // theme.
            com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.contentLayout, themeDividerColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.contentLayout, theme, null, null, null);
            com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.cardContainer, theme);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.badgeIcon, themeEndIconColorFilter);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.arrowIcon, themeStartIconColorFilter);
        }
    }
}
