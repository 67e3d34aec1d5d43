package com.renmenia.featurecontrol.presentation.prerequisites

import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.presentation.PrerequisitesFlowLauncher
import com.renmenia.greendotmobilesdk.AppResources
import com.renmenia.greendotmobilesdk.ViewIds
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@Route(path = "/prerequisites/PrerequisitesActivity")
class PrerequisitesActivity : GDBaseActivity() {

    private val koinDependency: FeatureControlRepository by inject()

    override fun onSessionReady() {
        setTheme(AppResources.prerequisitesFlowStyle)
        pendingNavGraphId = AppResources.prerequisitesNavGraph
        navArgs = intent.extras

        // Without a recognised destination extra the flow opens on the general prerequisites
        // screen.
        val destId = when (intent.extras?.getString("navigation_destination")) {
            "verify2FACode" -> ViewIds.verify2FACodeDestination
            "activateCard" -> ViewIds.activateCardDestination
            else -> ViewIds.prerequisitesDestination
        }
        pendingStartDestId = destId
    }

    /**
     * Removes the given step from the prerequisites list passed in the Intent when [success] is true.
     *
     * - If no steps remain: refreshes the prerequisite state, reports [success] to the flow callback and finishes.
     * - If steps remain: pops back to the prerequisites destination to show the next step.
     */
    fun completePrerequisite(success: Boolean, prerequisiteName: String) {

        val remainingPrerequisites = intent.getStringArrayListExtra("EXTRA_PREREQUISITES")
        if (success) {
            // A failed step stays in the list, so it is offered again.
            remainingPrerequisites?.remove(prerequisiteName)
        }

        // A missing list is handled the same as an empty one, so the flow finishes.
        if (remainingPrerequisites == null || remainingPrerequisites.isEmpty()) {

            // Refreshes the stored account first, then the first secured card account when one
            // exists.
            launchPrerequisiteCheck(forceRefresh = true, showLoading = true)
            val accountId =
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                    ?: ""
            if (accountId.isNotBlank()) {
                launchPrerequisiteCheck(
                    accountIdentifier = accountId,
                    forceRefresh = true,
                    showLoading = true
                )
            }

            PrerequisitesFlowLauncher.flowFinishedCallback?.invoke(success)
            // Cleared after use so the callback fires only once per flow.
            PrerequisitesFlowLauncher.flowFinishedCallback = null
            finish()
        } else {

            // Steps remain, so the next one is shown.
            navController.popBackStack(ViewIds.prerequisitesDestination, false)
        }
    }

    private fun launchPrerequisiteCheck(
        accountIdentifier: String = (localStorage.read(String::class, "account_identifier", "") as? String) ?: "",
        forceRefresh: Boolean = true,
        showLoading: Boolean = true
    ) {
        // The fetch is not tied to this activity, so it still runs after finish().
        GlobalScope.launch {
            koinDependency.fetchPrerequisites(accountIdentifier, forceRefresh, showLoading)
        }
    }

    /**
     * Returns the account identifier passed via EXTRA_ACCOUNT_ID.
     * Falls back to the stored account identifier from LocalStorage when not in Intent.
     */
    fun getAccountId(): String {
        return intent.getStringExtra("EXTRA_ACCOUNT_ID")
            ?: ((localStorage.read(String::class, "account_identifier", "") as? String) ?: "")
    }

    /**
     * Returns true if the first secured card account matches the current account identifier.
     */
    fun isCardOwnedByAccount(): Boolean {
        val cardAccount = SecuredCreditCardRepository.SecuredCardCache.cardsResponse
            ?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
        // Without this guard a blank card account would match a blank account ID.
        if (cardAccount.isBlank()) return false
        return getAccountId() == cardAccount
    }
}
