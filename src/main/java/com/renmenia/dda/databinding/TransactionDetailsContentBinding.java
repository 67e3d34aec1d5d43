/*
 * Binds the transaction details screen: theme values colour and shape the root, frame, card, list,
 * amount and icon, while the details view model supplies the amount and description text through
 * its LiveData. Four dirty bits keep these two halves apart: 0x2 for the theme, 0x4 for a new view
 * model, 0x1 when the observed LiveData changes, and 0x8 from invalidateAll. executeBindings
 * clears the flags under the lock, reads the theme when 0xa matches and the details when 0xd
 * matches. It also re-registers the LiveData in slot 0, whose changes return through
 * onFieldChange.
 */
package com.renmenia.dda.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.core.data.Money;
import com.renmenia.dda.domain.model.TransactionDetails;
import com.renmenia.dda.presentation.transactiondetails.TransactionDetailsViewModel;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class TransactionDetailsContentBinding extends TransactionDetailsBinding {

    /**
     * Only the toolbar is found by view id, in slot 7. The constructor reads the 8-slot array's
     * other entries as root, frame, icon, amount, description, card and recycler view.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();
    static {
        viewIdIndices.put(ViewIds.toolbar, 7);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final MaterialCardView detailsCard;

    // bit 0x1: details data changed, 0x2: model, 0x4: details, 0x8: invalidateAll
    public long dirtyFlags = -1;

    public TransactionDetailsContentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 8 matches the highest slot read, 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndices));
    }
    public TransactionDetailsContentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 
            (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[7]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.detailsCard = (MaterialCardView) bindings[5];
        this.detailsCard.setTag(null);
        this.recyclerView.setTag(null);
        this.amountText.setTag(null);
        this.iconImage.setTag(null);
        this.descriptionText.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 8, which lies in both masks, so the first pass applies the theme, sets
        // the text and registers the LiveData.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These locals start as null and are filled only along a non-null chain, so a missing view
        // model, LiveData value or amount leaves the matching text null.
        ThemeModel model = this.model;
        TransactionDetails transactionDetailsModelTransactionDetails = null;
        TransactionDetailsViewModel details = this.details;
        LiveData<TransactionDetails> transactionDetailsViewModelDetailsTransactionDetailsData = null;
        String transactionDetailsModelTransactionDescription = null;
        Integer modelAmountTextSize = null;
        Money transactionDetailsModelTransactionAmount = null;
        String transactionDetailsModelTransactionAmountFormatAmountFalse = null;
        String modelSurfaceColor = null;
        String modelFontFamily = null;
        String modelBackgroundColor = null;
        String modelTintColor = null;
        Integer modelCornerRadius = null;

        // 0xa is the model bit 0x2 plus the invalidate bit 0x8. For example, after setModel the
        // flags are 0x2: 0x2 & 0xa = 2, so the theme is read, while 0x2 & 0xd = 0 leaves the text
        // alone.
        if (((dirtyFlags & 0xaL) != 0)) {
                if (model != null) {
                    // read model.amountTextSize()
                    modelAmountTextSize = model.amountTextSize();
                }
                if (model != null) {
                    // read model.surfaceColor()
                    modelSurfaceColor = model.surfaceColor();
                }
                if (model != null) {
                    // read model.fontFamily()
                    modelFontFamily = model.fontFamily();
                }
                if (model != null) {
                    // read model.backgroundColor()
                    modelBackgroundColor = model.backgroundColor();
                }
                if (model != null) {
                    // read model.tintColor()
                    modelTintColor = model.tintColor();
                }
                if (model != null) {
                    // read model.cornerRadius()
                    modelCornerRadius = model.cornerRadius();
                }
        }
        // 0xd covers the LiveData bit 0x1, the view model bit 0x4 and the invalidate bit 0x8. A
        // LiveData emission sets only 0x1, so 0x1 & 0xd = 1 refreshes the text, while 0x1 & 0xa =
        // 0 skips the theme.
        if (((dirtyFlags & 0xdL) != 0)) {



                if (details != null) {
                    // read details.transactionDetailsData
                    transactionDetailsViewModelDetailsTransactionDetailsData = details.transactionDetailsData;
                }
                // Runs even when the LiveData is null, so slot 0 is pointed at whatever LiveData
                // the current view model holds, including none.
                updateLiveDataRegistration(0, transactionDetailsViewModelDetailsTransactionDetailsData);


                if (transactionDetailsViewModelDetailsTransactionDetailsData != null) {
                    // read details.transactionDetailsData.getValue()
                    transactionDetailsModelTransactionDetails = transactionDetailsViewModelDetailsTransactionDetailsData.getValue();
                }


                if (transactionDetailsModelTransactionDetails != null) {
                    // read details.transactionDetailsData.getValue().transactionAmount
                    transactionDetailsModelTransactionAmount = transactionDetailsModelTransactionDetails.getTransactionAmount();
                    // read details.transactionDetailsData.getValue().transactionDescription
                    transactionDetailsModelTransactionDescription = transactionDetailsModelTransactionDetails.getTransactionDescription();
                }


                // Text is formatted only from a non-null amount, and formatAmount is called with
                // false.
                if (transactionDetailsModelTransactionAmount != null) {
                    // read details.transactionDetailsData.getValue().transactionAmount.formatAmount(false)
                    transactionDetailsModelTransactionAmountFormatAmountFalse = transactionDetailsModelTransactionAmount.formatAmount(false);
                }
        }
        // amountText receives its font family and size here and its text in the block below, so a
        // theme change keeps the current text and a data change keeps the current font.
        if ((dirtyFlags & 0xaL) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, modelBackgroundColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundTint(this.frameLayout, modelTintColor);
            // The card takes the corner radius and surface colour, with the third argument left
            // null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.detailsCard, modelCornerRadius, modelSurfaceColor, null);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.recyclerView, model, null, null, null);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontFamily(this.amountText, modelFontFamily);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.amountText, modelAmountTextSize);
            // The icon's colour filter uses the same tintColor as the frame's background tint.
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconImage, modelTintColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, transactionDetailsModelTransactionAmountFormatAmountFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, transactionDetailsModelTransactionDescription);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 8, a value both masks include.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0, registered in executeBindings, is the only observed field; any other slot
        // returns false. Returning true lets the base class schedule a rebind.
        switch(localFieldId) {
            case 0 :
                return onChangeDetailsTransactionDetailsData((LiveData<TransactionDetails>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsTransactionDetailsData(LiveData<TransactionDetails> DetailsTransactionDetailsData, int fieldId) {
        // Only fieldId 0 sets the LiveData bit; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 57 goes to setModel and 64 to setDetails; any other id returns false. A value of the
        // wrong type throws ClassCastException at the cast.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        }
        else if (64 == variableId) {
            setDetails((TransactionDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable final ThemeModel Model) {
        this.model = Model;
        synchronized(this) {
            // The model bit falls only in the 0xa mask, so a theme change reapplies styling
            // without touching the text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setDetails(@Nullable final TransactionDetailsViewModel Details) {
        this.details = Details;
        synchronized(this) {
            // The view model bit falls only in the 0xd mask, so the next pass re-registers the
            // LiveData and rereads the text.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

}
