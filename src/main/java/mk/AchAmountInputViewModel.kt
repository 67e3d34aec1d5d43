package mk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.core.features.moneymovement.model.AchTransferLimits
import com.aldania.networkcorelib.connections.achpull.AchPullConnection
import com.aldania.networkcorelib.connections.achpull.data.BankAccount
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The bank transfer amount page's calls to the gateway, each started on its launcher: the linked
 * banks ([balanceState], [LoadLimitsAction]) and the assessment of a pull from the bank
 * ([assessmentState]: the amounts allowed now, lowest and highest; [limitState]: the pull's limits,
 * [AssessTransferAction]). A call refused or not made gives its reason ([errorState]).
 */
class AchAmountInputViewModel : ViewModel() {
    val connection = AchPullConnection()

    val balanceState = MutableLiveData<List<BankAccount>>()
    val limitState = MutableLiveData<AchTransferLimits>()
    val assessmentState = MutableLiveData<Pair<BigDecimal, BigDecimal>>()
    val errorState = MutableLiveData<String>()

    val assessmentLauncher = Launcher()
    val limitsLauncher = Launcher()

    /** Runs a call of the page in the view model's scope. */
    inner class Launcher {
        fun launch(task: suspend () -> Unit) {
            viewModelScope.launch {
                try {
                    task()
                } catch (e: Exception) {
                    errorState.value = e.message ?: e.toString()
                }
            }
        }
    }
}
