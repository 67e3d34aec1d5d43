/*
 * Pages a vault's posted transactions into detail list rows for the Paging library. Each load asks
 * the repository for up to pageSize records from the key, then maps them to ItemUi rows with a
 * date label, signed amount, status color and icon. The next key comes from the response's
 * lastTransactionDate, so pages only move forward. A refresh also decides the top corner and the
 * placeholder and error rows.
 */
package com.renmenia.vault.presentation.detail

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.toMoney
import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.core.extentions.parseDate
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.theme.model.ThemeModel
import java.math.BigDecimal

class VaultDetailPagingSource(
    private val vaultId: String,
    private val accountId: String,
    private val transactionsRepository: TransactionSearchRepository,
    private val theme: ThemeModel,
    private val pageSize: Int
) : PagingSource<String, DetailUi>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, DetailUi> {
        // Later keys are the previous page's lastTransactionDate.
        val customKey = params.key ?: ""

        return when (
            val response = transactionsRepository.updateAccount(
                pageSize,
                vaultId,
                "",
                "",
                "",
                customKey
            )
        ) {

            is ApiResult.Success -> {
                val data = response.value
                val postedTransactions = data.postedTransactions ?: listOf()
                val posted = postedTransactions.mapIndexed { index, record ->
                    val totalItems = postedTransactions.size
                    val recordId = record.transactionId ?: ""
                    val recordName = record.transactionName ?: ""

                    // The date parses from the UTC ISO pattern and renders as month name, day and
                    // year. It is blank when the date is missing or parseDate returns null.
                    val time = record.transactionDate?.let {
                        parseDate(
                            it,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            true
                        )
                    }?.let {
                        it.formatDateWithPattern(
                            "MMMM d, yyyy"
                        )
                    } ?: ""

                    val amountStr =
                        if (record.status in setOf("failed", "returned", "canceled", "canceling")) {
                            record.amount?.toMoney()?.toString() ?: ""
                        } else {
                            // A missing credit flag counts as credit, so only explicit debits are negated
                            var amount = record.amount ?: BigDecimal(0.0)
                            if (record.isCredit == false) {
                                amount = amount.negate()
                            }
                            CurrencyFormatter.formatCurrency(amount)
                        }

                    // failed, and the pending-like statuses, take their own colors whatever the
                    // credit flag. creditColor is used only for other statuses, and only when
                    // isCredit is exactly true.
                    val recordColor = when (record.status) {
                        "failed" -> this.theme.failedColor
                        "pending", "returned", "scheduled", "canceled", "sent", "canceling" -> this.theme.pendingColor
                        else -> if (record.isCredit == true) this.theme.creditColor else this.theme.defaultTextColor
                    } ?: ""

                    // Unlike the amount sign, a null isCredit gets the debit icon.
                    val creditDebitIcon = if (record.isCredit == true) {
                        ResourceIds.ic_credit
                    } else {
                        ResourceIds.ic_debit
                    }

                    // Only the first row of a refresh gets a top corner. Only the last row of a
                    // short page gets a bottom corner: with pageSize 20, a 7-record page rounds
                    // index 6, while a full page rounds none.
                    DetailUi.ItemUi(
                        transactionId = recordId,
                        transactionName = recordName,
                        transactionDate = time,
                        transactionAmount = amountStr,
                        amountColor = recordColor,
                        icon = creditDebitIcon,
                        hasTopCorner = params is LoadParams.Refresh && index == 0,
                        hasBottomCorner = totalItems < pageSize && index == (totalItems - 1)
                    )
                }
                // An empty first page shows a single placeholder row instead
                val pageData = posted.ifEmpty {
                    if (params is LoadParams.Refresh) {
                        listOf(
                            DetailUi.ItemUi(
                                isEmptyUi = true,
                                hasTopCorner = true,
                                hasBottomCorner = true
                            )
                        )
                    } else listOf()
                }
                // A page shorter than pageSize ends paging. With pageSize 20, a page of 20 rows
                // continues from lastTransactionDate, while a page of 19 stops.
                LoadResult.Page(
                    data = pageData,
                    prevKey = null,
                    nextKey = if (pageData.size < pageSize) null else data.lastTransactionDate,
                )
            }

            else -> {

                // A failed refresh becomes a normal page with one rounded error row. Failures on
                // later loads return LoadResult.Error.
                if (params is LoadParams.Refresh) {
                    LoadResult.Page(
                        data = listOf(
                            DetailUi.ItemUi(
                                isErrorUi = true,
                                hasTopCorner = true,
                                hasBottomCorner = true
                            )
                        ),
                        prevKey = null,
                        nextKey = null,
                    )

                } else {

                    // Uses the Failure's error when present, or otherwise a bare Throwable.
                    LoadResult.Error((response as? ApiResult.Failure<*>)?.error ?: Throwable())
                }
            }
        }
    }

    /**
     * Returning null makes every refresh restart from the first page, not from the current scroll
     * position.
     */
    override fun getRefreshKey(state: PagingState<String, DetailUi>): String? {
        return null
    }
}
