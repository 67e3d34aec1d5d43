package hk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.core.features.moneymovement.CashDepositAtStoreReportingEvent
import com.aldania.networkcorelib.connections.ecash.EcashConnection
import com.aldania.networkcorelib.connections.ecash.data.BarcodeRequest
import com.aldania.networkcorelib.connections.ecash.data.BarcodesResponse
import com.aldania.networkcorelib.connections.ecash.data.ECashPartnersResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch
import xf.AccountDataHolder
import java.math.BigDecimal

/**
 * A cash deposit at a store to confirm: the [amount], the store ([retailer]) with its fee, and,
 * once confirmed, the barcode the gateway makes for it ([primaryLiveData]) or its refusal
 * ([secondaryLiveData]). Where the customer is ([geolocation]) goes with the request when known.
 */
class MoneyMovementInConfirmViewModel : ViewModel() {
    var amount: BigDecimal? = null
    var retailer: ECashPartnersResponse.Partner? = null
    var reportingEvent: CashDepositAtStoreReportingEvent? = null
    var resumed = false
    var geolocation: BarcodeRequest.Geolocation? = null

    val primaryLiveData = MutableLiveData<BarcodesResponse?>()
    val secondaryLiveData = MutableLiveData<GatewayResponse?>()
    val busy = MutableLiveData(false)

    /** The store's fee. */
    val fee: BigDecimal get() = retailer?.facefee?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** What the customer hands the store: the amount and the fee. */
    val total: BigDecimal get() = (amount ?: BigDecimal.ZERO).add(fee)

    /** Asks the gateway for the barcode of this deposit (once at a time). */
    fun requestBarcode() {
        val store = retailer ?: return
        if (busy.value == true) return
        busy.value = true
        // the amount typed is the amount field's CardState; the request carries it as a plain decimal
        val request = BarcodeRequest(
            amount?.let { BigDecimal(it.toPlainString()) }, geolocation, "", store.partnerid.orEmpty(),
            BarcodeRequest.Recipient(AccountDataHolder.firstName, AccountDataHolder.lastName, AccountDataHolder.phoneNumber, null),
            BarcodeRequest.typeLoad
        )
        viewModelScope.launch {
            val response = EcashConnection().getECashBarcode(request)
            busy.value = false
            if (response.isResponseSuccessful) primaryLiveData.value = response else secondaryLiveData.value = response
        }
    }

    /** The barcode or the refusal was shown: it is not shown again. */
    fun consumed() {
        primaryLiveData.value = null
        secondaryLiveData.value = null
    }
}
