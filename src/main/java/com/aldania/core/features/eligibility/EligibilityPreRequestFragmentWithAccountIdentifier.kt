/*
 * Pre-request eligibility screen for the account identifier passed in the arguments. onCreate
 * decides whether that identifier is the DDA or the SCC account, adds the type and last four PAN
 * digits, and then lets the base fragment start. Prerequisite lookups and resets use the
 * FeatureFlagRegistry entry for that identifier, not a global store, so they rely on onCreate
 * having set accountIdentifier first.
 */
package com.aldania.core.features.eligibility

import xf.AccountDataHolder
import payment.PaymentInstrumentType
import android.os.Bundle
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.featuremanagement.data.Eligibility
import com.aldania.networkcorelib.connections.featuremanagement.data.Prerequisites
import eligibilityui.BaseEligibilityPreRequestFragment
import jm.FeatureFlagRegistry
import com.renmenia.featurecontrol.core.FeatureKey
import featuremapping.FeatureKeyMapping

class EligibilityPreRequestFragmentWithAccountIdentifier : BaseEligibilityPreRequestFragment() {
    override val layoutResId: Int
        get() = R.id.eligibility_pre_request_with_accountIdentifier

    override fun onCreate(savedInstanceState: Bundle?) {
        accountIdentifier = arguments?.getString("accountIdentifier", "").orEmpty()
        // The DDA identifier is checked first, so DDA wins if both match. Any other identifier
        // becomes UNKNOWN and gets an empty last4Pan.
        val accountType = when (accountIdentifier) {
            AccountDataHolder.getDdaAccountIdentifier() -> PaymentInstrumentType.DDA
            AccountDataHolder.getSccAccountIdentifier() -> PaymentInstrumentType.SCC
            else -> PaymentInstrumentType.UNKNOWN
        }
        val last4Pan = when (accountType) {
            PaymentInstrumentType.DDA -> AccountDataHolder.getDdaLast4Pan()
            PaymentInstrumentType.SCC -> AccountDataHolder.getLast4Pan(AccountDataHolder.getSccAccount())
            else -> ""
        }
        arguments?.apply {
            putString("accountIdentifier", accountIdentifier)
            // The resolved type is stored as its value and overwrites any accountType that was
            // passed in.
            putString("accountType", accountType.value)
            putString("last4Pan", last4Pan)
        }
        super.onCreate(savedInstanceState)
    }

    override fun getPrerequisitesForFeature(feature: Int): ArrayList<Prerequisites>? {
        // An account with no registry entry gives null, while a feature with no mapping entry
        // gives an empty list.
        val accountFlags = FeatureFlagRegistry.getInstance().findByAccountIdentifier(accountIdentifier) ?: return null
        val prereqs = ArrayList<Prerequisites>()
        feature?.run {
            // Only the first mapping entry with this featureId is used. Eligibilities that exist
            // for the account under its keys are collected, and their non-null prerequisites are
            // flattened into one list.
            FeatureKeyMapping.featureKeys.firstOrNull { it.featureId == feature }?.run {
                mutableListOf<Eligibility>().run {
                    keys.forEach {
                        accountFlags.eligibilities?.get(it.name)?.also { item ->
                            this.add(item)
                        }
                    }
                    this
                }
            }
        }?.forEach { eligibility ->
            eligibility.prerequisites?.forEach { prereq ->
                prereq?.let {
                    prereqs.add(prereq)
                }
            }
        }
        return prereqs
    }

    override fun getPrerequisitesForKey(key: FeatureKey): ArrayList<Prerequisites>? {
        // Null when the account has no registry entry; otherwise the list is whatever the
        // registry's prerequisitesFor returns.
        return FeatureFlagRegistry.getInstance().findByAccountIdentifier(accountIdentifier)?.prerequisitesFor(key)
    }

    override fun resetPrerequisites(feature: Int?) {
        // Returns without changes when the account has no registry entry. Unlike the lookup above,
        // every matching mapping entry is cleared, and each eligibility is put back under its key.
        val accountFlags = FeatureFlagRegistry.getInstance().findByAccountIdentifier(accountIdentifier) ?: return
        FeatureKeyMapping.featureKeys.filter { it.featureId == feature }.forEach { featureToKeys ->
            featureToKeys.keys.forEach { key ->
                accountFlags.eligibilities?.get(key.name).also {
                    it?.prerequisites?.clear()
                }?.let { eligibility ->
                    accountFlags.eligibilities?.put(key.name, eligibility)
                }
            }
        }
    }
}
