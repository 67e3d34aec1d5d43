package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.vault.VaultConnection
import com.aldania.networkcorelib.connections.vault.data.AddVaultRequest
import com.aldania.networkcorelib.connections.vault.data.GoalRequest
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import java.math.BigDecimal
import kotlinx.coroutines.launch
import qf.launchApiCall

/**
 * The goal page: the goal's date as shown, the button's label; [createVault] opens the new vault
 * with its goal (or none) and tells [saveEvent] (the request that was made) or [errorEvent] (the
 * gateway's message).
 */
class GoalEditViewModel : ViewModel() {
    val dateText = MutableLiveData<String>()
    val addButtonText = MutableLiveData<String>()
    val saveEvent = MutableLiveData<AddVaultRequest?>()
    val errorEvent = MutableLiveData<String?>()

    /** Tells the goal of an open vault was saved ([updateGoal]). */
    val goalUpdated = MutableLiveData<APICallStatus>()

    /** Sets [vault]'s goal (a zero amount clears it); once saved, the activity's [vault] holds it too. */
    fun updateGoal(vault: VaultResponse.Vault, amount: BigDecimal, date: String?) =
        launchApiCall(goalUpdated, { VaultConnection().goalUpdate(GoalRequest(vault.vaultid.orEmpty(), amount, date?.takeIf { it.isNotEmpty() })) }, {
            vault.goalamount = amount
            vault.goaldate = date?.takeIf { it.isNotEmpty() }
        })

    fun createVault(vaultName: String, iconName: String, iconGoalAmount: BigDecimal?, iconGoalDate: String?) {
        val request = AddVaultRequest(vaultname = vaultName, icon = iconName, goalamount = iconGoalAmount,
            goaldate = iconGoalDate?.takeIf { it.isNotEmpty() })
        viewModelScope.launch {
            val response = VaultConnection().addVault(request)
            if (response.isResponseSuccessful) saveEvent.value = request
            else errorEvent.value = response.errors?.firstOrNull()?.let { it.description ?: it.message }.orEmpty()
        }
    }
}
