package com.renmenia.featurecontrol.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel
import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.GetAccountUseCase
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.logger.GDLogger
import com.renmenia.core.router.ArouterNavigator as AppRouter
import com.renmenia.core.router.CardReplacementRoute
import com.renmenia.core.router.IdvCauseRoute as IdvCausePath
import com.renmenia.core.router.BaseRoute as RoutePath
import com.renmenia.core.router.VerificationRoute as VerificationCausePath
import com.renmenia.core.router.VerificationResult
import com.renmenia.featurecontrol.core.CureCatalog
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.model.FeatureStatus
import com.renmenia.featurecontrol.domain.model.RequiredAction
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.greendotmobilesdk.StringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base for fragments that gate features behind per-account feature control, showing maintenance,
 * cure, temp-perso and prerequisite flows and resuming the gated action after verification or
 * prerequisites finish.
 */
abstract class BaseFeatureEligibilityFragment :
    BaseFragment() {
    // Local preferences store used for reading cached values such as the account identifier
    val localStore: SharedPrefsStore by inject()

    // Feature/config repository to query feature control and configuration values
    val featureRepository: FeatureControlRepository by inject()

    internal val featureUseCase: Lazy<GetUserProfileUseCase> = inject()

    internal val accountUseCase: Lazy<GetAccountUseCase> = inject()

    // ViewModel responsible for exposing cure/eligibility state to UI layer
    val eligibilityViewModel: FeatureControlViewModel by viewModel()

    /**
     * Set when the retail-IDV or "user back" cure modal is shown; never reset here.
     */
    var cureModalShown = false
    /**
     * Set when the track-card modal's activate or dismiss action is chosen.
     */
    var trackCureShown = false
    var replacementCardRequested = false
    @JvmField
    public var idvSuccess: Boolean? = null

    /**
     * Companion state is shared by every instance and subclass of this fragment, so it outlives
     * fragment recreation; fragmentName in the cached entry decides which class resumes it.
     */
    companion object {
        // Holds a pending eligibility check so the flow can resume when user returns
        // from a cure/verification step (for example returns from IDV flow).
        private var pendingEligibilityCheck: checkFeatureEligibleCureCache? = null
    }

    // Default account identifier fetched from local preferences. Lazy so it is only
    // computed when first needed.
    val accountIdentifier by lazy {
        // A missing or non-String value yields "", so lookups then run against an empty account
        // identifier. Read once per fragment instance; later changes to the stored value are not
        // seen.
        localStore.read(
            clazz = String::class,
            key = "account_identifier",
            defaultValue = ""
        ) as? String ?: ""
    }

    // Utility: return prerequisites (list of required actions) for a given feature.
    fun getPrerequisites(libraryFeatureName: FeatureKey?, aId: String = accountIdentifier): List<String>? =
        libraryFeatureName?.let { feature -> featureRepository.getFeatureControl(aId, feature.name)?.prerequisites }

    // Performs an end-to-end eligibility check which handles caching, precondition flows
    // and invokes the provided callbacks when the feature can be used or is restricted.
    fun checkFeatureEligible(
        libraryFeatureName: FeatureKey,
        featureAllowed: () -> Unit,
        featureRestricted: () -> Unit = {},
        aId: String = accountIdentifier
    ) {
        // Always passes predicateNotClosedOrLocked; the Boolean result of handleEligibility is
        // discarded.
        handleEligibility(
            libraryFeatureName,
            ::predicateNotClosedOrLocked,
            aId,
            featureRestricted,
            featureAllowed
        )
    }

    // Refresh the account eligibility state. By default this will trigger a
    // client eligibility call and update the view model state.
    fun fetchAccountStatus(
        withClientCall: Boolean = true,
        withAccount: Boolean = true,
        aId: String = accountIdentifier
    ) {
        // The view-model delegate is resolved here on the calling thread; the GlobalScope
        // coroutine is not tied to the fragment lifecycle and keeps running after the fragment is
        // destroyed.
        val eligibilityViewModel = this.eligibilityViewModel
        // Kick off a background update which refreshes the eligibility state in the view model.
        GlobalScope.launch {
            eligibilityViewModel.refreshEligibilityWithObserve(aId, withClientCall, withAccount)
        }
    }

    // Launch the cure flow for the current account. The caller can provide callbacks which will be
    // invoked while the eligibility is loading and when it completes.
    fun showCureFlow(
        isReCure: Boolean = false,
        withClientCall: Boolean = true,
        withAccount: Boolean = true,
        aid: String = accountIdentifier,
        onLoading: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
    ) {
        // Taken before launching so the transform does not need the fragment to be attached later;
        // throws IllegalStateException if called while detached.
        val context = requireContext()
        onLoading?.invoke()
        eligibilityViewModel.launchTransformed(
            {
                eligibilityViewModel.refreshBothEligibilityWithObserve(aid, withClientCall, withAccount)
            },
            eligibilityViewModel.eligibilityWithObserve,
            onComplete = onComplete,
            transform = EligibilityPairMapper(true, eligibilityViewModel, context, aid)
        )
    }

    // Convenience helper that returns true if the named feature is enabled for the current
    // account identifier.
    fun isFeatureEnabled(
        libraryFeatureName: FeatureKey?,
        aId: String? = accountIdentifier,
        notFoundDefault: Boolean = false
    ): Boolean = hasFeatureEnabled(libraryFeatureName, aId, notFoundDefault)

    // Launch the restriction flow (used when a feature is disabled/locked). The provided
    // callbacks are invoked during different phases of the flow.
    fun showRestrictionFlow(
        isReCure: Boolean = false,
        withClientCall: Boolean = true,
        withAccount: Boolean = true,
        aid: String = accountIdentifier,
        onLoading: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
    ) {
        val context = requireContext()
        onLoading?.invoke()
        eligibilityViewModel.launchTransformed(
            {
                eligibilityViewModel.refreshEligibilityWithObserve(aid, withClientCall, withAccount)
            },
            eligibilityViewModel.eligibilityWithObserve,
            onComplete = onComplete,
            transform = UnitEligibilityPairMapper(true, eligibilityViewModel, context, aid)
        )
    }

    // If the account is identified as a temp perso account, show an informational
    // modal dialog explaining it.
    fun showTempPersoModalIfApproved(): Boolean {
        // The returned flag is used by handleEligibility to restrict the feature when the modal
        // was shown.
        val isTempPersoAccountApproved = eligibilityViewModel.isTempPersoApprovedAccount(accountIdentifier)
        if (isTempPersoAccountApproved) {
            val title = getString(StringRes.temp_perso_title)
            val tempLimitMessage = getString(StringRes.temp_perso_message, AppConfig.baseUrl)
            showModal(
                icon = ModalIcon.MULTIPLE_CARDS,
                title = title,
                message = tempLimitMessage,
                positiveButtonCallback = {
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        // Route the user to the PIN flow.
                        AppRouter.navigate(null, AppRouter.build(RoutePath("/dda/ddaActivatePin", Bundle())))
                    }
                },
            )
        }
        return isTempPersoAccountApproved
    }

    /**
     * Refreshes the default account first, then the first secured card account if it has one.
     */
    fun refreshCardAccount() {
        fetchAccountStatus()
        // Also refresh the secured card account, if there is one
        val securedCardAccountIdentifier =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
        // A missing or blank secured card identifier skips the second refresh.
        if (securedCardAccountIdentifier.isNotBlank()) {
            fetchAccountStatus(
                aId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                    ?: ""
            )
        }
    }

    // Kicks off the prerequisites flow (for example verification screens). Subclasses may
    // override to provide a different implementation.
    open fun startPrerequisitesFlow(
        prerequisites: List<String>,
        libraryFeatureName: FeatureKey,
        featureAllowed: () -> Unit,
        aId: String
    ) {
        // Kept so onResume can run it once the prerequisites flow reports success.
        pendingFeatureAllowed = featureAllowed
        val list = ArrayList(prerequisites)
        val flowFinished: (Boolean) -> Unit = { onPrerequisitesFlowFinished(it, libraryFeatureName) }
        if (list.isEmpty()) {
            // An empty prerequisite list is rejected before any navigation happens.
            throw UnsupportedOperationException("Must provide prerequisites")
        }
        // The callback is set before navigating so the prerequisites flow can report its result.
        PrerequisitesFlowLauncher.flowFinishedCallback = flowFinished
        AppRouter.navigate(null, AppRouter.build(PrerequisitesPath.PrerequisitesListDestination(list, aId)))
    }

    // Stores pending feature and prerequisite result so the view can process after navigation.
    var pendingFeatureAllowed: (() -> Unit)? = null
    /**
     * Pair of (success, feature), consumed in onResume only on success.
     */
    var prerequisitesResult: Pair<Boolean, FeatureKey>? = null

    // Default handler for when prerequisites flow finishes. Subclasses can override to change
    // behavior but by default we store the pending result and let the fragment resume.
    open fun onPrerequisitesFlowFinished(
        success: Boolean,
        libraryFeatureName: FeatureKey,
    ) {
        GDLogger.debug("${this.javaClass.simpleName} --> onPrerequisitesFlowFinished")
        // The result is stored rather than acted on, so the allowed callback runs in onResume when
        // this fragment is back in the foreground.
        prerequisitesResult = success to libraryFeatureName
    }

    // Checks whether the provided account status is neither closed, locked nor restricted.
    internal fun predicateNotClosedOrLocked(status: AccountStatus?): Boolean =
        when (status?.accountStatus) {
            // Closed, Locked and Restricted fail; a null status or null access level passes.
            FeatureAccessLevel.Closed, FeatureAccessLevel.Locked, FeatureAccessLevel.Restricted -> false
            else -> true
        }

    // Generic handler used by other eligibility methods. Evaluates feature state and invokes
    // appropriate callbacks and UI flows.
    private fun handleEligibility(
        libraryFeatureName: FeatureKey,
        predicate: ((AccountStatus?) -> Boolean)?,
        aId: String?,
        featureRestricted: () -> Unit,
        featureAllowed: () -> Unit
    ): Boolean {
        // A null aId falls back to the default account identifier.
        val feature = featureRepository.getFeatureControl(aId ?: accountIdentifier, libraryFeatureName.name)
        if (feature == null) { //Feature not found
            // An unknown feature is allowed, but the method still returns false; only the
            // isEnabled branch returns true.
            featureAllowed()
        } else if (feature.isEnabled) {
            featureAllowed()
            return true
        } else {
            // Branch order matters: maintenance wins over eligibility, eligibility over status,
            // status over card activation, and that over prerequisites. A disabled feature that is
            // eligible, ON and has none of these runs neither callback.
            if (feature.isInMaintenance) {
                featureRestricted()
                showModal(
                    title = getString(StringRes.feature_maintenance_title),
                    message = getString(StringRes.feature_maintenance_message),
                    positiveButtonText = getString(StringRes.ok)
                )
            } else if (!feature.eligible) {
                featureRestricted()
                // Cached so a later IDV or payment success, observed in onCreate, can rerun this
                // same check with the same callbacks.
                pendingEligibilityCheck = checkFeatureEligibleCureCache(
                    fragmentName = this::class.java.name,
                    libraryFeatureName = libraryFeatureName,
                    predicate = predicate,
                    aId = aId,
                    featureRestricted = featureRestricted,
                    featureAllowed = featureAllowed,
                )
                publishCureType(aId ?: accountIdentifier)
            } else if (feature.status != FeatureStatus.ON) {
                featureRestricted() // the feature is disable => user shouldn't use it
                // Only OFF for the three contact-detail features shows a modal; any other non-ON
                // status restricts silently.
                if (feature.status == FeatureStatus.OFF &&
                    (libraryFeatureName in listOf(
                        FeatureKey.UpdateMobilePhone,
                        FeatureKey.UpdateEmailAddress,
                        FeatureKey.UpdateAddress
                    ))
                ) {
                    showModal(
                        icon = ModalIcon.DOCUMENT,
                        title = getString(StringRes.update_info_unavailable_title),
                        message = getString(StringRes.update_info_unavailable_message),
                        positiveButtonText = getString(StringRes.update_info_unavailable_title),
                        positiveButtonCallback = FeatureFlowEventDispatcher(libraryFeatureName),
                        negativeButtonText = getString(StringRes.cancel)
                    )
                }
            } else if (getPrerequisites(libraryFeatureName, aId ?: accountIdentifier)
                    ?.contains(RequiredAction.ACTIVATE_CARD.type) == true && showTempPersoModalIfApproved()
            ) {
                featureRestricted() // the user must go activate the card before having the feature => user shouldn't use it
            } else if (feature.hasPrerequisites()) {
                featureRestricted() // the feature is enable for the user but he must pass a pre-validation phase before use it
                startPrerequisitesFlow(
                    feature.prerequisites,
                    libraryFeatureName,
                    featureAllowed,
                    aId ?: accountIdentifier
                )
            }
        }
        return false
    }

    // Runs the cure flow again (after a verification result), showing the account's current cure.
    fun refreshCure() = showCureFlow(isReCure = true)

    // Publish a cure type into the view model so observers can display the corresponding
    // modal or UI flow to the user.
    fun publishCureType(aId: String = accountIdentifier) {
        // Throws IllegalStateException if the fragment is not attached.
        val cureCatalog = eligibilityViewModel.getFeatureControlState(
            requireContext(),
            aId
        )
        // postValue allows calling off the main thread; several posts before delivery collapse to
        // the last value.
        eligibilityViewModel.eligibility.postValue(cureCatalog)
    }

    // Low-level check for whether a feature is enabled for a given aId. If feature not given
    // the provided notFoundDefault is returned.
    private fun hasFeatureEnabled(
        libraryFeatureName: FeatureKey?,
        aId: String? = accountIdentifier,
        notFoundDefault: Boolean = false
    ): Boolean {
        // Uses visibility from the repository, not the isEnabled flag that handleEligibility
        // checks.
        return if (libraryFeatureName != null) {
            featureRepository.isFeatureVisible(aId ?: accountIdentifier, libraryFeatureName)
        } else notFoundDefault
    }

    // Returns true if any feature in the given list is enabled for the current account.
    fun hasAnyFeature(
        features: ArrayList<FeatureKey>?,
        aId: String = accountIdentifier,
        notFoundDefault: Boolean = false
    ): Boolean {
        // A null or empty list, or one with no enabled feature, returns notFoundDefault; the first
        // enabled feature returns true at once.
        if (features != null) {
            for (featureByName in features) {
                val enable = hasFeatureEnabled(featureByName, aId)
                if (enable) return true
            }
        }
        return notFoundDefault
    }

    // Evaluates the provided features: if requireAll is true every feature has to be
    // enabled, otherwise a single enabled feature is enough.
    fun areAllFeaturesEnabled(
        features: Array<FeatureKey>,
        requireAll: Boolean = false,
        mAccountIdentifier: String = accountIdentifier
    ): Boolean {
        // Starts at true for AND and false for OR, so an empty array returns requireAll. A missing
        // feature counts as disabled. For [enabled, disabled], requireAll=true gives false and
        // requireAll=false gives true.
        var result = requireAll
        features.forEach { feature ->
            val featureByName = featureRepository.getFeatureControl(mAccountIdentifier, feature.name)
            val enable = featureByName?.isEnabled ?: false
            result = if (requireAll) result && enable else result || enable
        }
        return result
    }

    // Dispatches the UI side-effect for a cure message. Subclasses may override to provide
    // custom handling for different cure types.
    open fun handleCureType(restrictionCureType: CureCatalog.UiMessage) {
        // Message types not listed below are ignored.
        when (restrictionCureType) {
            is CureCatalog.UiMessage.ShowMessage -> {
                showModal(
                    title = restrictionCureType.title,
                    message = restrictionCureType.message,
                )
            }

            is CureCatalog.UiMessage.ShowInfo -> {
                // NPNR accounts get the retail identity verification modal instead of the generic
                // restriction one.
                if (eligibilityViewModel.isNpnrAccount(accountIdentifier)) {
                    cureModalShown = true
                    val title = getString(StringRes.retail_cure_title)
                    val message = getString(StringRes.retail_cure_message)
                    val buttonLabel = getString(StringRes.verify_identity)
                    val thirdText = getString(StringRes.cancel)
                    showModal(
                        icon = ModalIcon.MULTIPLE_CARDS,
                        title = title,
                        message = message,
                        positiveButtonText = buttonLabel,
                        positiveButtonCallback = {
                            setCureInProgress(true)
                            AppRouter.navigate(null, AppRouter.build(IdvCausePath("retail")))
                        },
                        negativeButtonText = thirdText,
                        negativeButtonCallback = {
                            setCureInProgress(false)
                        }
                    )
                } else {
                    showModal(
                        title = restrictionCureType.title,
                        message = restrictionCureType.message,
                        positiveButtonText = getString(StringRes.restriction_cure_button),
                        positiveButtonCallback = {
                            // Launch account related verification to resolve the issue
                            setCureInProgress(true)
                            // Determine the restriction cause based on the modal title
                            val causeOfRestrictionKey = when (restrictionCureType.title) {
                                // The cause is derived by matching the modal title against
                                // localized titles; a null context or an unmatched title yields
                                // "".
                                context?.getString(StringRes.error_title_restricted) -> "account restricted"
                                context?.getString(StringRes.error_title_locked) -> "account locked"
                                else -> ""
                            }
                            AppRouter.navigate(null, AppRouter.build(IdvCausePath(causeOfRestrictionKey)))
                        },
                        negativeButtonText = getString(StringRes.not_now),
                        negativeButtonCallback = { setCureInProgress(false) }
                    )
                }
            }

            is CureCatalog.UiMessage.ShowWarning -> {
                showModal(
                    title = restrictionCureType.title,
                    message = restrictionCureType.message,
                    positiveButtonText = getString(StringRes.make_payment),
                    positiveButtonCallback = { startBalancePayment() },
                    negativeButtonText = getString(StringRes.not_now),
                )
            }

            is CureCatalog.UiMessage.Dismiss -> {
                // The dismiss action calls onCureDismissed; the verify action only navigates.
                cureModalShown = true
                val alertTitle = getString(StringRes.user_back_title)
                showModal(
                    icon = ModalIcon.USER_BACK,
                    title = alertTitle,
                    message = getString(StringRes.user_back_message),
                    positiveButtonText = getString(StringRes.verify_identity),
                    positiveButtonCallback = {
                        // Navigate the user into the verification cause flow
                        AppRouter.navigate(null, AppRouter.build(VerificationCausePath("high hurdle")))
                    },
                    negativeButtonText = getString(StringRes.maybe_later),
                    negativeButtonCallback = {
                        onCureDismissed()
                    }
                )
            }

            // Offers to track the card or to replace a card that never arrived
            is CureCatalog.UiMessage.Back -> {
                showModal(
                    icon = ModalIcon.TRACK,
                    title = getString(StringRes.track_card_title),
                    message = getString(StringRes.track_card_message),
                    positiveButtonText = getString(StringRes.track_card_activate),
                    positiveButtonCallback = {
                        // Start the card flow for the card identified by its stored LAST4PAN
                        trackCureShown = true
                        PrerequisitesFlowLauncher.startPrerequisites(
                            localStore.read(String::class, "LAST4PAN", null) as? String,
                            PaymentMethodType.DDA.type,
                            true
                        ) { }
                    },
                    middleButtonText = getString(StringRes.track_card_not_received),
                    middleButtonCallback = {
                        // Navigate user to card replacement flow and pass the loss type
                        replacementCardRequested = true
                        val destination = CardReplacementRoute()
                        destination.bundle?.putString(
                            "destination_card_replacement_model",
                            CardLossType.NEVER_RECEIVED.id
                        )
                        AppRouter.navigate(null, AppRouter.build(destination))
                    },
                    negativeButtonText = getString(StringRes.maybe_later),
                    negativeButtonCallback = {
                        trackCureShown = true
                        onCureDismissed()
                    },
                    isVertical = true
                )
            }

            is CureCatalog.UiMessage.Close -> {
                // Close only ends the in-progress state; no modal is shown.
                setCureInProgress(false)
            }

            else -> {}
        }
    }

    // Dial a phone number helper; defaults to the contact us number.
    fun dialPhone(phoneNumber: String = getString(StringRes.contact_us_number)) {
        startActivity(
            Intent(Intent.ACTION_DIAL).apply {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                data = Uri.parse("tel:$phoneNumber")
            }
        )
    }

    // Subclass hook allowing UI state changes when a cure flow is in progress.
    open fun setCureInProgress(inProgress: Boolean) = Unit

    // Lifecycle - register to verification result events so we can resume eligibility checks
    // that were interrupted by IDV/verification flows.
    override fun onCreate(savedInstanceState: Bundle?) {
        // The observer is registered in onCreate with STARTED, so events are delivered only while
        // the fragment is started and it stops on destroy.
        super.onCreate(savedInstanceState)

        // Collect verification result events on the main dispatcher while at least started.
        FlowStoreOwner.viewModelLazy.value
            .get(EventBusCore::class.java)
            .observeEvent(
                this,
                VerificationResult::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate
            ) { result: VerificationResult ->
                // idv/id question result
                // or payment result
                if (result == VerificationResult.IDVSUCCESS || result == VerificationResult.PAYMENTSUCCESS) {
                    // Only IDV success sets idvSuccess; payment success still reruns the pending
                    // check.
                    if (result == VerificationResult.IDVSUCCESS) {
                        idvSuccess = true
                    }
                    pendingEligibilityCheck?.let {
                        GDLogger.debug("class name ${this@BaseFeatureEligibilityFragment.javaClass.name}")
                        // The cache is shared across all subclasses, so only the fragment class
                        // that stored it reruns the check.
                        if (this@BaseFeatureEligibilityFragment.javaClass.name == it.fragmentName) {
                            pendingEligibilityCheck = null
                            // If the account is still ineligible, this rerun caches the check
                            // again and republishes the cure type.
                            handleEligibility(
                                it.libraryFeatureName,
                                it.predicate,
                                it.aId,
                                it.featureRestricted,
                                it.featureAllowed
                            )
                        }
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // A failed result is left in place along with the pending callback; only success clears
        // both after invoking the callback.
        prerequisitesResult?.let { (success, libraryFeatureName) ->
            val holdUp = "onPreFinishedResult $success$libraryFeatureName"
            GDLogger.debug("${this.javaClass.simpleName} --> $holdUp")
            if (success) {
                pendingFeatureAllowed?.invoke()
                pendingFeatureAllowed = null
                prerequisitesResult = null
            }
        }
    }

    override fun onDestroy() {
        if (pendingEligibilityCheck?.fragmentName == this::class.java.name) {
            pendingEligibilityCheck = null
        }
        super.onDestroy()
    }

    // When the view is created, start observing the eligibility states and hand them off to
    // the appropriate handlers.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe cure-type changes (e.g., message / warning / info) and let the UI
        // decide how to present them to the user.
        eligibilityViewModel.eligibility.observe(viewLifecycleOwner) { handleCureType(it) }

        eligibilityViewModel.eligibilityWithObserve.observe(viewLifecycleOwner) {
            // Progress is hidden for every UI state; onCureShown runs only when the state reports
            // a cure.
            handleUiState(it) { result ->
                val (isCured, libraryCure) = result as Pair<*, *>
                hideProgress()
                if (isCured == true) onCureShown(libraryCure as CureCatalog.UiMessage)
            }
        }
    }

    // Hook implementations invoked by other flows to indicate the cure was dismissed/shown.
    open fun onCureDismissed() = Unit
    open fun onCureShown(cure: CureCatalog.UiMessage) = Unit

    // Kick off the balance payment (SCC) flow when a user chooses to settle outstanding
    // balances. Only runs if a secured card account is present.
    open fun startBalancePayment() {
        // Shadows the accountIdentifier property within this method.
        val accountIdentifier =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
        // Without a secured card account, nothing happens.
        if (accountIdentifier.isNotBlank()) {
            // Eligibility is checked against the secured card account, not the default account.
            checkEligibility(
                libraryFeatureName = FeatureKey.BalancePayment,
                aId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                    ?: "",
                featureAllowed = {
                    // Launch SCC activity with a cure flag so the SCC flow
                    // opens the payment screen.
                    val bundle = bundleOf("INTENT_IS_CURE" to true)
                    bundle.putAll(bundleOf("navigation_destination" to "DESTINATION_SCC_PAYMENT"))
                    val sccPath = RoutePath("/scc/SCCActivity", bundle)
                    AppRouter.navigate(null, AppRouter.build(sccPath))
                }
            )
        }
    }

    // Convert cure message strings to analytics-safe strings.
    fun getRestrictionCause(causeOfRestriction: String?): String {
        // Matching against localized titles; a null or unmatched value maps to "".
        val accountRestricted = getString(StringRes.error_title_restricted)
        val accountLocked = getString(StringRes.error_title_locked)
        val accountClosed = getString(StringRes.error_title_closed)
        return when (causeOfRestriction) {
            accountRestricted -> "account restricted"
            accountLocked -> "account locked"
            accountClosed -> "account closed"
            else -> ""
        }
    }

    // Public helper to evaluate eligibility for a given feature with configurable callbacks.
    fun checkEligibility(
        libraryFeatureName: FeatureKey,
        predicate: ((AccountStatus?) -> Boolean)? = ::predicateNotClosedOrLocked,
        aId: String? = accountIdentifier,
        featureRestricted: () -> Unit = {},
        featureAllowed: () -> Unit = {}
    ): Boolean {
        // True only when the feature control exists and is enabled.
        return handleEligibility(libraryFeatureName, predicate, aId, featureRestricted, featureAllowed)
    }

    // Returns account status info from the repository.
    fun getAccountStatus(aId: String): AccountStatus? {
        return featureRepository.getFeatureConfig(aId)
    }

    // Returns true if the named feature is in maintenance for the provided account.
    fun isFeatureRestricted(
        aId: String,
        libraryFeatureName: FeatureKey
    ): Boolean {
        val featureControl = featureRepository.getFeatureControl(aId, libraryFeatureName.name)
        // A missing feature control counts as not in maintenance.
        return featureControl?.isInMaintenance == true
    }

    // Lightweight holder for pending eligibility checks so they can be resumed later.
    data class checkFeatureEligibleCureCache(
        val fragmentName: String,
        val libraryFeatureName: FeatureKey,
        val predicate: ((AccountStatus?) -> Boolean)?,
        val aId: String?,
        val featureRestricted: () -> Unit,
        val featureAllowed: () -> Unit
    )

}
