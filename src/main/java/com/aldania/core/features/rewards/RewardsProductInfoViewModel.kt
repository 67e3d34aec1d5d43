package com.aldania.core.features.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.rewards.RewardsConnection
import com.aldania.networkcorelib.connections.rewards.data.PurchaseRequest
import com.aldania.networkcorelib.connections.rewards.data.PurchaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A reward's purchase: buys the eGift through the rewards gateway and tells the page how it went. */
class RewardsProductInfoViewModel : ViewModel() {
    /** Starts the page's purchase in the view model's scope. */
    inner class PurchaseRunner {
        fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)
    }

    val purchaseRunner = PurchaseRunner()

    val purchaseInProgress = MutableLiveData<Boolean>()
    val purchaseSuccess = MutableLiveData<PurchaseResponse>()
    val errorMessage = MutableLiveData<String>()

    /** Buys [request]; the gateway's answer goes to [purchaseSuccess], its refusal's message to [errorMessage]. */
    suspend fun purchase(request: PurchaseRequest) {
        purchaseInProgress.value = true
        try {
            val response = RewardsConnection().processPurchase(request)
            if (response.isResponseSuccessful) {
                purchaseSuccess.value = response
            } else {
                val error = response.errors?.firstOrNull()
                errorMessage.value = error?.message ?: error?.description ?: ""
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorMessage.value = e.message ?: ""
        } finally {
            purchaseInProgress.value = false
        }
    }
}
