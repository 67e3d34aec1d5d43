package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.vault.VaultConnection
import com.aldania.networkcorelib.connections.vault.data.AddVaultRequest
import java.math.BigDecimal
import kotlinx.coroutines.launch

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
