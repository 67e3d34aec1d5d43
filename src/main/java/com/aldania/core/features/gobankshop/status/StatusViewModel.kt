package com.aldania.core.features.gobankshop.status

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.customcardshop.ShopConnection
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/**
 * The card shop order's status page: the cancel of the custom card order ([response]: the
 * gateway's answer, [result]: true once cancelled, [error]: why it was refused).
 */
class StatusViewModel : ViewModel() {
    val error = MutableLiveData<String>()
    val response = MutableLiveData<GatewayResponse>()
    val result = MutableLiveData<Boolean>()

    /** Cancels the custom card order; [onDone] runs once the gateway answered. */
    fun cancelOrder(onDone: () -> Unit) {
        viewModelScope.launch {
            val answer = ShopConnection().cancelCustomCard()
            response.value = answer
            if (answer.isResponseSuccessful) {
                result.value = true
            } else {
                error.value = answer.errors?.firstOrNull()?.description ?: answer.errorCode.toString()
            }
            onDone()
        }
    }
}
