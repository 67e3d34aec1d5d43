/*
 * Shows where a physical payment card is in delivery and whether it can be activated, for the
 * account and payment type the base fragment supplies. Each resume shows a loading dialog and asks
 * the RuleDisplayStateMapper view model to load tracking data, using a different loader and error
 * handler for DDA and SCC cards. The trackCardStatus observer turns the delivery status into a
 * title, step tints, step icons and automation ids, and hides the dialog. Visibility of the
 * tracking, error and cash-out sections is held in MutableLiveData fields, reached by the layout
 * through the binding's fragment variable. Account loads call updateCardActivationState, which
 * either shows a returned-mail state or starts an activation check, while two analytics reports
 * record the visit and any cash-out tap.
 */
package com.aldania.core.features.settings.managecard

import a7.getEnvString
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report.EventKey
import com.aldania.baseuilib.analytics.Report.Name.PageNames
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.paymentinstrument.data.TrackCardResponse.DeliveryType
import jm.FeatureFlagRegistry
import jm.attach
import kg.FeatureFlagsKey
import nl.TrackCardActivationAction
import nl.TrackCardActivationFailureAction
import nl.TrackCardStatusErrorAction
import nl.ViewModelFragment
import pl.CardTrackerReport
import pl.SecondaryReportingEvent
import pl.TrackCardReportingEvent
import qf.callApi
import ql.DdaCardErrorHandler
import ql.LoadDdaTracking
import ql.LoadSccTracking
import ql.RuleDisplayStateMapper
import ql.SccErrorHandler
import ql.SccTrackingHandler
import rh.FragmentTrackCardBinding
import wh.checkCardActivation
import xf.AccountDataHolder
import payment.PaymentInstrumentType

/**
 * The generic argument and viewModelClass both name RuleDisplayStateMapper, so every viewModel()
 * call here returns that type; paymentType, accountId and accountState are used here but not
 * declared in this class.
 */
class TrackCardFragment : ViewModelFragment<RuleDisplayStateMapper>() {

    companion object {
        @JvmField
        val TAG = "TrackCardFragment".replace("Fragment", "")
    }

    /**
     * Assigned in onCreateView and read by nearly every other method, so none of them may run
     * before the view is inflated.
     */
    lateinit var fragmentTrackCardBinding: FragmentTrackCardBinding
    /**
     * lateinit and assigned only in onViewCreated, yet updateCardActivationState and the
     * trackCardStatus observer write to it, so their callbacks depend on onViewCreated having run
     * first.
     */
    lateinit var trackCardReportingEvent: TrackCardReportingEvent
    /**
     * Created in onViewCreated; nothing else in this class reads it.
     */
    var secondaryReportingEvent: SecondaryReportingEvent? = null
    /**
     * Non-null only while a cash-out option has been shown and not yet tapped: the cash-out
     * branches create it, onGetCashNowClick reports SUCCESS and clears it, and onDestroy reports
     * whatever is left with a null result. A later branch replaces an unreported instance without
     * reporting it.
     */
    var cardTrackerReport: CardTrackerReport? = null
    /**
     * Records whether the returned-mail state is on screen; it is written in
     * updateCardActivationState and not read in this class.
     */
    var returnedMailShown = false

    /**
     * Each flag holds a View visibility constant and starts at GONE, so these sections stay hidden
     * until a status arrives; setting value requires the main thread.
     */
    val trackingVisibility = MutableLiveData(GONE)
    val errorVisibility = MutableLiveData(GONE)
    val cashOutVisibility = MutableLiveData(GONE)
    val cashOutHintVisibility = MutableLiveData(GONE)
    val cashOutButtonVisibility = MutableLiveData(GONE)

