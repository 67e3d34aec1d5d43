/*
 * Holds transaction details in a LiveData. transactionDetailsData is the same MutableLiveData
 * instance as _transactionDetails, so a value set through either is seen by observers of both.
 */
package com.renmenia.dda.presentation.transactiondetails;

import androidx.lifecycle.MutableLiveData;

import com.renmenia.core.presentation.BaseViewModel;
import com.renmenia.dda.domain.model.TransactionDetails;

import org.jetbrains.annotations.NotNull;

public final class TransactionDetailsViewModel extends BaseViewModel {
    @NotNull
    public final MutableLiveData<TransactionDetails> _transactionDetails = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<TransactionDetails> transactionDetailsData = _transactionDetails;
}
