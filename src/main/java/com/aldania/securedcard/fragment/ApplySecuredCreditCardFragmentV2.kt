/*
 * Shows the secured-card application screen: an embedded ATPFragment with a question, a checkbox
 * whose label carries four agreement links, and a submit button that the checkbox enables.
 * onViewCreated builds the linked label, wires the controls and asks the view model to load apply
 * info and terms. observeViewModel caches the terms list from termsEvent and shows dialogs from
 * dialogEvent. A link tap looks up the cached terms by type and opens a web view, but does nothing
 * until terms have arrived. Submitting, or a dialog's positive button, navigates to the interest
 * rates screen with the ATP value object.
 */
package com.aldania.securedcard.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import atp.ATPFragment
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.Term
import com.aldania.networkcorelib.connections.account.data.TermType
import databinding.FragmentApplySecuredCardV2Binding
import javax.inject.Inject
import securedcard.BaseSecuredCardFragment
import service.SecuredCardService
import span.SpannableLinkBuilder
import theme.ThemeManager
import theme.ThemeProvider
import viewmodel.ApplySecuredCardViewModel

class ApplySecuredCreditCardFragmentV2 : BaseSecuredCardFragment<ApplySecuredCardViewModel>() {

    @Inject
    lateinit var securedCardService: SecuredCardService
    private lateinit var binding: FragmentApplySecuredCardV2Binding
    /**
     * Set only by termsEvent, so it stays null until terms load, and until then
     * handleAgreementClick returns without doing anything.
     */
    private var terms: List<Term>? = null
    /**
     * Created together with the fragment rather than the view. The same instance and its atpVO
     * therefore outlive view recreation, and openInterestRatesCharges passes that atpVO on.
     */
    private val atpFragment: ATPFragment = ATPFragment()
    private val brandName by lazy { getString(R.string.brand_name) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept when the view is recreated from the back stack, so inflation and the
        // one-time bindings run only once. lifecycleOwner is set on every call because each view
        // gets a new viewLifecycleOwner.
        if (!::binding.isInitialized) {
            binding = FragmentApplySecuredCardV2Binding.inflate(
                inflater, container, false
            )
            binding.themeProvider = ThemeManager.getProvider() as ThemeProvider?
            binding.atpVO = atpFragment.atpVO
        }
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.Logout))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val legalAgreement = getString(R.string.apply_question_content)
        atpFragment.questionTitle = ""
        atpFragment.questionContent = legalAgreement
        // The child fragment manager keeps atpFragment across view recreation, so this guard stops
        // it being added to the container a second time.
        if (!atpFragment.isAdded) {
            val ft = childFragmentManager.beginTransaction()
            ft.add(R.id.atp_fragment_view, atpFragment, "ATPFragment")
            ft.commit()
        }

        val subPrimaryColor = binding.themeProvider?.getColor(
            binding.themeProvider?.getThemeGlobal()?.color?.primary
        )
        val go2BankFlavor = "go2Bank".equals("go2Bank", true)
        val disclosure1Template = if (go2BankFlavor) {
            getString(
                R.string.apply_card_legal_disclaimer1,
                brandName
            )
        } else {
            getString(
                R.string.apply_card_legal_disclaimer1_withGo2bank,
                brandName
            )
        }

        val ecaText = getString(R.string.apply_card_agreement_eca)
        // Only this first call's result is kept. The three later addLink calls receive termsString
        // as an argument, and termsString alone becomes the checkbox text.
        val termsString: SpannableStringBuilder =
            SpannableLinkBuilder.addLink(
                ecaText,
                disclosure1Template,
                subPrimaryColor
            ) {
                // Passes the displayed link text, because handleAgreementClick picks the term type
                // by comparing this text with the same string resources.
                handleAgreementClick(ecaText)
            }

        val craaText = getString(R.string.apply_card_agreement_craa)
        SpannableLinkBuilder.addLink(
            craaText,
            disclosure1Template,
            subPrimaryColor, termsString
        ) {
            handleAgreementClick(craaText)
        }

        val coaaText = getString(R.string.apply_card_agreement_coaa)
        SpannableLinkBuilder.addLink(
            coaaText,
            disclosure1Template,
            subPrimaryColor, termsString
        ) {
            handleAgreementClick(coaaText)
        }

        val privacyPolicyText = getString(R.string.apply_card_agreement_privacy_policy)
        SpannableLinkBuilder.addLink(
            privacyPolicyText,
            disclosure1Template,
            subPrimaryColor, termsString
        ) {
            handleAgreementClick(privacyPolicyText)
        }

        binding.acceptTerms.apply {
            linksClickable = true
            // LinkMovementMethod lets the clickable spans in the checkbox label receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = termsString
        }

        // The button follows the checkbox in both directions, so unchecking disables submit again.
        binding.acceptTerms.setOnCheckedChangeListener { _, isChecked ->
            binding.btnSubmit.isEnabled = isChecked
        }

        atpFragment.atpVO.result.observe(viewLifecycleOwner) {
        }
        binding.btnSubmit.setOnClickListener {
            openInterestRatesCharges()
        }

        // Results come back asynchronously: the terms arrive through termsEvent, which
        // observeViewModel stores in terms.
        viewModel.loadApplyInfo()

        viewModel.loadTerms()
    }

    override fun getViewModelClass() = ApplySecuredCardViewModel::class.java

    override fun observeViewModel() {
        viewModel.dialogEvent.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { state ->
                val title = state.titleRes?.let { resId -> resources.getString(resId) } ?: ""
                // withBrandName decides whether brandName is passed as a format argument to the
                // message resource.
                val message = if (state.withBrandName)
                    resources.getString(state.messageRes, brandName)
                else
                    resources.getString(state.messageRes)
                showAlertDialog(
                    title = title,
                    message = message,
                    positiveClick = {
                        openInterestRatesCharges()
                    },
                    positiveLabel = state.positiveLabel
                )
            }
        }

        viewModel.termsEvent.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { res ->
                terms = res as List<Term>
            }
        }
    }

    /**
     * Maps the tapped link text back to a term type by comparing it with the string resources used
     * to build the links; text matching none of them is ignored. For example, the CRAA link maps
     * to TermType.CSA with openInBrowser true, and it is the only link without an analytics event.
     */
    private fun handleAgreementClick(title: String) {
        val curTerms = terms ?: return
        when (title) {
            getString(R.string.apply_card_agreement_eca) -> {
                AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.EcaScreen))
                openWebView(curTerms, TermType.ECASCC, title, false)
            }
            getString(R.string.apply_card_agreement_craa) -> {
                openWebView(curTerms, TermType.CSA, title, true)
            }
            getString(R.string.apply_card_agreement_privacy_policy) -> {
                AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.PpScreen))
                openWebView(curTerms, TermType.PrivPlcySC, title, false)
            }
            getString(R.string.apply_card_agreement_coaa) -> {
                AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.CaaScreen))
                openWebView(curTerms, TermType.EqCSA, title, false)
            }
        }
    }

    /**
     * The ATP value object is passed under "atp_result", so the destination reads it with that
     * key.
     */
    private fun openInterestRatesCharges() {
        findNavController().navigate(
            R.id.to_sccInterestRatesCharges,
            bundleOf(
                "atp_result" to atpFragment.atpVO
            ), null
        )
    }

    private fun openWebView(
        list: List<Term>,
        type: TermType,
        title: String,
        openInBrowser: Boolean
    ) {
        // Only the first term of the requested type supplies the URL. If no term has that type,
        // the tap does not navigate at all.
        val matchingTerms = list.filter { it.termtype == type }
        if (matchingTerms.isNotEmpty()) {
            val navController = findNavController()
            securedCardService.getExitUrls()
            // The web view is opened with an empty exit url list
            navController.navigate(
                R.id.white_label_web_view_fragment,
                bundleOf(
                    "intent_extra_web_view_exit_url" to ArrayList<String>(),
                    "intent_extra_web_view_load_url" to matchingTerms[0].url,
                    "intent_extra_client_title" to title,
                    "intent_key_open_in_browser" to openInBrowser
                ), null
            )
        }
    }
}
