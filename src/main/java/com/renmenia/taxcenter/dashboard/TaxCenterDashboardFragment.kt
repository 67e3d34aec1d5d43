/*
 * Tax center dashboard screen that implements the click hooks declared in TaxCenterBasicFragment.
 * Each hook logs an analytics action under the "Tax_info" page and then does one of three things:
 * it opens an external URL, it navigates to a route after a feature eligibility check, or it asks
 * the view model for the deposit agreement URL. That last request is asynchronous. Its result
 * comes back through termsUrlStateView, which observeViewModel turns into navigation to an in-app
 * web view destination. The small action and listener classes in this package forward to these
 * hooks.
 */
package com.renmenia.taxcenter.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardEnrollmentStatus
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardEnrollmentStatus.ACTIVE_NEW_CUSTOMER
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardEnrollmentStatus.ACTIVE_OLD_CUSTOMER
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardEnrollmentStatus.NOT_ENROLLED
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardEnrollmentStatus.NOT_ENROLLED_ELIGIBLE
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BillPayRoute
import com.renmenia.core.router.CardSwapRoute
import com.renmenia.core.router.BaseRoute
import com.renmenia.core.router.SettingsNotificationsRoute
import com.renmenia.core.router.VaultEntranceRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

class TaxCenterDashboardFragment : TaxCenterBasicFragment() {

    /**
     * Base observers are registered first. This observer is tied to viewLifecycleOwner, so it
     * stops with the view. An error state shows the default generic dialog, and a success hides
     * progress and opens the web view with the received URL.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.termsUrlStateView.observe(viewLifecycleOwner) { state ->
            handleUiState(
                uiState = state,
                onErrorState = { showGenericErrorDialogDefault() },
                onSuccess = { url: String ->
                    hideProgress()
                    val title = getString(StringRes.accountAgreementTitle)
                    val navIconResId: Int? = ResourceIds.webViewNavIcon
                    val extras = Bundle().apply {
                        putString("intent_extra_client_title", title)
                        putString("intent_extra_web_view_load_url", url)
                        // The icon extra is added only when ResourceIds.webViewNavIcon is
                        // non-null, so in the null case the bundle has no icon key at all.
                        navIconResId?.let {
                            putInt("intent_extra_web_view_nav_icon", navIconResId)
                        }
                        putBoolean("intent_key_web_view_can_go_back", false)
                    }
                    findNavController().navigate(ViewIds.webViewDestination, extras)
                },
            )
        }
    }

    /**
     * Both IRS link handlers log the same "visit_IRS" action and differ only in which string
     * resource supplies the URL.
     */
    override fun onIrsLinkOneClick() {
        viewModel.logEvent("Tax_info","visit_IRS")
        openUrl(url = getString(StringRes.irsLinkOne))
    }

    override fun onIrsLinkTwoClick() {
        viewModel.logEvent("Tax_info","visit_IRS")
        openUrl(url = getString(StringRes.irsLinkTwo))
    }

    override fun onPlansStepOne() {
        viewModel.logEvent("Tax_info","bill_pay")
        // The predicate passes only when the current access record has accountStatus Normal. A
        // null record fails, because null?.accountStatus never equals Normal.
        checkEligibility(FeatureKey.BillPay,
            predicate = { current ->
                current?.accountStatus == FeatureAccessLevel.Normal
            },
            featureAllowed =  {
                ArouterNavigator.navigate(BillPayRoute.instance)
            },
        )
    }

    override fun onPlansStepTwo() {
        viewModel.logEvent("Tax_info","card_swap")
        // No predicate is passed here, so access rests on checkEligibility's own default. The
        // route bundle carries source "tax_center".
        checkEligibility(FeatureKey.CardSwap,
            featureAllowed = {
                val route = CardSwapRoute(
                    bundleOf("source" to "tax_center")
                )
                ArouterNavigator.navigate(postcard = ArouterNavigator.buildPostcard(route))
            })
    }

    override fun onStartFilingClick() {
        viewModel.logEvent("Tax_info","notifications")
        // Uses the same Normal-status predicate as bill pay, here gating the notification settings
        // route.
        checkEligibility(FeatureKey.NotificationSettings,
            predicate = { current ->
                current?.accountStatus == FeatureAccessLevel.Normal
            },
            featureAllowed =  {
                ArouterNavigator.navigate(SettingsNotificationsRoute.instance)
            },
        )
    }

