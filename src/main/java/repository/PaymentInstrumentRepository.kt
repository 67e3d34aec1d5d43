/*
 * Holds the cards answer and the promo eligibility in private MutableLiveData and exposes each
 * only as a read-only LiveData.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.PermissionResult
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.paymentinstrument.data.PaymentInstrumentResponse

/** The customer's cards (payment instruments) and the promo eligibility that goes with them. */
class PaymentInstrumentRepository(private val connection: PaymentInstrumentConnection) {
    private val paymentInstrument = MutableLiveData<PaymentInstrumentResponse>()
    private val promoStatus = MutableLiveData<PermissionResult>()
    /**
     * Each getter returns the same holder typed as LiveData, so callers can observe it with no
     * setter in that type.
     */
    val paymentInstrumentLive: LiveData<PaymentInstrumentResponse> get() = paymentInstrument
    val promoStatusLive: LiveData<PermissionResult> get() = promoStatus
}
