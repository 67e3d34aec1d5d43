/*
 * Applies a refreshed balance response to the wallet card at the fragment's selected position,
 * then hides progress in every case. That position indexes both displayItems and cardViews. The
 * item receives the new egift, and the card front shows remaining checks, the two-decimal balance
 * and an as-of date. The card view then refreshes its checks, and the position is cleared.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.commonapi.domain.model.rewards.RewardsCardRefreshResponse
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.egift.customView.walletView.WalletCardView
import com.renmenia.greendotmobilesdk.StringRes
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BalanceUpdateLambda(private val fragment: EGiftRewardsWalletItemFragment) : (RewardsCardRefreshResponse) -> Unit {
    override fun invoke(data:RewardsCardRefreshResponse) {
        // With no egift or no selected position the card is left unchanged, yet progress is still
        // hidden below.
        data.egift?.let { egift ->
            fragment.selectedPosition?.toInt()?.let { position ->
                val cardItem = (fragment.displayItems[position] as WalletCardView.RewardWalletDisplayItem)
                cardItem.egift = egift
                val totalBalanceQty = egift.remainingBalanceChecks()
                fragment.cardViews[position].binding.walletItemFront.balanceChecksText.text =
                    totalBalanceQty.toString()

                fragment.cardViews[position].binding.walletItemFront.balance.text =
                    "${AmountFormats.formatWithPattern(egift.balance, "###,##0.00")}"

                (egift.balanceasofdate ?: "").let {
                    var balanceAsOfDate = ""
                    if (it.isNotBlank()) {
                        val format =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        // The timestamp is read as UTC and shown in the device's default zone, so
                        // near midnight the displayed day can differ from the UTC day.
                        format.timeZone = TimeZone.getTimeZone("UTC")
                        val instance: Date? = try {
                            format.parse(it)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            // An unparseable value is shown as the raw string.
                            balanceAsOfDate = it
                            null
                        }
                        if (instance != null) {
                            val format2 = SimpleDateFormat("MM/dd/yy", Locale.US)
                            format2.timeZone = TimeZone.getDefault()
                            balanceAsOfDate = format2.format(instance.time).toString()
                        }
                    }

                    fragment.cardViews[position].binding.walletItemFront.balanceDate.text =
                        fragment.requireContext().getString(StringRes.balance_as_of_date,balanceAsOfDate)
                }
                fragment.cardViews[position].updateBalanceChecks(
                    fragment.cardViews[position],
                    fragment.displayItems[position]
                )
                // Cleared so a later response cannot be applied to this card again.
                fragment.selectedPosition = null
            }
        }
        fragment.hideProgress()
    }
}
