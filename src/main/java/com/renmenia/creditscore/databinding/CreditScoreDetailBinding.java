/*
 * Applies theme colors, text sizes and the card shadow to the credit score card's views.
 * mapBindings first locates the views once, placing them in a 13-slot array that is handed to the
 * base constructor. setTheme or invalidateAll then set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and pushes theme values
 * through the binding adapters. With a null theme, every adapter is still called, with null
 * values.
 */
package com.renmenia.creditscore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.score.ScoreView;
import com.renmenia.commonui.components.textView.GDTextView;

public final class CreditScoreDetailBinding extends CreditScoreBinding {

    /**
     * Maps the ids of views that carry no binding expression to slots 7 to 12 of the bindings
     * array, so mapBindings can place them too.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.score_info_text, 7);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.score_layout, 8);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.score_info_icon, 9);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.score_view, 10);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.secondary_group, 11);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.primary_group, 12);
    }
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the full-rebind bit.
     */
    public long dirtyFlags = -1;

    public CreditScoreDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the total slot count, covering indices 0 to 12 used in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    public CreditScoreDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        super(bindingComponent, root, (Group) bindings[12], (Group) bindings[11], (AppCompatImageView) bindings[6],
                (GDTextView) bindings[2], (ConstraintLayout) bindings[8], (ScoreView) bindings[10],
                (GDTextView) bindings[5], (GDTextView) bindings[4], (GDTextView) bindings[3],
                (MaterialCardView) bindings[1]);
        // Clears the tags that mapBindings used to locate these views, now that their references
        // are held; the root is tagged separately by setRootTag.
        this.icon.setTag(null);
        this.title.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.subtitle.setTag(null);
        this.scoreValue.setTag(null);
        this.scoreLabel.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are styled even if setTheme is never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; executeBindings tests against 0x3, so this bit
                // alone makes it apply every theme value.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, that is, between a setter or invalidateAll call
            // and the next executeBindings.
            return dirtyFlags != 0;
        }
    }

    // variable id 57: theme
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only the theme id is accepted; any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel theme) {
        // The field is stored before the bit is set, so the rebind requested here reads the new
        // theme.
        this.theme = theme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields; only setTheme and invalidateAll
        // can cause a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing dirtyFlags under the lock means a setter called during this pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        java.lang.String themeIconColor = null;
        java.lang.String themeTextColor = null;
        java.lang.String themeScoreValueColor = null;
        java.lang.Integer themeTextSize = null;
    
        // After setTheme alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the values are
        // read; after invalidateAll, 0x2 & 0x3 is nonzero as well.
        if ((dirtyFlagsLocal & 0x3L) != 0) {
    
                // A null theme leaves all four values null, and those nulls are still passed to
                // the adapters below.
                if (theme != null) {
                    themeIconColor = theme.getCreditScoreIconColor();
                    themeTextColor = theme.getCreditScoreTextColor();
                    themeScoreValueColor = theme.getCreditScoreValueColor();
                    themeTextSize = theme.getCreditScoreTextSize();
                }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
    
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.icon, themeIconColor);
            // The title, subtitle and scoreLabel share one text color while scoreValue gets its
            // own color; scoreValue and scoreLabel share one text size.
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.title, themeTextColor);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.subtitle, themeTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.scoreValue, themeTextSize);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.scoreValue, themeScoreValueColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.scoreLabel, themeTextSize);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.scoreLabel, themeTextColor);
            // The card shadow adapter receives the whole theme object, with its remaining three
            // parameters left null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.card, theme, null, null, null);
        }
    }
    /**
     * flag mapping
     *   flag 0 (0x1L): theme
     *   flag 1 (0x2L): null
     * flag mapping end*/
}