    override fun onRefundStepOne() {
        viewModel.logEvent("Tax_info","vault")
        checkEligibility(FeatureKey.Vault,
            featureAllowed = {
                ArouterNavigator.navigate(VaultEntranceRoute.instance)
            },
        )
    }

    /**
     * Opens the PIN URL, logged under the same "visit_IRS" action as the IRS links.
     */
    override fun onRefundStepTwo() {
        viewModel.logEvent("Tax_info","visit_IRS")
        openUrl(url = getString(StringRes.pinUrl))
    }

    override fun onRefundStepThree() {
        viewModel.logEvent("Tax_info","visit_FDIC")
        openUrl(url = getString(StringRes.fdicUrl))
    }

    override fun onCardStatusChanged(status: SecuredCardEnrollmentStatus) {
        viewModel.logEvent("Tax_info","scc")
        // Only the two not-enrolled and the two active statuses navigate. Any other status still
        // logs "scc" above but does nothing else.
        when(status) {
            NOT_ENROLLED, NOT_ENROLLED_ELIGIBLE -> {
                // Both not-enrolled cases open the SCC activity at its landing destination. The
                // show_type is 257 for NOT_ENROLLED and 258 for NOT_ENROLLED_ELIGIBLE.
                checkEligibility(FeatureKey.SecuredCreditCard,
                    featureAllowed =  {
                        val bundleNavigation = bundleOf("show_type" to if(status == NOT_ENROLLED) 257 else 258)
                        bundleNavigation.putAll(bundleOf("navigation_destination" to "scc_destination_landing"))
                        val sccRoute = BaseRoute(
                            route = "/scc/SCCActivity",
                            bundle = bundleNavigation
                        )
                        ArouterNavigator.navigate(postcard = ArouterNavigator.buildPostcard(sccRoute))
                    })
            }
            ACTIVE_NEW_CUSTOMER, ACTIVE_OLD_CUSTOMER -> {
                // Reads the first account from the static secured card cache. A missing response,
                // a missing account list or an empty list all give null here.
                val firstCard = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()
                // With no cached card, the identifier falls back to an empty string, and the
                // eligibility check still runs with it.
                val accountIdentifier = firstCard?.accountIdentifier ?: ""
                // Balance payment eligibility is checked against that account identifier. When it
                // is allowed, the SCC activity opens at DESTINATION_SCC_PAYMENT with no show_type
                // in the bundle.
                checkEligibility(FeatureKey.BalancePayment,
                    aId = accountIdentifier,
                    featureAllowed =  {
                        val bundle = bundleOf()
                        bundle.putAll(bundleOf("navigation_destination" to "DESTINATION_SCC_PAYMENT"))
                        val sccRoute = BaseRoute(
                            route = "/scc/SCCActivity",
                            bundle = bundle
                        )
                        ArouterNavigator.navigate(postcard = ArouterNavigator.buildPostcard(sccRoute))
                    },
                )
            }
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from an opened URL or route records another page
        // view.
        viewModel.trackPageView("Tax_info")
    }

    override fun onPlansCardShown() {
        viewModel.logEvent("Tax_info","visit_IRS")
        openUrl(url = getString(StringRes.creditUrl))
    }

    override fun onPlansCardHidden() { //deposit account agreement
        viewModel.logEvent("Tax_info", "dda_agreement")
        // Nothing is shown here. The outcome arrives later through termsUrlStateView and is
        // handled in observeViewModel.
        viewModel.fetchDepositAccountTermUrl()
    }

    override fun onRefreshData() {
        viewModel.logEvent("Tax_info","help_center")
        // The hosting activity is finished first. If the fragment has no activity, the call is
        // skipped and the event is still posted.
        activity?.finish()
        // Post the help section to the app-wide event bus
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        // The event is keyed by the fully qualified DeepLinkSection class name and carries HELP,
        // with 0L as the last argument.
        eventBus.postEvent(DeepLinkSection::class.java.name, DeepLinkSection.HELP, 0L)
    }


    /**
     * Hands the URL to any app that handles ACTION_VIEW. Uri.parse does no validation, and
     * startActivity throws ActivityNotFoundException when no app can handle the intent.
     */
    fun openUrl(url: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url),
            )
        )
    }
}
