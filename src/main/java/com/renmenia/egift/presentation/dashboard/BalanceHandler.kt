/*
 * Applies each balance update to the dashboard fragment. It stores the available balance on the
 * fragment and writes the lifetime rewards and the current date into its views.
 */
package com.renmenia.egift.presentation.dashboard

import com.renmenia.commonapi.domain.model.account.BalanceInfoResponse
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.greendotmobilesdk.R
import java.util.Date

/**
 * Observer for the balance information.
 * It processes the new balance information to update various UI elements.
 */
class BalanceHandler(private val fragment: EGiftRewardsDashboardFragment) : Function1<BalanceInfoResponse, Unit> {
    override fun invoke(balanceInfo: BalanceInfoResponse) {
        // SearchSelectionHandler reads this stored balance when it opens product details.
        fragment.balance = Money(balanceInfo.availableAccountBalance)
        fragment.binding.titleView.text = AmountFormats.formatWithPattern(Money(balanceInfo.giftCardLifetimeRewards), "###,##0.00")
        // The date comes from the device clock when the update arrives, not from the response.
        fragment.binding.emptyView.text = fragment.getString(
            R.string.egift_rewards_balance_date, Date().formatDateWithPattern("MMMM dd, yyyy")
        )
    }
}
