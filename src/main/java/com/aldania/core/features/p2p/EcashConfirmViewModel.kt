package com.aldania.core.features.p2p

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.automoneymovement.data.FindUserResponse
import com.aldania.networkcorelib.connections.p2p.P2PConnection
import com.aldania.networkcorelib.connections.p2p.data.PeerPaymentRequest
import com.aldania.networkcorelib.connections.p2p.data.PeerPaymentResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import kotlinx.coroutines.launch

/**
 * The P2P confirmation's calls: the payee's lookup ([screenState] hears whether it went through,
 * [resultEvent] the payee found), then the peer payment ([statusEvent] its answer).
 */
class EcashConfirmViewModel : ViewModel() {
    val screenState = MutableLiveData<APICallStatus>()
    val resultEvent = MutableLiveData<FindUserResponse>()
    val statusEvent = MutableLiveData<PeerPaymentResponse>()

    /** Sends the payment [paymentInfo] describes. */
    fun sendPeerPayment(paymentInfo: PeerPaymentRequest.PaymentInfo) {
        viewModelScope.launch {
            statusEvent.value = P2PConnection().sendPeerPayment(PeerPaymentRequest(paymentInfo))
        }
    }
}
