/*
 * Pushes values from a ThemeModel and a CardLayoutViewModel onto a card's views: the theme sets a
 * color filter on the icon and the title's text size and color, and the layout model sets a margin
 * on the footer. Each setter stores its input, sets its own dirty bit (0x1 for the theme, 0x2 for
 * the layout model) and requests a rebind. invalidateAll sets 0x4. executeBindings takes and
 * clears the bits under the lock, then reruns only the adapters whose mask they hit.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class RewardsCardBinding extends RewardsTemplateFourBinding {
    /**
     * Slots in the bindings array for views found by id; card_image, for one, lands at 5 and
     * becomes checkmarkImage.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, every bit set, so all bindings are pending before any setter runs.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put( ViewIds.card_view, 4);
        viewIdMap.put( ViewIds.card_image, 5);
        viewIdMap.put( ViewIds.card_container, 6);
        viewIdMap.put( ViewIds.card_value_text, 7);
        viewIdMap.put( ViewIds.card_subtitle_text, 8);
        viewIdMap.put( ViewIds.card_divider, 9); }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x4 falls inside both masks in executeBindings, 0x5 and
            // 0x6, so it covers whatever bits were set before.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    public RewardsCardBinding(DataBindingComponent bindingComponent, @NonNull
                                          View root) {
        // Ten slots, indices 0 to 9, the highest being card_divider at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    public RewardsCardBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (CardView) bindings[4]
                , (ImageView) bindings[5]
                , (GDTextView) bindings[2]
                , (GDTextView) bindings[8]
                , (GDTextView) bindings[7]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[3]
        );
        // Clears the binding tags on the views the adapters write to; views reached through
        // viewIdMap are left alone.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
            variableSet = true;
        } else if (53 == variableId) {
            setRewardsTheme((CardLayoutViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setRewardsTheme(CardLayoutViewModel RewardsTheme) {
        this.mRewardsTheme = RewardsTheme;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }
    @Override
    public void setTheme(ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass rather than losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer themeTextSize = null;
        java.lang.String themeIconTint = null;
        java.lang.String themeTitleTextColor = null;
        int rewardsThemeCardGap = 0;
        ThemeModel theme = mTheme;
        CardLayoutViewModel rewardsTheme = mRewardsTheme;

        // Example: after only setRewardsTheme the flags are 0x2; 0x2 & 0x5 is 0, so the theme
        // adapters are skipped, while 0x2 & 0x6 is 2, so the margin is re-applied. A null theme
        // leaves the three values null, and the adapters still receive them.
        if ((dirtyFlags & 0x5L) != 0) {
            if (theme != null) {
                themeTextSize = theme.getTextSize();
                themeIconTint = theme.getIconTint();
                themeTitleTextColor = theme.getTitleTextColor();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (rewardsTheme != null) {
                // A null layout model leaves the gap at 0, so a margin of 0 is applied.
                rewardsThemeCardGap = rewardsTheme.cardGap;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ThemeBindingAdapters.bindColorFilter(this.iconImage, themeIconTint);
            TextViewBindingsKt.bindTextSize(this.titleText, themeTextSize);
            ThemeBindingAdapters.bindTextColor(this.titleText, themeTitleTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ThemeBindingAdapters.bindMargins(this.footerLayout, null, null, rewardsThemeCardGap);
        }
    }
}
