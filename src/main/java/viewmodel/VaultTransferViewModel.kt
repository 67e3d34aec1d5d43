package viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import accounts.AccountRepository
import com.aldania.networkcorelib.connections.vault.VaultConnection
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.networkcorelib.connections.vault.data.VaultTransferRequest
import com.aldania.networkcorelib.connections.vault.data.VaultTransferRequest.TransferEndpoint
import com.aldania.networkcorelib.connections.vault.data.VaultTransferRequest.TransferEndpointType
import com.aldania.networkcorelib.gateway.APICallStatus
import java.math.BigDecimal
import qf.launchApiCall

/**
 * Moving money between the checking account and one vault: into the vault when [isTransferSource]
 * (the page's "intent_extra_is_transfer_source" argument), else out of it. [amountText] is the
 * amount field's text; [transfer] sends it and [transferStatus] tells how it went.
 */
class VaultTransferViewModel(state: SavedStateHandle) : ViewModel() {
    var isTransferSource: Boolean = state.get<Boolean>("intent_extra_is_transfer_source") ?: true
    var isFromAddVault = false
    var vault: VaultResponse.Vault? = null

    val amountText = MutableLiveData("0.00")
    val amountColor = MutableLiveData<String?>()
    val fromText = MutableLiveData("")
    val toText = MutableLiveData("")
    val balanceText = MutableLiveData("")
    val exceedText = MutableLiveData("")
    val exceedVisibility = MutableLiveData(View.GONE)
    /** Transfer is on for an amount above zero that the side the money leaves holds. */
    val transferEnabled = MutableLiveData(false)
    val transferStatus = MutableLiveData<APICallStatus>()

    /** The amount field's text as dollars (grouping aside). */
    fun transferAmount(): BigDecimal =
        amountText.value?.replace(",", "")?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    fun onAmountChanged() {
        val available = if (isTransferSource) AccountRepository.ddaAccounts?.firstOrNull()?.availablebalance else vault?.vaultbalance
        val amount = transferAmount()
        transferEnabled.value = amount.signum() > 0 && (available == null || available >= amount)
    }

    /** Sends the transfer: the checking account and the vault are its two ends, by direction. */
    fun transfer() {
        val account = TransferEndpoint(TransferEndpointType.ACCOUNT.id, AccountRepository.ddaAccountId(), "USD")
        val purse = TransferEndpoint(TransferEndpointType.PURSE.id, vault?.vaultid, "USD")
        val request = VaultTransferRequest(
            TransferEndpointType.PURSE.id, VaultTransferRequest.TransferAuthorizationType.EXECUTE.id, account.identifier,
            VaultTransferRequest.TransferRoute(
                transferAmount(), if (isTransferSource) account else purse, if (isTransferSource) purse else account
            )
        )
        transferEnabled.value = false
        launchApiCall(transferStatus, { VaultConnection().vaultTransfer(request) }, { })
    }
}
