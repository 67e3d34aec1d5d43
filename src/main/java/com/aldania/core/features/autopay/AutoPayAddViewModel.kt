/*
 * Drives the add rule page: loadVaults fills the destination with the customer's first vault, and
 * enroll sends a rule to the gateway, first resolving a handle to an account when the rule has no
 * target purse. Results come back only through LiveData: accountState reports whether a
 * destination was found, enrollState whether the rule was saved, and errorEvent carries the
 * failing gateway response.
 */
package com.aldania.core.features.autopay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.automoneymovement.AutoMoneyMovementConnection
import com.aldania.networkcorelib.connections.automoneymovement.data.AddRuleRequest
import com.aldania.networkcorelib.connections.vault.VaultConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch
import oi.TransferType
import xf.AccountDataHolder
import xh.RuleLiveData

/** The add rule page: the accounts a rule moves money between, and the rule's enrolment with the gateway. */
class AutoPayAddViewModel : ViewModel() {
    var reportingEvent: AutoPayReportingEvent? = null
    val criteriaState = MutableLiveData<AddRuleRequest.RuleType>()
    val accountState = MutableLiveData<APICallStatus>()
    val sourceAccount = MutableLiveData<String?>()
    val destinationAccount = MutableLiveData<String?>()
    val transferState = MutableLiveData<TransferType>()
    val enrollState = MutableLiveData<APICallStatus>()
    val errorEvent = MutableLiveData<GatewayResponse>()
    val triggerState = RuleLiveData<RuleDisplayState.RuleTriggerState>()

    /** The customer's first vault becomes the destination of a save rule. */
    fun loadVaults() {
        viewModelScope.launch {
            val response = VaultConnection().getVaults()
            val vault = response.vaults?.firstOrNull()
            if (response.isResponseSuccessful && vault != null) destinationAccount.value = vault.vaultid
            else errorEvent.value = response
            accountState.value = APICallStatus(vault != null)
        }
    }

    /** Sends [rule] to the gateway; a rule to another person first finds that person's account by handle. */
    fun enroll(rule: AddRuleRequest) {
        // A null ruletype leaves criteriaState null; a name that is not a RuleType constant makes
        // valueOf throw.
        criteriaState.value = rule.ruletype?.let { AddRuleRequest.RuleType.valueOf(it) }
        sourceAccount.value = AccountDataHolder.accountIdentifier
        viewModelScope.launch {
            val connection = AutoMoneyMovementConnection()
            // Only a rule without a target purse takes the lookup; a rule with one goes straight
            // to postAddRule.
            if (rule.targetpurseid == null) {
                val user = connection.getFindUserAccount(rule.targethandle)
                val found = user?.takeIf { it.isResponseSuccessful }?.accountidentifier
                accountState.value = APICallStatus(found != null)
                if (found == null) {
                    // A null answer still gets an empty GatewayResponse, so observers of
                    // errorEvent never receive null from this path.
                    errorEvent.value = user ?: GatewayResponse()
                    enrollState.value = APICallStatus(false)
                    return@launch
                }
                rule.targetaccountid = found
                destinationAccount.value = found
            }
            val response = connection.postAddRule(rule)
            // A null response counts as a failure and reports both an empty error and a false
            // enrollState.
            if (response?.isResponseSuccessful != true) errorEvent.value = response ?: GatewayResponse()
            enrollState.value = APICallStatus(response?.isResponseSuccessful == true)
        }
    }
}
