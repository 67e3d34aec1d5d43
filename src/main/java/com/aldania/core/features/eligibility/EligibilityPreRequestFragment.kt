/*
 * Pre-request eligibility screen bound to the first DDA account. onCreate puts that account's
 * identifier, type and last four PAN digits into the arguments before the base fragment starts.
 * Prerequisites come from the global FeatureControlManager, either for a feature id or for a
 * single FeatureKey. Resetting a feature empties, in place, the prerequisite lists of the
 * eligibilities mapped to it.
 */
package com.aldania.core.features.eligibility

import xf.AccountDataHolder
import android.os.Bundle
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.featuremanagement.data.Prerequisites
import eligibilityui.BaseEligibilityPreRequestFragment
import featurecontrol.FeatureControlManager
import com.renmenia.featurecontrol.core.FeatureKey
import featuremapping.FeatureKeyMapping

class EligibilityPreRequestFragment : BaseEligibilityPreRequestFragment() {
    override val layoutResId: Int
        get() = R.id.eligibility_pre_request

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only the first DDA account is used. With a null or empty account list, both the
        // identifier and last4Pan become empty strings.
        accountIdentifier = AccountDataHolder.ddaAccounts?.let {
            it.firstOrNull()?.accountidentifier
        }.orEmpty()
        val last4Pan = AccountDataHolder.ddaAccounts?.let {
            it.firstOrNull()?.last4pan
        }.orEmpty()
        // These values are written before super.onCreate, so they are already set while the base
        // runs. With no arguments bundle, nothing is stored.
        arguments?.apply {
            putString("accountIdentifier", accountIdentifier)
            putString("accountType", "dda")
            putString("last4Pan", last4Pan)
        }
        super.onCreate(savedInstanceState)
    }

    override fun getPrerequisitesForFeature(feature: Int): ArrayList<Prerequisites>? {
        val prereqs = ArrayList<Prerequisites>()
        feature?.apply {
            // Flattens the prerequisites of all eligibilities for the feature and drops null
            // entries. With no eligibilities, the result is an empty list, not null.
            FeatureControlManager.getEligibilitiesForFeature(feature)?.forEach { eligibility ->
                eligibility.prerequisites?.forEach { prereq ->
                    prereq?.let {
                        prereqs.add(prereq)
                    }
                }
            }
        }
        return prereqs
    }

    override fun getPrerequisitesForKey(key: FeatureKey): ArrayList<Prerequisites>? {
        // A key with no eligibility, or a null eligibility map, yields an empty list.
        val eligibility = FeatureControlManager.eligibilities?.get(key.name)
        val prereqs = ArrayList<Prerequisites>()
        eligibility?.prerequisites?.forEach { prereq ->
            prereq?.let {
                prereqs.add(prereq)
            }
        }
        return prereqs
    }

    override fun resetPrerequisites(feature: Int?) {
        // Every mapping entry with a matching featureId is used, not just the first. Each key's
        // eligibility has its list cleared, and the same object is put back under the key's name.
        FeatureKeyMapping.featureKeys.filter { it.featureId == feature }.forEach { featureToKeys ->
            featureToKeys.keys.forEach { key ->
                FeatureControlManager.eligibilities?.get(key.name).also {
                    it?.prerequisites?.clear()
                }?.let { eligibility ->
                    FeatureControlManager.eligibilities?.put(key.name, eligibility)
                }
            }
        }
    }

    override fun onReload() {
        super.onReload()
    }
}
