package com.aldania.core.features.moneymovement

import androidx.lifecycle.Observer
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.GatewayResponse

/** A list the linked cards and accounts page asked for was refused: the gateway's reason in the error dialog. */
class ErrorObserver(private val fragment: ManageDebitCardsFragment) : Observer<GatewayResponse> {
    override fun onChanged(value: GatewayResponse) {
        fragment.showErrorDialog(value.errors?.firstOrNull()?.message ?: fragment.getString(R.string.generic_error_msg))
    }
}
