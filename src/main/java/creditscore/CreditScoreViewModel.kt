package creditscore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.cbl.CBLConnection
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse
import kotlinx.coroutines.launch

/**
 * The credit builder loan hub's credit score ([productType] 0: the loan's, cbl/getcreditscores):
 * [creditScore] hears the gateway's answer, null when the call failed.
 */
class CreditScoreViewModel(private val productType: Int) : ViewModel() {
    val creditScore = MutableLiveData<CreditScoreResponse?>()

    fun fetchCreditScore() {
        if (productType != 0) return
        viewModelScope.launch {
            val response = CBLConnection().getCreditScore()
            creditScore.value = if (response.isResponseSuccessful) response else null
        }
    }
}
