/*
 * Loads the detail rows for one bill-pay transaction. loadDetailData fetches the account details
 * on the injected dispatcher, using the stored account identifier and the transaction id.
 * launchTransformed then publishes the result into mutableItems as a UiState after the transform
 * runs. The transform applies TransactionModelsMapper first and then TransactionItemsMapper, which
 * puts amount and note rows in front for transactions that are not instant.
 */
package com.renmenia.billpay.presentation.transaction

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.renmenia.billpay.presentation.transaction.model.TransactionModel as TransactionDetailItem
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class BillPayTransactionDetailsViewModel(
    private val transactionsRepository: TransactionSearchRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher
) : BaseViewModel() {
    /**
     * Read once and cached. The value becomes an empty string when the store returns nothing or
     * something that is not a String.
     */
    private val accountIdentifier by lazy {
        sharedStorage.read(
            String::class,
            "account_identifier",
            ""
        ) as? String ?: ""
    }
    private val mutableItems = MutableLiveData<UiState<List<TransactionDetailItem>>>()
    /**
     * Exposes the same mutable instance, typed as MutableLiveData.
     */
    val items = mutableItems

    fun loadDetailData(transaction: AccountTransaction) {
        launchTransformed(
            {
                withContext(dispatcher) {
                    // A null transaction id is sent as an empty string.
                    transactionsRepository.getAccountDetails(accountIdentifier, transaction.transactionId ?: "")
                }
            },
            mutableItems,
            transform = { TransactionItemsMapper(transaction)(TransactionModelsMapper(this, transaction)(it)) }
        )
    }

    private inner class TransactionItemsMapper(
        val accountTransaction: AccountTransaction
    ) : (List<TransactionDetailItem>) -> List<TransactionDetailItem> {
        override fun invoke(details: List<TransactionDetailItem>): List<TransactionDetailItem> {
            // A null isInstant counts as not instant, so those transactions also get the extra
            // rows.
            val instant = accountTransaction.isInstant == true
            val items = mutableListOf<TransactionDetailItem>()
            // For a non-instant transaction with a note, the rows come out as the amount, then the
            // note, then the fetched details. For an instant one, only the details are returned.
            if (!instant) {
                val amount = accountTransaction.amount ?: BigDecimal.ZERO
                val currency = Currency.getInstance(Locale.US)
                items.add(
                    TransactionDetailItem(
                        StringRes.payment_amount,
                        CurrencyFormatter.formatCurrency(amount, currency),
                        false
                    )
                )
                // Adds the note row only when the note is neither null nor empty.
                if (!TextUtils.isEmpty(accountTransaction.paymentNote)) {
                    items.add(
                        TransactionDetailItem(
                            StringRes.payment_note,
                            accountTransaction.paymentNote.orEmpty(),
                            false
                        )
                    )
                }
            }
            items.addAll(details)
            return items
        }
    }
}
