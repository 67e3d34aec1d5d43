/*
 * Fills the second, third and fourth tax-center cards with texts formatted from string resources
 * and AppConfig.baseUrl. Only bit 0x2, set by invalidateAll, leads to any work. The constructor
 * calls invalidateAll, so the texts are bound once after creation, and nothing else in this class
 * sets a bit. The first card is mapped but receives no texts here.
 */
package com.renmenia.taxcenter.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.core.config.AppConfig;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.taxcenter.custom.TaxCenterCardView;

public final class TaxCardsBinding extends TaxCardsBaseBinding {

    /**
     * taxCardsFirstCard is the only view mapped by id and goes to slot 4; the other slots are the
     * views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.taxCardsFirstCard, 4);
    }

    public long dirtyFlags;

    public TaxCardsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    public TaxCardsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View rootView, Object[] extraBindings) {
        // Slot 1 is the second card, slot 3 the third and slot 2 the fourth, so slot order differs
        // from card order.
        super(bindingComponent, rootView
                , (com.renmenia.taxcenter.custom.TaxCenterCardView) extraBindings[4], (com.renmenia.taxcenter.custom.TaxCenterCardView) extraBindings[1], (com.renmenia.taxcenter.custom.TaxCenterCardView) extraBindings[3]
                , (com.renmenia.taxcenter.custom.TaxCenterCardView) extraBindings[2], (android.widget.LinearLayout) extraBindings[0]);
        this.dirtyFlags = -0x1L;
        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);
        this.fourthCard.setTag(null);
        this.container.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public final void refreshViews() {
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 57 is the binding id of the theme variable; it is type-checked but not stored
            if (57 == variableId) {
                // No dirty bit is set, so accepting the theme schedules no rebind; a non-null
                // value of another type throws ClassCastException.
                com.renmenia.theme.model.ThemeModel model = (com.renmenia.theme.model.ThemeModel) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock; a later invalidateAll sets the bit again for the
            // next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String secondCardText = null;
        java.lang.String thirdCardText = null;
        java.lang.String secondCardTitle = null;
        java.lang.String fourthCardText = null;

        // Every string takes baseUrl, read once per pass, as its format argument, so a change to
        // it shows only after the next invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            java.lang.String baseUrl = AppConfig.baseUrl;
            secondCardText = this.secondCard.getResources().getString(StringRes.taxCenterSecondCardText, baseUrl);
            thirdCardText = this.thirdCard.getResources().getString(StringRes.taxCenterThirdCardText, baseUrl);
            secondCardTitle = this.secondCard.getResources().getString(StringRes.taxCenterSecondCardTitle, baseUrl);
            fourthCardText = this.fourthCard.getResources().getString(StringRes.taxCenterFourthCardText, baseUrl);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TaxCenterCardView.bindTexts(this.secondCard, secondCardTitle, secondCardText);
            // The third and fourth cards get a null title and body text only.
            TaxCenterCardView.bindTexts(this.thirdCard, null, thirdCardText);
            TaxCenterCardView.bindTexts(this.fourthCard, null, fourthCardText);
        }
    }
}
