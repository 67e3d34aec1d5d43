package autopay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.automoneymovement.AutoMoneyMovementConnection
import com.aldania.networkcorelib.connections.automoneymovement.data.AmmRule
import com.aldania.networkcorelib.gateway.APICallStatus
import kotlinx.coroutines.launch

/** The auto-pay summary: the customer's active rules, whether another may be added, and the rules' deletion. */
class AutoPaySummaryViewModel : ViewModel() {
    var rulesList: ArrayList<AmmRule>? = null
    val autoPayEligibility = MutableLiveData<Boolean>()
    val rulesListEvent = MutableLiveData<APICallStatus>()
    val updateRulePriorityEvent = MutableLiveData<APICallStatus>()
    val deleteRuleEvent = MutableLiveData<APICallStatus>()
    var pendingDeleteId: Int? = null

    /** Loads the active rules; another rule may be added while fewer than the gateway's cap are set. */
    fun getStartData() {
        viewModelScope.launch {
            val response = AutoMoneyMovementConnection().getActiveRules()
            val ok = response?.isResponseSuccessful == true
            if (ok) {
                rulesList = response?.rules ?: arrayListOf()
                autoPayEligibility.value = (rulesList?.size ?: 0) < (response?.maxnumberammrules ?: 0)
            }
            rulesListEvent.value = APICallStatus(ok)
        }
    }

    /** Deletes the rule [ruleId] (kept for a retry until it is gone), then loads the rules again. */
    fun deleteRule(ruleId: Int?) {
        pendingDeleteId = ruleId
        viewModelScope.launch {
            val response = AutoMoneyMovementConnection().deleteRule(ruleId?.toString())
            val ok = response?.isResponseSuccessful == true
            if (ok) pendingDeleteId = null
            deleteRuleEvent.value = APICallStatus(ok)
            if (ok) getStartData()
        }
    }
}
