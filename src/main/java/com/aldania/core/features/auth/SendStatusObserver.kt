package com.aldania.core.features.auth

import com.aldania.networkcorelib.connections.contactverification.data.SendCodeResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import xf.AccountDataHolder

/**
 * The code-send answer: a sent code is kept (by the page's flow) for the verify step; a refused
 * send shows why.
 */
class SendStatusObserver(private val fragment: Verify2FACodeFragment) : (APICallStatus) -> Unit {
    override fun invoke(value: APICallStatus) {
        val model = fragment.getViewModel()
        model.gatewayResponse = model.lastResponse
        when (value.isSuccessWithFirstTime()) {
            true -> (model.lastResponse as? SendCodeResponse)?.let { sent ->
                model.sendCodeResponse = sent
                AccountDataHolder.sendCodeResponses[model.authType.toString()] = sent
                AccountDataHolder.sendCodeResponses[model.authType.toString() + model.mfaType] = sent
            }
            false -> fragment.handleSendErrors()
            null -> Unit
        }
    }
}
