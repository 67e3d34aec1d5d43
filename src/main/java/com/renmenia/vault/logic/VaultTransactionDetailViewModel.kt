/*
 * Holds the dependencies and helpers for the vault transaction detail screen. The detail-loading
 * lambdas read its repository, account identifier and dispatcher, and call buildAccountNamePair to
 * label the account.
 */
package com.renmenia.vault.logic

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes
import kotlinx.coroutines.CoroutineDispatcher

class VaultTransactionDetailViewModel(
    val transactionsRepository: TransactionSearchRepository,
    private val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Read from shared storage once, on first access; a missing or non-string value yields "".
     */
    val accountIdentifier by lazy {
        sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
    }

    private val mutableUiState = MutableLiveData<UiState<List<Pair<Int, String>>>>()
    /**
     * Exposes the same mutable instance, so outside code can post to it as well.
     */
    val uiState: MutableLiveData<UiState<List<Pair<Int, String>>>> = mutableUiState

    /**
     * Prefers the source purse number over the target one. It yields "" when the transfer or both
     * purse numbers are null, and pairs the name with the account label resource.
     */
    fun buildAccountNamePair(response: TransactionDetailResponse): Pair<Int, String> {
        val nameRes = StringRes.accountLabel
        val name = response.transfer?.run {
            sourceInformation?.purseNumber ?: targetInformation?.purseNumber
        } ?: ""

        return nameRes.toIdNamePair(name)
    }

    /**
     * Declared as a member extension, so it can only be called within this class's scope.
     */
    fun Int.toIdNamePair(name: String) = Pair(this, name)
}