    /**
     * A card counts as returned mail when its payment type matches and that type's holder lists
     * "returnedMail": the account details for DDA, only the first SCC account for SCC. A missing
     * holder or list makes the == true test false, so the activation path runs instead.
     */
    private fun updateCardActivationState() {
        val returnedMail =
            (paymentType == PaymentInstrumentType.DDA &&
                AccountDataHolder.accountDetails?.statusreasons?.contains("returnedMail") == true) ||
                (paymentType == PaymentInstrumentType.SCC &&
                    AccountDataHolder.scc?.sccaccounts?.firstOrNull()?.statusreasons
                        ?.contains("returnedMail") == true)
        // Returned mail ends the flow here: the dialog from onResume is hidden because no
        // activation check will follow, the error section replaces tracking, and the action button
        // becomes an update-address prompt.
        if (returnedMail) {
            hideProgressDialog()
            returnedMailShown = true
            trackingVisibility.value = GONE
            errorVisibility.value = VISIBLE
            fragmentTrackCardBinding.titleText.text =
                getString(R.string.track_active_returned_mail_title)
            fragmentTrackCardBinding.actionButton.text =
                getString(R.string.track_card_update_address)
        } else {
            // Example: an SCC card whose first account has no reasons lands here; the attempt is
            // marked on trackCardReportingEvent and the check's outcome goes to
            // TrackCardActivationAction or TrackCardActivationFailureAction, both given this
            // fragment.
            returnedMailShown = false
            fragmentTrackCardBinding.actionButton.text = getString(R.string.track_card_activate)
            trackCardReportingEvent.set(EventKey.AttemptedKey(), true.toString())
            accountState.checkCardActivation(
                paymentType,
                accountId,
                onSuccess = TrackCardActivationAction(this),
                onError = TrackCardActivationFailureAction(this)
            )
        }
    }

    /**
     * The theme provider is read from ThemeManager's current value once, at inflation, and the
     * colour helpers later read it back from the binding, so theme changes after this point are
     * not picked up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentTrackCardBinding = FragmentTrackCardBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, the binding observes the LiveData fields and stops when the
        // view is destroyed.
        fragmentTrackCardBinding.lifecycleOwner = viewLifecycleOwner
        fragmentTrackCardBinding.viewModel = viewModel()
        fragmentTrackCardBinding.themeProvider = ThemeManager.currentTheme.value as ThemeProvider
        fragmentTrackCardBinding.fragment = this
        return fragmentTrackCardBinding.root
    }

    /**
     * Sends a pending cash-out report with a null result; after a Get Cash Now tap the field is
     * already null, so the same tap is not reported twice.
     */
    override fun onDestroy() {
        cardTrackerReport?.report(null)
        super.onDestroy()
    }

