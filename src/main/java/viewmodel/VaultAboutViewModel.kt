package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.vault.VaultConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.vault.model.VaultSummary
import qf.launchApiCall
import service.VaultService

/**
 * The page about vaults: what the programme gives ([summary]: the yield, how many vaults, up to
 * which balance interest is paid), from the customer's vaults call ([loadSummary], told in
 * [statusLiveData]; the summary also goes to the vault service's).
 */
class VaultAboutViewModel : ViewModel() {
    val statusLiveData = MutableLiveData<APICallStatus>()
    val summary = MutableLiveData<VaultSummary?>()

    fun loadSummary() = launchApiCall(statusLiveData, { VaultConnection().getVaults() }, { response ->
        VaultService.summary.value = VaultSummary(
            response.apy?.toPlainString().orEmpty(), response.apystartdate.orEmpty(), response.maxallowedvaults ?: 0,
            response.maxinterestbalance?.toPlainString().orEmpty(), response.fdicpublishdate.orEmpty(),
            response.fdicpublishbalance?.toPlainString().orEmpty(), response.ssnvalidationattempt,
            response.ssnmaximumattemptthreshold, response.interestrate?.toPlainString().orEmpty()
        )
    })
}
