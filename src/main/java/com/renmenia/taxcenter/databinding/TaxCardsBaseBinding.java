/*
 * Holds four tax-center card views and their container for the cards layout binding, and leaves
 * refreshViews to the subclass.
 */
package com.renmenia.taxcenter.databinding;

public abstract class TaxCardsBaseBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The subclass fills this from slot 4, which it looks up by view id, while the other three
     * cards and the container come from slots 1 to 3 and slot 0.
     */
    @androidx.annotation.NonNull
    public final com.renmenia.taxcenter.custom.TaxCenterCardView firstCard;
    @androidx.annotation.NonNull
    public final com.renmenia.taxcenter.custom.TaxCenterCardView secondCard;
    @androidx.annotation.NonNull
    public final com.renmenia.taxcenter.custom.TaxCenterCardView thirdCard;
    @androidx.annotation.NonNull
    public final com.renmenia.taxcenter.custom.TaxCenterCardView fourthCard;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;

    public TaxCardsBaseBinding(Object _bindingComponent, android.view.View _root
        , com.renmenia.taxcenter.custom.TaxCenterCardView firstCard, com.renmenia.taxcenter.custom.TaxCenterCardView secondCard
        , com.renmenia.taxcenter.custom.TaxCenterCardView thirdCard, com.renmenia.taxcenter.custom.TaxCenterCardView fourthCard, android.widget.LinearLayout container
    ) {
        // No locally observed fields: nothing in this layout is watched for changes.
        super(_bindingComponent, _root, 0);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.container = container;
    }

    public abstract void refreshViews();
}
