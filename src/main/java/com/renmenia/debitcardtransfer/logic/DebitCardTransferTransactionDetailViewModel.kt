/*
 * Holds the state of the debit card transfer detail screen: the stored account id, a LiveData of
 * UiState, and helpers that build detail rows from string resources. DetailUiDataMapper calls
 * createDetailItem and reads showAccountName and accountLabel to assemble its rows, while
 * loadDetailData uses the repository, dispatcher and accountId.
 */
package com.renmenia.debitcardtransfer.logic

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.commonui.adapter.DetailUiType
import com.renmenia.commonui.adapter.TransactionDetailInfoUiModel
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.theme.ApplicationProvider
import kotlinx.coroutines.CoroutineDispatcher

class DebitCardTransferTransactionDetailViewModel(
    internal val transactionsRepository: TransactionSearchRepository,
    private val sharedStorage: SharedPrefsStore,
    internal val dispatcher: CoroutineDispatcher
) : BaseViewModel() {
    /**
     * Read once on first access and then cached; a missing or non-String value gives an empty id.
     */
    internal val accountId by lazy {
        sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
    }
    private val uiData = MutableLiveData<UiState<DebitCardTransferDetailUiData>>()
    /**
     * Same object as uiData, so anything posted to either reaches the same observers.
     */
    val uiDataLive: MutableLiveData<UiState<DebitCardTransferDetailUiData>> = uiData

    // Decides which of the two transfer rows shows the memo and which the account label
    var showAccountName = true
    fun createDetailItem(
        @StringRes titleRes: Int,
        value: String,
        isAlt: Boolean = false,
        marginVertical: Int? = null,
        valueMarginStart: Int? = null
    ): TransactionDetailInfoUiModel {
        // With no application available, the row gets an empty title instead of failing.
        val title =
            ApplicationProvider.getApplication()?.getString(titleRes) ?: ""
        return TransactionDetailInfoUiModel(
            title = title,
            content = value,
            uiType = if (isAlt) DetailUiType.AltUiType(marginVertical, valueMarginStart) else DetailUiType.DefaultUiType(
                marginVertical,
                valueMarginStart
            )
        )
    }

    data class DebitCardTransferDetailUiData(
        val items: List<TransactionDetailInfoUiModel>,
        val descriptionText: String
    )


    /**
     * Recomputed on every access, so it follows the current stored LAST4PAN value, or an empty
     * suffix when none is stored.
     */
    val accountLabel get() = AppConfig.baseUrl + " account *" + (sharedStorage.read(String::class, "LAST4PAN", "") as? String ?: "")
}
