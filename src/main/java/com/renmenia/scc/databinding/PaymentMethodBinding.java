/*
 * Binds a payment-source row to two variables, a payment item and a theme, each tracked by its own
 * dirty bit alongside a full-rebind bit. Each setter stores its value, sets its bit, notifies the
 * property id and requests a rebind. executeBindings then snapshots the flags and re-applies only
 * the groups whose masks match. The payment group turns the item's type and selected state into
 * visibilities and fills four texts, while the theme group sets text size and colours on the title
 * and subtitle.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.scc.presentation.payment.SCCPaymentViewModel;
import com.renmenia.theme.model.ThemeModel;

public final class PaymentMethodBinding extends PaymentItemBinding  {

    /**
     * Views found by these ids fill slots 7 and 8; the constructor does not read either slot.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.paymentMethodTrailingImage, 7);
        sViewsWithIds.put(ViewIds.paymentMethodDetails, 8);
    }

    /**
     * Bit 0x1 is the theme, 0x2 the payment item and 0x4 the full rebind; the initial -1 keeps
     * hasPendingBindings true until the first pass.
     */
    public long mDirtyFlags = -1L;
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    public PaymentMethodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 6 hold the views used below, and 7 and 8 hold the ids from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public PaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 5, 0, 4, 6, 2 and 3 to the parent in that order; slot 1 is kept here as the
        // inner constraint layout.
        super(bindingComponent, root, (ImageView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (GDTextView) bindings[4]
            , (GDTextView) bindings[6]
            , (GDTextView) bindings[2]
            , (GDTextView) bindings[3]
            );
        this.logoImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, so every view gets its initial
        // state.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4, which both masks in executeBindings match, so the
                // theme and payment groups run together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void setPaymentState(@Nullable SCCPaymentViewModel.PaymentSourceListItem paymentState) {
        // The field is set before the flag, so the pass requested below reads the new item.
        this.paymentState = paymentState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 51 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public final void setTheme(@Nullable ThemeModel theme) {
        this.theme = theme;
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
            // Snapshotting and zeroing under the lock means a setter that runs during the pass
            // sets a fresh bit and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeNoteColor = null;
        java.lang.Integer themeDetailSize = null;
        java.lang.String themeFooterColor = null;
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        java.lang.String paymentStateTitle = null;
        boolean paymentStateSelected = false;
        int paymentStateType = 0;
        boolean paymentStateTypeIsTwo = false;
        boolean paymentStateTypeIsOne = false;
        java.lang.String paymentStateCardNo = null;
        com.renmenia.scc.presentation.payment.SCCPaymentViewModel.PaymentSourceListItem paymentState = this.paymentState;
        java.lang.String paymentStateBalance = null;
        int logoVisibility = 0;
        int cardLayoutVisibility = 0;
        int titleVisibility = 0;
        int subtitleVisibility = 0;

        // Mask 0x5 matches a theme change or a full rebind. After only setTheme the flags are 0x1,
        // so this group runs and the payment group (mask 0x6) is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (theme != null) {
                    // read theme.noteColor
                    themeNoteColor = theme.getNoteColor();
                    // read theme.footerColor
                    themeFooterColor = theme.getFooterColor();
                    // read theme.detailSize
                    themeDetailSize = theme.getDetailSize();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item the defaults stay: type 0, selected false and null texts.
                // Below, these give a visible card layout and title and a hidden subtitle and
                // logo.
                if (paymentState != null) {
                    // read paymentState.type
                    paymentStateType = paymentState.getType();
                    // read paymentState.balance
                    paymentStateBalance = paymentState.getBalance();
                    // read paymentState.cardNo
                    paymentStateCardNo = paymentState.getCardNo();
                    // read paymentState.title
                    paymentStateTitle = paymentState.getTitle();
                    // read paymentState.selected
                    paymentStateSelected = paymentState.isSelect();
                }
                paymentStateTypeIsTwo = paymentStateType == 2;
                paymentStateTypeIsOne = paymentStateType == 1;
            if ((dirtyFlags & 0x6L) != 0) {
                if (paymentStateTypeIsTwo) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (paymentStateTypeIsOne) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (paymentStateSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // type 2 shows the subtitle instead of the card layout, type 1 hides the title
                cardLayoutVisibility = paymentStateTypeIsTwo ? View.GONE : View.VISIBLE;
                subtitleVisibility = paymentStateTypeIsTwo ? View.VISIBLE : View.GONE;
                titleVisibility = paymentStateTypeIsOne ? View.GONE : View.VISIBLE;
                // The logo is shown only for the selected item.
                logoVisibility = paymentStateSelected ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: type 2 and selected gives the inner layout GONE, subtitle VISIBLE, title
            // VISIBLE and logo VISIBLE. Type 1 and not selected gives the layout VISIBLE, subtitle
            // GONE, title GONE and logo GONE.
            this.logoImage.setVisibility(logoVisibility);
            this.rootLayout.setVisibility(cardLayoutVisibility);
            // The title text shows the card number, the subtitle and amount texts both show the
            // item's title, and the footer shows the balance.
            TextViewBindingAdapter.setText(this.titleText, paymentStateCardNo);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, paymentStateTitle);
            this.subtitleText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.amountText, paymentStateTitle);
            TextViewBindingAdapter.setText(this.footerText, paymentStateBalance);
        }
        // A null theme passes null size and colours to these adapters.
        if ((dirtyFlags & 0x5L) != 0) {

            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleText, themeNoteColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.subtitleText, themeFooterColor);
        }
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 routes to setTheme and id 51 to setPaymentState; a value of the wrong type fails
        // the cast, and any other id returns false.
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (51 == variableId) {
            setPaymentState((com.renmenia.scc.presentation.payment.SCCPaymentViewModel.PaymentSourceListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
