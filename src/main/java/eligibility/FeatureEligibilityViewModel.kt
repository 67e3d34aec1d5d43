package eligibility

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.featuremanagement.FeatureManagementConnection
import com.aldania.networkcorelib.connections.featuremanagement.data.Eligibility
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus
import com.aldania.networkcorelib.connections.featuremanagement.data.Tile
import features.Feature
import kotlinx.coroutines.launch
import navigation.FeatureAccessChecker

/**
 * The customer's eligibility for the library's features, from the gateway: [featureList] the
 * features with their eligibility, [featureStatuses] by name, [tiles] the dashboard tiles the
 * answer lists, [eligibilityLoaded] true once loaded (false when refused).
 */
class FeatureEligibilityViewModel : ViewModel() {
    val eligibilityLoaded = MutableLiveData<Boolean>()
    /** Whether the eligibility loaded, under the name the ID pictures page watches it. */
    val eligibilityLiveData get() = eligibilityLoaded
    val featureList = MutableLiveData<List<Eligibility>>()
    val featureStatuses = MutableLiveData<Map<String, Boolean>>()
    val tiles = MutableLiveData<List<Tile>>()
    /** The retail card's state the answer gives for the account. */
    val retailCardStatus = MutableLiveData<RetailCardStatus>()

    fun load(accountIdentifier: String? = null) {
        viewModelScope.launch {
            val connection = FeatureManagementConnection()
            val response = if (accountIdentifier.isNullOrEmpty()) connection.getEligibility()
            else connection.getEligibilityByAccountIdentifier(accountIdentifier)
            if (response.isResponseSuccessful) {
                val list = response.eligibility?.features.orEmpty()
                val statuses = list.filter { it.featurename != null }.associate { it.featurename!! to (it.eligible == true) }
                FeatureAccessChecker.instance.eligibility.putAll(statuses)
                featureList.value = list
                featureStatuses.value = statuses
                tiles.value = response.tiles.orEmpty()
                featurecontrol.FeatureControlManager.accountStatus = response.accountdata
                featurecontrol.FeatureControlManager.featureEligibilities =
                    list.filter { it.featurename != null }.associateByTo(LinkedHashMap()) { it.featurename!! }
                if (!accountIdentifier.isNullOrEmpty()) jm.FeatureFlagRegistry.getInstance().putEligibilities(accountIdentifier, list)
                response.accountdata?.let { data ->
                    accounts.AccountRepository.retailCardState = data.retailcardstate
                    retailCardStatus.value = RetailCardStatus.values().getOrElse(data.retailcardstate) { RetailCardStatus.NotApplicable }
                }
                xf.AccountDataHolder.achPullEnabled = com.aldania.networkcorelib.connections.achpull.AchPullConnection()
                    .getAchEligibilityCheck().eligibilitystatus == com.aldania.networkcorelib.connections.achpull.data.EligibilityStatus.Eligibile
                eligibilityLoaded.value = true
            } else {
                eligibilityLoaded.value = false
            }
        }
    }

    /** Loads the eligibility for the page of [owner] unless it is loaded ([accountIdentifier] null: the customer's). */
    fun loadEligibility(owner: androidx.lifecycle.LifecycleOwner, accountIdentifier: String?) {
        if (eligibilityLoaded.value != true) load(accountIdentifier)
    }

    /** Eligible when the library lists the feature as eligible. */
    fun isEligible(feature: Feature, accountIdentifier: String?): Boolean =
        featureStatuses.value?.get(feature.name) == true
}
