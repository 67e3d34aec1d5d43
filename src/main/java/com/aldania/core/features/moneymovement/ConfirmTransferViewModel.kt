package com.aldania.core.features.moneymovement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.productfeaturelimit.LimitsConnection
import com.aldania.networkcorelib.connections.productfeaturelimit.data.IFTOut
import com.aldania.networkcorelib.connections.productfeaturelimit.data.IFTTopUp
import com.aldania.networkcorelib.connections.productfeaturelimit.data.ProductFeatureLimitsResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal

/**
 * The amount step of a transfer: the amount typed ([amount]), the limits it must keep (fixed for
 * cash at a retailer, the account's limits from the gateway for the debit card transfers), and the
 * amount the customer went on with ([transferAmount]).
 */
class ConfirmTransferViewModel : ViewModel() {
    /** Cash at a retailer: the smallest and largest amount a store takes. */
    val ecashMinAmount = "20.00"
    val ecashMaxAmount = "500.00"

    val amount = MutableLiveData<BigDecimal?>()

    val topUpLimitSource = MediatorLiveData<IFTTopUp?>()
    val outLimitSource = MediatorLiveData<IFTOut?>()
    val loadingSource = MediatorLiveData<Boolean>()
    /** True once the limits are loaded, false when the gateway refused them, null while loading. */
    val limitStatusSource = MediatorLiveData<Boolean?>()

    val topUpLimit: LiveData<IFTTopUp?> get() = topUpLimitSource
    val outLimit: LiveData<IFTOut?> get() = outLimitSource
    val isLoading: LiveData<Boolean> get() = loadingSource
    val limitStatus: LiveData<Boolean?> get() = limitStatusSource

    private val continued = MutableLiveData<BigDecimal?>()
    /** The amount the customer went on with; null again once the next page has it. */
    val transferAmount: LiveData<BigDecimal?> get() = continued

    fun onTransferStarted() {
        continued.value = null
    }

    suspend fun fetchProductFeatureLimits(): ProductFeatureLimitsResponse {
        val response = LimitsConnection().getProductFeatureLimits()
        if (response.isResponseSuccessful) limitStatusSource.value = true
        return response
    }

    fun onLimitsError(error: GatewayResponse?) {
        if (error != null) limitStatusSource.value = false
    }

    /** The limits are being loaded again: the amount waits for them. */
    fun refreshLimits() {
        limitStatusSource.value = null
    }

    /** The customer goes on with the amount typed (of a transfer of [type]). */
    fun onContinueClicked(type: MoneyMovementAmountInputFragment.AmountTransferType) {
        val value = amount.value ?: return
        if (value.signum() > 0) continued.value = value
    }
}
