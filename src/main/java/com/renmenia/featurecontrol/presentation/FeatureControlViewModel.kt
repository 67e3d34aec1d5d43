/*
 * Turns an account's cached feature configuration into UI decisions: status checks such as NPNR,
 * temp-perso, normal and pending, and a dialog message chosen by getFeatureControlState. That
 * method walks CureCatalog.cures and matches each entry against the account's status and cure. For
 * a matching entry it builds a title and body from string resources and maps the entry's cure
 * destination to a UiMessage. A zero-balance check against the shared account cache changes the
 * texts for spend-down restrictions. The repository is public so that the refresh extension
 * functions can call setFeatureControl.
 */
package com.renmenia.featurecontrol.presentation

import android.content.Context
import com.renmenia.commonapi.domain.model.account.AccountStatus
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureVerificationType
import com.renmenia.commonapi.domain.model.featurecontrol.PersoStatus
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.core.CureCatalog
import com.renmenia.featurecontrol.core.FeatureRequirement
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.usecase.GetCanActiveCardLast4PanContinuation
import com.renmenia.featurecontrol.domain.usecase.GetCanActiveCardLast4PanUseCase
import kotlinx.coroutines.withContext
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.commonapi.CommonApiConfig
import java.math.BigDecimal

class FeatureControlViewModel(
    sharedStorage: SharedPrefsStore,
    val featureControl: FeatureControlRepository,
    private val getCanActiveCardLast4PanUseCase: GetCanActiveCardLast4PanUseCase
) : BaseViewModel() {


    private val _eligibility = SingleLiveEvent<CureCatalog.UiMessage>()
    val eligibility: SingleLiveEvent<CureCatalog.UiMessage> = _eligibility

    /**
     * Holds the flag-and-message pair, wrapped in a UiState, in the same shape that the pair
     * mapper classes return.
     */
    private val _eligibilityWithObserve =
        SingleLiveEvent<UiState<Pair<Boolean, CureCatalog.UiMessage>>>()
    val eligibilityWithObserve: SingleLiveEvent<UiState<Pair<Boolean, CureCatalog.UiMessage>>> = _eligibilityWithObserve
    fun isNpnrAccount(accountIdentifier: String): Boolean {
        // The stored retailCardState number is compared with the enum's ordinal, so reordering
        // PersoStatus changes the result; a missing config gives false.
        return featureControl.getFeatureConfig(accountIdentifier)?.retailCardState == PersoStatus.NPNR.ordinal
    }

    /** An account on a retail (NPNR) card also has its personalised card: it holds more than one card. */
    fun hasMultipleCards(accountIdentifier: String): Boolean = isNpnrAccount(accountIdentifier)

    fun isTempPersoApprovedAccount(accountIdentifier: String): Boolean {
        // Uses the same ordinal comparison as isNpnrAccount, here for the TempPersoApproved state.
        return featureControl.getFeatureConfig(accountIdentifier)?.retailCardState == PersoStatus.TempPersoApproved.ordinal
    }

    fun getFeatureControlState(
        context: Context, accountIdentifier: String
    ): CureCatalog.UiMessage {
        // Every cure is checked; the last matching one decides the result
        var uiMessage: CureCatalog.UiMessage = CureCatalog.UiMessage.RetryAction
        for (state in CureCatalog.cures) {
            val config = featureControl.getFeatureConfig(accountIdentifier)
            val matchesStatus = config?.accountStatus == state.accountStatus
            val matchesCure = config?.cure == state.cure
            // For a Closed account the cure is ignored, so any Closed catalog entry matches
            // whatever cure it lists: a config that is Closed with cure A still matches an entry
            // that is Closed with cure B.
            val closedOverride =
                config?.accountStatus == FeatureAccessLevel.Closed

            if (matchesStatus && (matchesCure || closedOverride)) {
                val reasons = config?.accountStatusReasons

                // First message
                val message1 = when (state.accountStatus) {
                    FeatureAccessLevel.Restricted -> {
                        // A spend-down restriction on a zero-balance account gets the closed
                        // title; with any balance left it keeps the restricted title.
                        if (reasons?.contains("customerinitiatedspenddown") == true && hasZeroBalance()) {
                            context.getString(StringRes.errorTitleClosed)
                        } else {
                            context.getString(StringRes.errorTitleRestricted)
                        }
                    }

                    FeatureAccessLevel.Locked -> {
                        if (reasons?.contains("accountmigrationfailed") == true) {
                            context.getString(StringRes.errorTitleMigrationFailed)
                        } else {
                            context.getString(StringRes.errorTitleLocked)
                        }
                    }

                    FeatureAccessLevel.Closed -> context.getString(StringRes.errorTitleClosed)

                    else -> ""
                }

                // Second message
                val message2 = when {
                    // These conditions mirror the title branches above, so the body agrees with
                    // the title chosen for a migration failure or a spend-down.
                    state.accountStatus == FeatureAccessLevel.Locked &&
                            reasons?.contains("accountmigrationfailed") == true -> {
                        context.getString(StringRes.messageLockedMigration)
                    }

                    state.accountStatus == FeatureAccessLevel.Restricted &&
                            reasons?.contains("customerinitiatedspenddown") == true && hasZeroBalance() -> {
                        val baseUrl = AppConfig.baseUrl
                        val websiteHost = CommonApiConfig.websiteHost
                        // The resource string takes two format arguments, filled with the app base
                        // URL first and the website host second.
                        String.format(context.getString(StringRes.messageClosedCashPickup), baseUrl, websiteHost)
                    }

                    else -> {
                        // Otherwise the body is the catalog entry's own message resource.
                        context.getString(state.message)
                    }
                }

                // Only VerifyID and Payments carry the built texts; the other destinations return
                // fixed navigation messages and drop the texts.
                uiMessage = state.cureDestination?.let { cure ->
                    when (cure) {
                        FeatureRequirement.VerifyID,
                            -> CureCatalog.UiMessage.ShowInfo(
                            message1, message2
                        )


                        FeatureRequirement.Payments -> CureCatalog.UiMessage.ShowWarning(
                            message1, message2
                        )

                        FeatureRequirement.LowHurdleKYC2 -> CureCatalog.UiMessage.Back

                        FeatureRequirement.HighHurdleIDV -> CureCatalog.UiMessage.Dismiss

                        FeatureRequirement.LimitedFeatureMessage -> CureCatalog.UiMessage.Close
                    }
                } ?: run {
                    // When there is no cure destination, a restricted NPNR account that needs no
                    // verification closes the dialog instead of showing text.
                    if (isNpnrAccount(accountIdentifier) &&
                        state.accountStatus == FeatureAccessLevel.Restricted &&
                        state.cure == FeatureVerificationType.None
                    ) {
                        CureCatalog.UiMessage.Close
                    } else {
                        CureCatalog.UiMessage.ShowMessage(
                            message1, message2
                        )
                    }
                }
            }
        }
        return uiMessage
    }


    /**
     * Reads the shared account cache, not the account passed to getFeatureControlState, and takes
     * the first account whose status is normal, restricted, locked or closed. No cache or no such
     * account counts as zero. compareTo ignores scale, so 0.00 against 0 gives true, where equals
     * would give false.
     */
    private fun hasZeroBalance(): Boolean {
        val accounts = AccountRepository.AccountCache.accounts
            ?.accounts
            ?.filter { account ->
                account.accountStatus == AccountStatus.NORMAL.status ||
                        account.accountStatus == AccountStatus.RESTRICTED.status ||
                        account.accountStatus == AccountStatus.LOCKED.status ||
                        account.accountStatus == AccountStatus.CLOSE.status
            }

        val availableBalance = accounts?.firstOrNull()?.availableBalance ?: BigDecimal.ZERO
        return availableBalance.compareTo(BigDecimal.ZERO) == 0
    }

    /**
     * Runs the continuation on the use case's own dispatcher and returns its String result, which
     * may be null.
     */
    suspend fun getCanActiveCardLast4Pan(): String? =
        withContext(getCanActiveCardLast4PanUseCase.dispatcher) { GetCanActiveCardLast4PanContinuation(getCanActiveCardLast4PanUseCase)() }

    /**
     * Both status checks read the cached config and give false when the account has none.
     */
    fun isNormalAccount(accountIdentifier: String): Boolean =
        featureControl.getFeatureConfig(accountIdentifier)?.accountStatus == FeatureAccessLevel.Normal

    fun isPendingAccount(accountIdentifier: String): Boolean =
        featureControl.getFeatureConfig(accountIdentifier)?.accountStatus == FeatureAccessLevel.Pending

}
