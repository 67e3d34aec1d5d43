package com.renmenia.dda.presentation.transactiondetails;

import androidx.lifecycle.i0;

import com.renmenia.core.presentation.BaseViewModel;
import com.renmenia.dda.domain.model.TransactionDetails;

import org.jetbrains.annotations.NotNull;

public final class TransactionDetailsViewModel extends BaseViewModel {
    @NotNull
    public final i0<TransactionDetails> _transactionDetails = new i0<>();
    /**
     * Same object as _transactionDetails; a change made through one is seen through the other.
     */
    @NotNull
    public final i0<TransactionDetails> transactionDetailsData = _transactionDetails;
}
