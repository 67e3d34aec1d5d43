package com.aldania.core.features.moneymovement

import android.view.View
import androidx.lifecycle.Observer
import com.aldania.networkcorelib.gateway.GatewayResponse

/** What the out page loads (the cards, the balance) was refused: the loading hidden, the gateway's reason told. */
class PaymentDetailViewModel(private val fragment: MoneyMovementOutSelectCardFragment) : Observer<GatewayResponse> {
    override fun onChanged(value: GatewayResponse) {
        fragment.binding.progressbarLayoutContainer.visibility = View.GONE
        ErrorObserver(fragment).onChanged(value)
    }
}
