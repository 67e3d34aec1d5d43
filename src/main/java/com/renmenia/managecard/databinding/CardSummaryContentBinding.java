/*
 * Concrete binding for the card summary layout that styles its text views from a ThemeModel and an
 * enabled flag. The constructor maps a seven-slot array: only the icon is found by id (slot 6),
 * and slots 0 to 5 hold a ConstraintLayout and the five text views. It then marks everything
 * dirty. setCard and setEnabled each store their value, set a bit and request a rebind.
 * executeBindings then recomputes only the views whose inputs changed and picks the value text
 * color from the enabled flag.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class CardSummaryContentBinding extends CardSummaryBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.summaryIcon, 6);
    }

    // long field to indicate when bindings are dirty
    public long mDirtyFlags = -1L;

    public CardSummaryContentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                null, viewIds));
    }

    public CardSummaryContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[6]
                , (GDTextView) bindings[2]
                , (GDTextView) bindings[5]
                , (GDTextView) bindings[4]
                , (GDTextView) bindings[3]
                , (GDTextView) bindings[1]
        );
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.footerView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the all-invalid bit. It falls inside every mask in executeBindings (0x5, 0x6
            // and 0x7), so the next pass rebinds every view.
            mDirtyFlags = 0x4L;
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
        if (57 == variableId) {
            // Id 57 goes to setCard and id 25 to setEnabled; a value of the wrong class throws
            // ClassCastException here.
            setCard((ThemeModel) variable);
        }
        else if (25 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCard(ThemeModel Card) {
        this.mCard = Card;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 57, the same id setVariable routes to setCard, so observers and setVariable
        // agree on which variable changed.
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void setEnabled(Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Bit meanings: 0x1 is card changed, 0x2 is enabled changed and 0x4 is everything invalid.
        // The local copy may also gain 0x8 or 0x10 to say which value color is needed. Masks
        // combine these: 0x5 is card-dependent, 0x6 is enabled-dependent, 0x7 is any change and
        // 0x18 is either color.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabled = false;
        ThemeModel card = mCard;
        Boolean enabled1 = mEnabled;
        String valueTextColor = null;
        String cardTextColor;
        Integer cardBodyTextSize;
        Integer cardLabelTextSize;

        if ((dirtyFlags & 0x5L) != 0 && card != null) {
            cardTextColor = card.getTextColor();
            cardBodyTextSize = card.getBodyTextSize();
            cardLabelTextSize = card.getLabelTextSize();
        } else {
            cardTextColor = null;
            cardBodyTextSize = null;
            cardLabelTextSize = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null mEnabled into false, so with no flag set the value view is
            // treated as disabled.
            enabled = ViewDataBinding.safeUnbox(enabled1);
            if ((dirtyFlags & 0x7L) != 0) {
                // choose which of the two colors below is read
                if (enabled) {
                    // These bits go only into the local copy, never into mDirtyFlags.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        String cardDisabledTextColor;
        String cardEnabledTextColor;
        // Example with a non-null card: setCard alone gives 0x1. 0x7 matches and enabled is false,
        // so 0x8 is added to make 0x9. Then only getDisabledTextColor is read, and the enabled
        // color stays null because 0x10 is clear.
        if ((dirtyFlags & 0x18L) != 0) {
            cardDisabledTextColor = (dirtyFlags & 0x8L) != 0 && card != null ? card.getDisabledTextColor() : null;
            cardEnabledTextColor = (dirtyFlags & 0x10L) != 0 && card != null ? card.getEnabledTextColor() : null;
        } else {
            cardEnabledTextColor = null;
            cardDisabledTextColor = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null card both candidates are null, so the value view is given a null color.
            valueTextColor = enabled ? cardEnabledTextColor : cardDisabledTextColor;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingsKt.bindTextColor(this.labelView, cardTextColor);
            TextViewBindingsKt.bindTextSize(this.labelView, cardLabelTextSize);
            TextViewBindingsKt.bindTextColor(this.subtitleView, cardTextColor);
            TextViewBindingsKt.bindTextSize(this.subtitleView, cardBodyTextSize);
            TextViewBindingsKt.bindTextColor(this.detailView, cardTextColor);
            TextViewBindingsKt.bindTextSize(this.detailView, cardBodyTextSize);
            TextViewBindingsKt.bindTextColor(this.footerView, cardTextColor);
            TextViewBindingsKt.bindTextSize(this.footerView, cardBodyTextSize);
        }
        // Only an enabled change or a full invalidation calls setEnabled on the value view. A
        // card-only change, flags 0x9 after the color bit, skips it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.valueView.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingsKt.bindTextColor(this.valueView, valueTextColor);
        }
    }
}
