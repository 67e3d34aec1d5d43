/*
 * Observer for transactionDetailsData. It sends a DDATransactionDetailsEvent built from the "flow"
 * argument and the transaction type, then sets the icon from transactionIcon as a resource id and
 * tints it with the theme's icon color when present.
 */
package com.renmenia.dda.presentation.transactiondetails

import android.graphics.Color
import android.graphics.PorterDuff
import com.renmenia.dda.domain.model.TransactionDetails
import com.renmenia.dda.event.DDATransactionDetailsEvent

class TransactionDetailsHandler(private val fragment: TransactionDetailsFragment) : (Any?) -> Unit {

    override operator fun invoke(details: Any?) {
        // A null or any value that is not TransactionDetails throws ClassCastException here.
        details as TransactionDetails
        val ddaTransactionDetailsEvent = DDATransactionDetailsEvent().apply {
            flow = fragment.arguments?.getString("flow")
            transactionType = details.transactionType
        }
        fragment.viewModel.trackEvent(ddaTransactionDetailsEvent)
        details.transactionIcon?.let {
            fragment.binding.iconImage.setImageResource(it.toInt())
        }
        fragment.themeModel.iconColor
            ?.let { fragment.binding.iconImage.setColorFilter(Color.parseColor(it), PorterDuff.Mode.SRC_IN) }

        fragment.binding.executePendingBindings()
    }
}
