package com.aldania.core.features.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.rewards.RewardsConnection
import com.aldania.networkcorelib.connections.rewards.data.Egift
import com.aldania.networkcorelib.connections.rewards.data.PurchaseRequest
import com.aldania.networkcorelib.connections.rewards.data.PurchaseResponse
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse
import java.math.BigDecimal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A reward's purchase: checks the amount chosen and buys the eGift through the rewards gateway. */
class RewardsProductInfoViewModel : ViewModel() {
    /** Starts the page's purchase in the view model's scope. */
    inner class PurchaseRunner {
        fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)
    }

    val purchaseRunner = PurchaseRunner()
    val purchaseLauncher get() = purchaseRunner

    val purchaseInProgress = MutableLiveData<Boolean>()
    val purchaseSuccess = MutableLiveData<PurchaseResponse>()
    val errorMessage = MutableLiveData<String>()

    /** The eGift bought; the refused purchase's error code; the denomination chosen. */
    val egiftData = MutableLiveData<Egift?>()
    val errorData = MutableLiveData<String?>()
    val catalogItemData = MutableLiveData<RewardsSummaryResponse.CatalogItem>()

    /**
     * Whether [item] is sold at [amount]: a chosen denomination ([fixed]) above zero, or an amount
     * typed within the item's range (from its base to its highest value).
     */
    fun isValidAmount(item: RewardsSummaryResponse.CatalogItem?, amount: BigDecimal, fixed: Boolean): Boolean {
        if (amount.signum() <= 0) return false
        if (fixed) return true
        val range = item?.activationcharacteristics?.rangevalues
            ?: return item?.activationcharacteristics?.fixedvalues?.amounts.orEmpty().any { it.compareTo(amount) == 0 }
        return (range.basevalueamount == null || amount >= range.basevalueamount) &&
            (range.maxvalueamount == null || amount <= range.maxvalueamount)
    }

    /** Whether [item] can be bought at [amount] from [balance]. */
    fun canPurchase(balance: BigDecimal, item: RewardsSummaryResponse.CatalogItem?, amount: BigDecimal, fixed: Boolean): Boolean =
        isValidAmount(item, amount, fixed) && amount <= balance

    /**
     * Buys [request]; the gateway's answer goes to [purchaseSuccess] and its eGift to [egiftData],
     * a refusal's message to [errorMessage] and its code to [errorData].
     */
    suspend fun purchase(request: PurchaseRequest) {
        purchaseInProgress.value = true
        try {
            val response = RewardsConnection().processPurchase(request)
            if (response.isResponseSuccessful) {
                purchaseSuccess.value = response
                egiftData.value = response.egift
            } else {
                val error = response.errors?.firstOrNull()
                errorMessage.value = error?.message ?: error?.description ?: ""
                errorData.value = error?.code ?: response.httpCode.toString()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorMessage.value = e.message ?: ""
            errorData.value = ""
        } finally {
            purchaseInProgress.value = false
        }
    }
}
