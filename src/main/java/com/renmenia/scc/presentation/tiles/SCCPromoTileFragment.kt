/*
 * Renders the promo action card for the secured credit card, choosing between a learn-more and an
 * apply-now call to action from the account response and its eligibility result. Account updates
 * from the tile view model go to PromoTileStateRenderer, while any payment-instrument emission
 * hides the footer. The extras bundle lasts for the fragment's life: bindTileState writes the
 * show_type for the latest response into it, and onApplyClick adds the landing destination and
 * passes it to SCCActivity. Each resume fetches the account again.
 */
package com.renmenia.scc.presentation.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardStatus
import com.renmenia.core.config.AppConfig
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.scc.databinding.ActionCardBinding
import com.renmenia.scc.di.AppModules
import com.renmenia.scc.event.ApplySccAcquisitionReportingEvent
import com.renmenia.theme.model.ThemeModel
import org.koin.core.component.inject

@Route(path = "/scc/SCCPromoTileFragment")
class SCCPromoTileFragment : BaseFeatureEligibilityFragment() {


    internal lateinit var binding: ActionCardBinding
    private val themeModel by inject<ThemeModel>()
    private val tileViewModel by inject<SCCTileViewModel>()
    /**
     * This bundle is reused across binds and clicks, so keys written earlier stay until
     * overwritten; show_type is rewritten on every non-null bind.
     */
    private var extras: Bundle = Bundle()
    /**
     * This is the KYC status value that marks the first account holder as still needing
     * onboarding.
     */
    private val defaultState = "none"

    fun onErrorState(errorState: UiState.ErrorState) {
        hideTile()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getKoin().loadModules(listOf(AppModules.tilesModule))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionCardBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        return binding.root
    }

    override fun onDestroy() {
        getKoin().unloadModules(listOf(AppModules.tilesModule))
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        tileViewModel.getSCCAccount()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        tileViewModel.accountLiveData.observe(viewLifecycleOwner, Observer(PromoTileStateRenderer(this)))
        tileViewModel.cardLiveData.observe(viewLifecycleOwner, Observer {
            hideTile()
        })
        // The footer is shown from here until a payment-instrument result arrives or a bind
        // finishes.
        showTile()
        tileViewModel.requestPaymentInstrument()
    }

    internal fun bindTileState(accountResponse: SCCAccountResponse?) {
        showTile()
        // INVISIBLE keeps the content's space in the layout while listeners and text are rebuilt.
        // The content is made visible again after the branch, even for a null response, and the
        // footer always ends GONE.
        binding.contentLayout.visibility = View.INVISIBLE
        if (accountResponse != null) {
            extras.apply {
                // 257 is the default show_type; only the apply-now branch below replaces it with
                // 258.
                putInt("show_type", 257)
            }
            val bundleAboutCard =
                Bundle().apply {
                    putInt(
                        "show_type",
                        257
                    )
                }
            // Set click listeners and visibility directly on views
            binding.titleText.setOnClickListener { openLandingPage(bundleAboutCard, it) }
            // The close button and the whole card share one listener, so a tap anywhere on the
            // card is reported and navigates the same way.
            val applyClickListener = View.OnClickListener { onApplyClick(this, it) }
            binding.closeButton.setOnClickListener(applyClickListener)
            binding.root.setOnClickListener(applyClickListener)

            // The subtitle is formatted with the configured base URL; if the fragment has no
            // context, the text is set to null.
            binding.subtitleText.text = context?.getString(
                R.string.scc_promo_tile_subtitle,
                AppConfig.baseUrl
            )
            val sccAccounts = accountResponse.sccAccounts ?: emptyList()
            val sccAccount = accountResponse.sccAccounts?.firstOrNull()
            val accountHolders = sccAccount?.accountHolders ?: emptyList()
            var isOnboardingRequired = false
            var isLocked = false
            if (sccAccounts.isNotEmpty()) {
                isLocked = sccAccounts[0].status == SecuredCardStatus.LOCKED.status

                // This is only checked when there is at least one account; a missing holder, user
                // or KYC data gives false.
                isOnboardingRequired = accountHolders.firstOrNull()?.user?.kycStateData?.kycStatus == defaultState
            }

            when {
                    // A false or null issccapplicable counts as not applicable. Together the first
                    // and third branches send every response that is not explicitly applicable to
                    // learn more. Apply now is reached only when it is true and the first account
                    // is not both LOCKED and awaiting onboarding. For example, one unlocked
                    // account with issccapplicable true ends in the else branch with show_type
                    // 258.
                    sccAccounts.isEmpty() && accountResponse.eligibilitycheckresult?.issccapplicable != true -> {
                        binding.closeButton.text =
                            binding.closeButton.context.getString(R.string.scc_learn_more)
                        binding.actionText.visibility = View.VISIBLE
                    }
                 isLocked && isOnboardingRequired -> {
                     binding.closeButton.text =
                         binding.closeButton.context.getString(R.string.scc_learn_more)
                     binding.actionText.visibility = View.VISIBLE
                 }
                sccAccounts.isNotEmpty() && accountResponse.eligibilitycheckresult?.issccapplicable != true -> {
                    binding.closeButton.text =
                        binding.closeButton.context.getString(R.string.scc_learn_more)
                    binding.actionText.visibility = View.VISIBLE

                }

                 else -> {
                    binding.closeButton.text = binding.closeButton.context.getString(R.string.scc_apply_now)
                    extras.run {
                        putInt("show_type", 258)
                    }
                    binding.actionText.visibility = View.INVISIBLE
                    binding.closeButton.visibility = View.VISIBLE
                }

             }
            }
        binding.contentLayout.visibility = View.VISIBLE
        hideTile()
    }

    fun showTile() {
        binding.footerLayout.visibility = View.VISIBLE
    }

    fun hideTile() {
        binding.footerLayout.visibility = View.GONE
    }

    companion object {
        /**
         * Adds the landing destination to the given bundle in place and opens SCCActivity with it.
         */
        fun openLandingPage(
            bundleAboutCard: Bundle,
            view: View
        ) {
            ArouterNavigator.navigate(
                BaseRoute("/scc/SCCActivity", bundleAboutCard.apply {
                    putAll(bundleOf("navigation_destination" to "scc_destination_landing"))
                })
            )
        }

        fun onApplyClick(
            it: SCCPromoTileFragment,
            view: View? = null,
        ) {
            val event = ApplySccAcquisitionReportingEvent()
            val closeButton = it.binding.closeButton
            // The reporting flag follows the label that bindTileState put on the close button, so
            // a tap records learn more or apply according to what the user saw.
            if (closeButton.text == it.binding.closeButton.context.getString(
                    R.string.scc_learn_more
                )
            ) {
                event.tapLearnMoreFromSCCTile = true
            } else {
                event.tapApplyFromSCCTile = true
            }
            val tileViewModel: SCCTileViewModel = it.tileViewModel
            tileViewModel.trackEvent(event)
            ArouterNavigator.navigate(
                BaseRoute("/scc/SCCActivity", it.extras.apply {
                    putAll(bundleOf("navigation_destination" to "scc_destination_landing"))
                })
            )

        }
    }
}