    /**
     * Tracking is reloaded on every resume, including on return to this screen. The dialog shown
     * here is hidden by the trackCardStatus observer or the returned-mail branch; only DDA and SCC
     * types start a request.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(PageNames.TrackActivateCard))
        showProgressDialog(R.string.loading)
        // DDA loads pass the account details status LiveData and DdaCardErrorHandler, while SCC
        // loads pass SccTrackingHandler and SccErrorHandler, each built around the same view
        // model.
        if (paymentType == PaymentInstrumentType.DDA) {
            val model = viewModel()
            model.callApi(
                model.accountDetailsStatus,
                LoadDdaTracking(null),
                DdaCardErrorHandler
            )
        } else if (paymentType == PaymentInstrumentType.SCC) {
            val model = viewModel()
            model.callApi(
                loadTrackingFunc = LoadSccTracking(null),
                onSuccess = SccTrackingHandler(model),
                onError = SccErrorHandler(model)
            )
        }
    }

    /**
     * Creates the tracking report before anything writes to it, tags the account type ("unknown"
     * when paymentType is null) and reports it once with a null result, before any delivery stage
     * is known.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackCardReportingEvent = TrackCardReportingEvent()
        secondaryReportingEvent = SecondaryReportingEvent()
        attach()
        trackCardReportingEvent.set(
            EventKey.AccountTypeKey(),
            paymentType?.analyticsValue ?: "unknown"
        )
        trackCardReportingEvent.report(null)
    }

    /**
     * Registers three observers: one renders the tracking result, and the two account observers
     * feed updateCardActivationState.
     */
    override fun setupObservers() {
        // The ActivatePhysicalCard flag shows or hides the activate button; with no flags for the
        // account or a null value, the button keeps its layout visibility.
        val featureFlagDao = FeatureFlagRegistry.getInstance().getFlags(accountId)
        val flagValue = featureFlagDao?.getValue("ActivatePhysicalCard")
        if (flagValue == true) {
            fragmentTrackCardBinding.actionButton.visibility = VISIBLE
        } else if (flagValue == false) {
            fragmentTrackCardBinding.actionButton.visibility = GONE
        }

        // The dialog is hidden before any branching, so success, unknown status and failure all
        // dismiss it.
        viewModel().trackCardStatus.observe(viewLifecycleOwner) { apiCallStatus ->
            hideProgressDialog()
            if (apiCallStatus.isSuccess) {
                val trackCardResponse = viewModel().trackCardResponse
                val featureFlagDao = FeatureFlagRegistry.getInstance().getFlags(accountId)

                // Stages reported are 1 for printing, 2 for shipped and 3 for delivered; returned
                // and unrecognised statuses set no stage.
                when (trackCardResponse?.trackingstatus?.deliverystatus?.desc) {
                    // Shipped: the shipped and delivered dots are tinted adaptive2 and the
                    // printing dot adaptive5, and the shipped and printing labels take adaptive5
                    // text while delivered takes adaptive2.
                    DeliveryType.SHIPPED_MAILED -> {
                        trackingVisibility.value = VISIBLE
                        errorVisibility.value = VISIBLE
                        trackCardReportingEvent.setDeliveryStage(2)
                        fragmentTrackCardBinding.trackingLayout.tvPicTrackCardShipped.backgroundTintList =
                            ColorStateList.valueOf(getAdaptive2Color())
                        fragmentTrackCardBinding.trackingLayout.tvPicTrackCardDelivered.backgroundTintList =
                            ColorStateList.valueOf(getAdaptive2Color())
                        fragmentTrackCardBinding.trackingLayout.tvPicTrackCardPrinting.backgroundTintList =
                            ColorStateList.valueOf(getAdaptive5Color())
                        // This title is replaced after the cash-out block by the estimate check
                        // there, so that later assignment decides what is shown.
                        fragmentTrackCardBinding.titleText.text =
                            getString(
                                R.string.track_active_shipped_title,
                                trackCardResponse?.trackingstatus?.estimateddeliverydate
                            )
                        fragmentTrackCardBinding.trackingLayout.tvTrackCardPrinting.isEnabled = true
                        viewModel().curDelivery.set(R.drawable.ic_complete)
                        viewModel().curHqImg.set(R.drawable.ic_complete)
                        viewModel().curMailImg.set(R.drawable.ic_mail_card)
                        fragmentTrackCardBinding.trackingLayout.tvTrackCardShipped.setTextColor(getAdaptive5Color())
                        fragmentTrackCardBinding.trackingLayout.tvTrackCardDelivered.setTextColor(getAdaptive2Color())
                        fragmentTrackCardBinding.trackingLayout.tvTrackCardPrinting.setTextColor(getAdaptive5Color())

                        // Each automation id combines TAG with a _checked or _unchecked suffix; in
                        // this branch only the shipped dot and label are checked.
                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvPicTrackCardShipped,
                            TAG, "_checked"
                        )
                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvPicTrackCardDelivered,
                            TAG, "_unchecked"
                        )
                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvPicTrackCardPrinting,
                            TAG, "_unchecked"
                        )
                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvTrackCardShipped,
                            TAG, "_checked"
                        )
                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvTrackCardDelivered,
                            TAG, "_unchecked"
                        )
                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvTrackCardPrinting,
                            TAG, "_unchecked"
                        )

                        // Cash-out appears only when the LostStolenCashOut flag is true, the card
                        // is DDA and the account is serviceable; then the button is shown without
                        // the hint and a fresh CardTrackerReport waits for a tap or onDestroy.
                        // Every other combination hides all three cash-out flags.
                        if (featureFlagDao?.getValue("LostStolenCashOut") == true) {
                            if (paymentType == PaymentInstrumentType.DDA && accountState.isServiceable) {
                                cashOutVisibility.value = VISIBLE
                                cashOutHintVisibility.value = GONE
                                cashOutButtonVisibility.value = VISIBLE

                                // send report
                                cardTrackerReport = CardTrackerReport()
                                cardTrackerReport?.setType(CardTrackerReport.Type.CardTracker)
                            } else {
                                cashOutVisibility.value = GONE
                                cashOutHintVisibility.value = GONE
                                cashOutButtonVisibility.value = GONE
                            }
                        } else {
                            cashOutVisibility.value = GONE
                            cashOutHintVisibility.value = GONE
                            cashOutButtonVisibility.value = GONE
                        }

                        // Example: an estimated date of null or "" gives the not-available title;
                        // any other string is formatted into the shipped title.
                        if (trackCardResponse?.trackingstatus?.estimateddeliverydate.isNullOrEmpty()) {
                            fragmentTrackCardBinding.titleText.text =
                                getString(R.string.track_active_shipped_not_available)
                        } else {
                            fragmentTrackCardBinding.titleText
                                .text = getString(
                                R.string.track_active_shipped_title,
                                trackCardResponse?.trackingstatus?.estimateddeliverydate
                            )
                        }
                    }

                    // Delivered mirrors the shipped branch with all three step icons set to
                    // ic_complete and only the delivered dot and label checked; the cash-out rule
                    // that follows matches the shipped one.
                    DeliveryType.DELIVERED -> {
                        trackingVisibility.value = VISIBLE
                        errorVisibility.value = VISIBLE
                        trackCardReportingEvent.setDeliveryStage(3)
                        fragmentTrackCardBinding.trackingLayout.tvPicTrackCardShipped.backgroundTintList =
                            ColorStateList.valueOf(getAdaptive2Color())
                        fragmentTrackCardBinding.trackingLayout.tvPicTrackCardPrinting.backgroundTintList =
                            ColorStateList.valueOf(getAdaptive2Color())
                        fragmentTrackCardBinding.trackingLayout.tvPicTrackCardDelivered.backgroundTintList =
                            ColorStateList.valueOf(getAdaptive5Color())
                        fragmentTrackCardBinding.titleText.text =
                            getString(R.string.track_active_delivery_title)
                        fragmentTrackCardBinding.trackingLayout.tvTrackCardDelivered.isEnabled = true
                        viewModel().curDelivery.set(R.drawable.ic_complete)
                        viewModel().curHqImg.set(R.drawable.ic_complete)
                        viewModel().curMailImg.set(R.drawable.ic_complete)
                        fragmentTrackCardBinding.trackingLayout.tvTrackCardDelivered.setTextColor(getAdaptive5Color())
                        fragmentTrackCardBinding.trackingLayout.tvTrackCardPrinting.setTextColor(getAdaptive5Color())
                        fragmentTrackCardBinding.trackingLayout.tvTrackCardShipped.setTextColor(getAdaptive5Color())

                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvPicTrackCardShipped,
                            TAG, "_unchecked"
                        )
                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvPicTrackCardDelivered,
                            TAG, "_checked"
                        )
                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvPicTrackCardPrinting,
                            TAG, "_unchecked"
                        )
                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvTrackCardShipped,
                            TAG, "_unchecked"
                        )
                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvTrackCardDelivered,
                            TAG, "_checked"
                        )
                        ViewUtils.setAutomationId(
                            fragmentTrackCardBinding.trackingLayout.tvTrackCardPrinting,
                            TAG, "_unchecked"
                        )

                        if (featureFlagDao?.getValue("LostStolenCashOut") == true) {
                            if (paymentType == PaymentInstrumentType.DDA && accountState.isServiceable) {
                                cashOutVisibility.value = VISIBLE
                                cashOutHintVisibility.value = GONE
                                cashOutButtonVisibility.value = VISIBLE

                                // send report
                                cardTrackerReport = CardTrackerReport()
                                cardTrackerReport?.setType(CardTrackerReport.Type.CardTracker)
                            } else {
                                cashOutVisibility.value = GONE
                                cashOutHintVisibility.value = GONE
                                cashOutButtonVisibility.value = GONE
                            }
                        } else {
                            cashOutVisibility.value = GONE
                            cashOutHintVisibility.value = GONE
                            cashOutButtonVisibility.value = GONE
                        }
                    }

                    // Returned hides both tracking and error sections and changes only the title;
                    // the cash-out flags keep their previous values.
                    DeliveryType.RETURNED -> {
                        trackingVisibility.value = GONE
                        errorVisibility.value = GONE
                        fragmentTrackCardBinding.titleText.text =
                            getString(R.string.track_active_returned_card)
                    }

                    // Printing always shows the tracking section through showPrintingState; the
                    // error section appears only when there is an estimated date to put in the
                    // title.
                    DeliveryType.PRINTING -> {
                        trackCardReportingEvent.setDeliveryStage(1)
                        val estimatedDeliveryDate =
                            trackCardResponse?.trackingstatus?.estimateddeliverydate
                        if (estimatedDeliveryDate.isNullOrEmpty()) {
                            errorVisibility.value = GONE
                            showPrintingState(
                                getString(R.string.track_active_printing_not_available)
                            )
                        } else {
                            errorVisibility.value = VISIBLE
                            showPrintingState(
                                getString(R.string.track_active_printing_title, estimatedDeliveryDate)
                            )
                        }
                    }

                    else -> {
                        // Any other description, including a null response, hides the error
                        // section and shows a generic alert whose positive action is
                        // TrackCardStatusErrorAction.
                        errorVisibility.value = GONE
                        showAlert(
                            message = getString(R.string.generic_error_msg),
                            onPositiveClick = TrackCardStatusErrorAction(this)
                        )
                    }
                }

                RuleDisplayStateMapper()
                // Status details are shown for shipped, delivered and returned cards
                fragmentTrackCardBinding.trackingStatusView.visibility =
                    when (trackCardResponse?.trackingstatus?.deliverystatus?.desc) {
                        DeliveryType.SHIPPED_MAILED,
                        DeliveryType.DELIVERED,
                        DeliveryType.RETURNED -> VISIBLE
                        else -> GONE
                    }
                // Reports the tracking event again after each successful load, now carrying the
                // stage set by the branch above.
                trackCardReportingEvent.report(null)
            } else {
                // On failure no stage is set and this observer does not report the tracking event;
                // the error codes come from the view model, not from the status object.
                errorVisibility.value = GONE
                // Error 400511 is shown as the card still being printed
                if (viewModel().errorResponse?.errorCodes?.contains(400511) == true) {
                    // Example: errorCodes containing 400511 renders the printing view with the
                    // not-available title; a null error response or any other code list shows the
                    // generic alert.
                    showPrintingState(
                        getString(R.string.track_active_printing_not_available)
                    )
                } else {
                    showAlert(
                        message = getString(R.string.generic_error_msg),
                        onPositiveClick = TrackCardLoadErrorAction(this)
                    )
                }
            }
        }

        // Both account observers call updateCardActivationState, so each one that fires starts its
        // own activation check; the details observer acts only when isSuccessWithFirstTime returns
        // true.
        viewModel().accountLoaded.observe(viewLifecycleOwner) {
            updateCardActivationState()
        }

        viewModel().accountDetailsStatus.observe(viewLifecycleOwner) {
            if (it.isSuccessWithFirstTime() == true) {
                updateCardActivationState()
            }
        }
    }

    /**
     * The flag is checked again through isFeatureEnabled rather than the DAO value used when the
     * option was shown; if it is off, the tap does nothing.
     */
    fun onGetCashNowClick() {
        val featureFlagRegistry = FeatureFlagRegistry.getInstance()
        if (featureFlagRegistry.isFeatureEnabled(accountId, FeatureFlagsKey.LostStolenCashOut)) {
            // Builds the extras for the white-label destination: the page URL and title come from
            // resources, the URL chosen by getEnvString, and the exit URLs go in as a serializable
            // ArrayList.
            val bundle = Bundle()
            bundle.putString(
                "intent_extra_web_view_load_url",
                requireContext().getEnvString(
                    R.array.white_label_get_cash_now_url_env
                )
            )
            bundle.putString(
                "intent_extra_client_title",
                getString(R.string.manage_card_get_cash_now_title)
            )
            bundle.putSerializable(
                "intent_extra_web_view_exit_url",
                arrayListOf(
                    requireContext().getEnvString(
                        R.array.white_label_exit_url_login_env
                    )
                )
            )
            bundle.putInt(
                "intent_extra_web_client_exit_resource",
                5
            )
            // Reporting happens before navigation, and clearing the field stops onDestroy from
            // reporting this same tap again with a null result.
            cardTrackerReport?.set(EventKey.AttemptedKey(), true.toString())
            cardTrackerReport?.report(ReportResult.SUCCESS)
            cardTrackerReport = null

            NavHostFragment.findNavController(this)
                .navigate(
                    R.id.action_tack_card_to_white_label, bundle,
                    null
                )
        }
    }

    /**
     * Returns the theme's adaptive5 colour, falling back to R.color.lightGray when the binding has
     * no theme provider or getColor returns null; getAdaptive2Color does the same for adaptive2,
     * and both need the binding and an attached context.
     */
    fun getAdaptive5Color(): Int {
        val themeProvider = fragmentTrackCardBinding.themeProvider
        return if (themeProvider != null) {
            themeProvider.getColor(
                themeProvider.themeGlobal?.color?.adaptive5
            ) ?: ContextCompat.getColor(requireContext(), R.color.lightGray)
        } else {
            ContextCompat.getColor(requireContext(), R.color.lightGray)
        }
    }

    fun getAdaptive2Color(): Int {
        val themeProvider = fragmentTrackCardBinding.themeProvider
        return if (themeProvider != null) {
            themeProvider.getColor(
                themeProvider.themeGlobal?.color?.adaptive2
            ) ?: ContextCompat.getColor(requireContext(), R.color.lightGray)
        } else {
            ContextCompat.getColor(requireContext(), R.color.lightGray)
        }
    }

    /**
     * Draws printing as the current step: only the printing dot and label are checked, the shipped
     * dot gets adaptive5 and the other dots adaptive2. It serves both the printing status and
     * error 400511, so it sets the cash-out flags itself.
     */
    private fun showPrintingState(title: String) {
        fragmentTrackCardBinding.titleText.text = title
        trackingVisibility.value = VISIBLE
        fragmentTrackCardBinding.trackingLayout
            .tvPicTrackCardDelivered.backgroundTintList =
            ColorStateList.valueOf(getAdaptive2Color())
        fragmentTrackCardBinding.trackingLayout
            .tvPicTrackCardPrinting.backgroundTintList =
            ColorStateList.valueOf(getAdaptive2Color())
        fragmentTrackCardBinding.trackingLayout
            .tvPicTrackCardShipped.backgroundTintList =
            ColorStateList.valueOf(getAdaptive5Color())
        fragmentTrackCardBinding.trackingLayout
            .tvTrackCardShipped.isEnabled = true
        viewModel().curHqImg.set(R.drawable.ic_complete)
        viewModel().curDelivery.set(R.drawable.ic_transaction_airlines)
        viewModel().curMailImg.set(R.drawable.ic_mail_card)
        fragmentTrackCardBinding.trackingLayout.tvTrackCardPrinting
            .setTextColor(getAdaptive5Color())
        fragmentTrackCardBinding.trackingLayout.tvTrackCardShipped.setTextColor(getAdaptive2Color())
        fragmentTrackCardBinding.trackingLayout.tvTrackCardDelivered.setTextColor(getAdaptive2Color())
        ViewUtils.setAutomationId(
            fragmentTrackCardBinding.trackingLayout.tvPicTrackCardShipped,
            TAG, "_unchecked"
        )
        ViewUtils.setAutomationId(
            fragmentTrackCardBinding
                .trackingLayout.tvPicTrackCardDelivered, TAG, "_unchecked"
        )
        ViewUtils.setAutomationId(
            fragmentTrackCardBinding
                .trackingLayout.tvPicTrackCardPrinting, TAG, "_checked"
        )
        ViewUtils.setAutomationId(
            fragmentTrackCardBinding.trackingLayout.tvTrackCardShipped,
            TAG, "_unchecked"
        )
        ViewUtils.setAutomationId(
            fragmentTrackCardBinding.trackingLayout.tvTrackCardDelivered,
            TAG, "_unchecked"
        )
        ViewUtils.setAutomationId(
            fragmentTrackCardBinding.trackingLayout.tvTrackCardPrinting,
            TAG, "_checked"
        )

        // Uses the same flag, type and serviceable rule as the shipped and delivered branches, but
        // shows the hint together with the cash-out section and leaves cashOutButtonVisibility at
        // its previous value.
        val featureFlagDao = FeatureFlagRegistry.getInstance().getFlags(accountId)
        if (featureFlagDao?.getValue("LostStolenCashOut") == true) {
            if (paymentType == PaymentInstrumentType.DDA && accountState.isServiceable) {
                cashOutHintVisibility.value = VISIBLE
                cashOutVisibility.value = VISIBLE

                // send report
                cardTrackerReport = CardTrackerReport()
                cardTrackerReport?.setType(CardTrackerReport.Type.CardTracker)
            } else {
                cashOutHintVisibility.value = GONE
                cashOutVisibility.value = GONE
            }
        } else {
            cashOutHintVisibility.value = GONE
            cashOutVisibility.value = GONE
        }
    }

    /**
     * Returns the same class as the generic argument, which is the type viewModel() hands back
     * throughout this fragment.
     */
    override fun viewModelClass(): Class<RuleDisplayStateMapper> =
        RuleDisplayStateMapper::class.java
}
