/*
 * Binds a ThemeModel onto a card layout: the icon tint, the colors and sizes of two text views,
 * and the card's background shadow. mapBindings locates the views once in a six-slot array and
 * hands them to ThemeItemBinding. setTheme or invalidateAll then marks mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears those flags under the object's lock and pushes
 * the theme values to the views. Nothing inside the ThemeModel is observed, so only assigning a
 * new theme causes a refresh.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

@SuppressWarnings("unchecked")
public final class CardViewBindingImpl extends ThemeItemBinding {

    /**
     * Maps the two views found by ID rather than by binding tag to array slots 4 and 5. Slots 0 to
     * 3 are the tagged views, so the array passed to mapBindings needs six entries.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card_content_layout, 4);
        sViewsWithIds.put(ViewIds.card_end_image, 5);
    }

    public CardViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public CardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        // Clears the binding tag that mapBindings matched to place this view in its slot, now that
        // the view is stored.
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so the views get theme
        // values, or nulls when no theme is set, even if setTheme is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so a pending theme bit is replaced.
                // Nothing is lost, because bit 1 alone already passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that setTheme and executeBindings use, so a flag set on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 57 is the binding variable id of the theme
        if (57 == variableId) {
            // Only id 57 is accepted; any other id returns false and leaves the theme alone. A
            // value for 57 that is not a ThemeModel throws ClassCastException at the cast.
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            // The OR keeps a pending full rebind: after invalidateAll the flags go from 0x2 to
            // 0x3, and one pass covers both.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 57 changed before the rebind is scheduled.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change inside a bound object triggers a rebind; the theme is
        // picked up only through setTheme or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then clear, inside the lock. A setTheme that arrives while the views are being
            // updated sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String primaryTextColor = null;
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        java.lang.String iconColor = null;
        java.lang.String secondaryTextColor = null;
        java.lang.Integer bodyTextSize = null;
        java.lang.Integer captionTextSize = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null theme every value stays null, and those nulls are still passed to
                // the adapters below.
                if (theme != null) {
                    primaryTextColor = theme.getPrimaryTextColor();
                    captionTextSize = theme.getCaptionTextSize();
                    bodyTextSize = theme.getBodyTextSize();
                    secondaryTextColor = theme.getSecondaryTextColor();
                    iconColor = theme.getIconColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.logoImage, iconColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleText, primaryTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.subtitleText, secondaryTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleText, captionTextSize);
            // The shadow adapter receives the whole theme, which may be null, plus three null
            // arguments.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.cardView, theme, null, null, null);
        }
    }
    // dirty flag: bit 0 theme changed, bit 1 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
