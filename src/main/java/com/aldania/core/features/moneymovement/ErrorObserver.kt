package com.aldania.core.features.moneymovement

import androidx.lifecycle.Observer
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.GatewayResponse

/** What a page asked for was refused (the linked cards and accounts, a balance): the gateway's reason in the error dialog. */
class ErrorObserver(private val fragment: com.aldania.baseuilib.basecomponent.BaseFragment) : Observer<GatewayResponse> {
    override fun onChanged(value: GatewayResponse) {
        fragment.showErrorDialog(value.errors?.firstOrNull()?.message ?: fragment.getString(R.string.generic_error_msg))
    }
}
