/*
 * View model for statement details on BaseViewModel, holding a private LiveData of a Unit result.
 */
package com.renmenia.documentcenter.presentation

import androidx.lifecycle.MutableLiveData
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.documentcenter.domain.usecase.GetTaxStatementDetailsUseCase

class StatementDetailsViewModel(
    getStatementDetailsUseCase: GetTaxStatementDetailsUseCase,
    sharedStorage: SharedPrefsStore
) : BaseViewModel() {
    private val _data = MutableLiveData<Result<Unit>>()
}
