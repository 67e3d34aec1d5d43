/*
 * Shows the overdraft introduction screen and decides where its action button leads. onViewCreated
 * reads the tier id, cushion limit and grace period from the fragment arguments into
 * viewModel.selectedTerm and the display texts. It then loads the terms documents, and the
 * transform turns them into an OverdraftNavigationModel. The state observer hides progress and
 * wires the button to the agreement screen, to direct-deposit setup or to a toast. Whether
 * selectedTerm is null or empty drives the page-view name, the button label and the destination
 * alike.
 */
package com.renmenia.overdraft.presentation.intro

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.banktransfer.logic.formatAmount
import com.renmenia.banktransfer.presentation.StringConcatUtil
import com.renmenia.banktransfer.presentation.SubstringUtils
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.commonui.components.toasts.ThemedToast
import com.renmenia.commonui.ext.applySpanToCustomText as applySpanToText
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.cleanAmount as toNumericString
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DirectDepositRoute
import com.renmenia.core.router.HelpRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.overdraft.databinding.OverdraftContentBinding
import com.renmenia.overdraft.domain.model.OverdraftNavigationModel
import com.renmenia.overdraft.domain.model.OverdraftStep
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.util.Locale

internal class OverdraftIntroFragment : BaseFragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OverdraftContentBinding

    private val themeModel: ThemeModel by inject()
    private val viewModel: OverdraftIntroViewModel by viewModel<OverdraftIntroViewModel>()

    companion object {
        fun navigateBack(
            fragment: OverdraftIntroFragment,
            it: View?
        ) {
            // The toolbar's back arrow goes through the activity's back handling rather than
            // popping the navigation controller directly.
            fragment.requireActivity().onBackPressed()
        }
    }

    /**
     * Whatever the error, the dialog's callback leaves the screen by popping the back stack or
     * finishing the activity.
     */
    fun showErrorState(errorState: UiState.ErrorState) =
        showGenericErrorDialog { AndroidUtils.popBackStackOrFinish(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        OverdraftContentBinding.inflate(inflater, container)
            .also {
                binding = it
            }.root


    override fun onResume() {
        super.onResume()
        // onViewCreated has already filled selectedTerm from the arguments, so a missing or empty
        // tier id is tracked as the direct-deposit setup page, matching the ASAP_DIRECT_DEPOSIT
        // branch below.
        if (viewModel.selectedTerm.isNullOrEmpty())
            viewModel.trackPageView("Overdraft_DDSetup")
        else
            viewModel.trackPageView("Overdraft_Introduction")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress indicator is hidden only in the observer's success branch once a navigation
        // model arrives.
        showProgress()
        viewModel.selectedTerm = arguments?.getString("current_tier_id")
        // A missing argument defaults to "0".
        val amount = arguments?.getString("current_cushion_limit_key") ?: "0"
        // An empty string, or one whose cleaned form is empty, falls back to zero, because the
        // BigDecimal constructor throws NumberFormatException on an empty string.
        val amountValue = if (amount.isEmpty() || amount.toNumericString().isEmpty()) {
            BigDecimal(0.00)
        } else {
            BigDecimal(amount.toNumericString())
        }
        val amountTotalText = amountValue.formatAmount(Locale.US, true, 2)
        // The grace period is displayed as text, with "24" used when the argument is absent.
        val graceTime = arguments?.getString("current_grace_period_in_hour_key") ?: "24"
        binding.apply {
            setModel(themeModel)
            bindNavigationClick()
            subtitleText.text = getString(StringRes.overdraft_intro_subtitle, amountTotalText, AppConfig.baseUrl)
            val faqSpanText = getString(StringRes.overdraft_fee_note_faq_span)
            var colorString = themeModel.linkColor
            // A null theme link color passes null to the span as its link color.
            val linkColor = if (colorString != null) {
                // Nine-character colors starting with "#" are rebuilt before parsing
                if (colorString.length == 9 && colorString.startsWith("#")) {
                    val rgb = SubstringUtils.substring(0, 5, colorString.removePrefix("#"))
                    colorString = StringConcatUtil.concat(
                        "#",
                        SubstringUtils.substring(6, 7, colorString.removePrefix("#")),
                        rgb,
                        "colorString.append(color\u2026end(colorSign).toString()"
                    )
                }
                Color.parseColor(colorString)
            } else {
                null
            }
            amountText.applySpanToText(
                faqSpanText,
                {
                    // Tapping the FAQ span opens help filtered to the Overdraft feature key, with
                    // "Overdraft_FAQ" as the page-view name.
                    val navigator = ArouterNavigator
                    val path = HelpRoute(
                        bundleOf(
                            "destination_faq_arg_query_string" to FeatureKey.Overdraft.name,
                            "faq_pageview_name" to "Overdraft_FAQ"
                        )
                    )
                    navigator.resolveNavigation(null, navigator.buildPostcard(path))
                },
                linkColor
            )
            // The conditional yields null when there is no tier id, so the elvis operator picks
            // the direct-deposit label in that case.
            actionButton.text = getString(
                (if (!viewModel.selectedTerm.isNullOrEmpty()) StringRes.overdraft_intro_continue else null)
                    ?: StringRes.overdraft_set_up_direct_deposit
            )
            labelText.text = getString(StringRes.overdraft_intro_fee_note, amountTotalText, graceTime)
        }

        viewModel.state.observe(viewLifecycleOwner) {
            handleUiState(it, onErrorState = {
                showGenericErrorDialog { AndroidUtils.popBackStackOrFinish(this) }
            }) { navigationModel ->
                hideProgress()
                // The click listener is replaced on each emitted model, so the button follows the
                // latest destination.
                binding.actionButton.setOnClickListener {
                    // OVERDRAFT_INTRO, produced when no overdraft-protection document is found,
                    // falls to the else branch and shows a toast.
                    when (navigationModel.destination) {
                        OverdraftStep.OVERDRAFT_AGREEMENT -> this.findNavController()
                            .navigate(ViewIds.action_overdraft_intro_to_agreement, navigationModel.arguments)

                        OverdraftStep.ASAP_DIRECT_DEPOSIT -> {
                            viewModel.logEvent("Overdraft_SetupDD")
                            ArouterNavigator.navigate(DirectDepositRoute.instance)
                        }

                        else -> ThemedToast(this.view as ViewGroup, Toast.LENGTH_LONG, themeModel).show()
                    }
                }
            }
        }
        // Loads the terms on the use case's dispatcher, and transform maps them to a navigation
        // model for viewModel.mutableState.
        viewModel.launchTransformed(
            {
                withContext(viewModel.overdraftIntroTermsUseCase.dispatcher) { viewModel.overdraftIntroTermsUseCase() }
            },
            viewModel.mutableState, transform = { terms ->
                if (!viewModel.selectedTerm.isNullOrEmpty()) {
                    val tier = terms.terms.find { term ->
                        term.termType == TermsDocument.OVERDRAFT_PROTECTION.value
                    }
                    if (tier != null) {
                        val args = bundleOf(
                            "agreement_url" to tier.url,
                            "current_tier_id" to viewModel.selectedTerm
                        )
                        OverdraftNavigationModel(
                            destination = OverdraftStep.OVERDRAFT_AGREEMENT,
                            arguments = args
                        )
                    } else {
                        OverdraftNavigationModel(destination = OverdraftStep.OVERDRAFT_INTRO, arguments = null)
                    }
                } else {
                    OverdraftNavigationModel(OverdraftStep.ASAP_DIRECT_DEPOSIT, null)
                }
            }
        )
    }

    private fun bindNavigationClick() {
        binding.toolbar.setNavigationOnClickListener { navigateBack(this, it) }
    }

    /**
     * An offline retry leaves the screen rather than reloading the terms.
     */
    override fun onOfflineModeRetry(message: String?) {
        AndroidUtils.popBackStackOrFinish(this)
    }
}
