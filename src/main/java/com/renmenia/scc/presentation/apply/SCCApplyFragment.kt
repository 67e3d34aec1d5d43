/*
 * Runs the SCC application screen. It inflates a themed layout, places an ATP child fragment into
 * the atp_component container, and sets the checkbox label to a description whose document names
 * are clickable spans. The apply button is enabled only when the ATP input is valid and the
 * checkbox is checked; the checkbox listener and the validity observer each recompute this. A
 * tapped document name opens the matching term URL in a document modal. Apply goes to the ATP
 * result, after a confirmation modal if ATP is not completed.
 */
package com.renmenia.scc.presentation.apply

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.utils.SpanUtils
import com.renmenia.greendotmobilesdk.R
import com.renmenia.scc.databinding.ThemeBinding
import com.renmenia.scc.presentation.apply.atp.ATPFragment
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * SCC Application Fragment
 */
class SCCApplyFragment : BaseFragment() {
    companion object {
        /**
         * Used as an index into the filtered terms, so the first matching term's URL is the one
         * loaded.
         */
        private const val defaultCode = 0
    }

    private val themeModel: ThemeModel by inject()
    /**
     * Created once per fragment instance and reused when the view is recreated; onViewCreated puts
     * it back into the container each time.
     */
    private val atpFragment: ATPFragment = ATPFragment.create()
    /**
     * Compared case-insensitively with "Go2Bank" in onViewCreated to choose which description
     * string to format.
     */
    private val brandName = AppConfig.baseUrl

    private lateinit var mBinding: ThemeBinding

    private val viewModel: SCCApplyViewModel by viewModel()

    /**
     * When ATP is not completed, the modal's positive button (labelled with the "no" string) still
     * proceeds to the result; the negative button is given no callback here.
     */
    private val onApplyClick: (View) -> Unit = {
        if (atpFragment.isAtpCompleted()) {
            navigateToAtpResult()
        } else {
            atpFragment.showModal(
                title = atpFragment.getString(R.string.scc_apply_atp_incomplete_alert_title),
                message = atpFragment.getString(R.string.scc_apply_atp_incomplete_alert_message),
                positiveButtonText = atpFragment.getString(R.string.g_dot_button_no),
                positiveButtonCallback = { navigateToAtpResult() },
                negativeButtonText = atpFragment.getString(R.string.g_dot_button_yes)
            )
        }
    }

    /**
     * Reads the ATP validity synchronously, so checking the box enables the button only if the ATP
     * input is already valid.
     */
    private val onCheckedChanged: (CompoundButton, Boolean) -> Unit = { _, checked ->
        val inputDataValid = atpFragment.isInputValid()
        mBinding.borderlessButton.isEnabled = inputDataValid && checked
    }

    /**
     * Stays null until assigned from outside this class; while it is null, link taps do nothing.
     */
    internal var documents: List<Term>? = null

    /**
     * Matches the tapped text against the same string resources used to build the spans. The EqCSA
     * link opens without a page-view event, and text that matches no resource is ignored.
     */
    private fun handleDocumentLink(content: String) {
        val currentDocuments = documents
        if (currentDocuments != null) {
            when {
                content == getString(R.string.scc_apply_eca_scc_link) -> {
                    viewModel.trackPageView("ECA_screen")
                    openDocument(currentDocuments, TermsDocument.ECASCC, content)
                }

                content == getString(R.string.scc_apply_caa_scc_link) -> {
                    viewModel.trackPageView("CAA_screen")
                    openDocument(currentDocuments, TermsDocument.CSA, content)
                }

                content == getString(R.string.scc_apply_pp_scc_link) -> {
                    viewModel.trackPageView("PP_screen")
                    openDocument(currentDocuments, TermsDocument.PrivPlcySC, content)
                }

                content == getString(R.string.scc_apply_eq_csa_link) -> {
                    openDocument(currentDocuments, TermsDocument.EqCSA, content)
                }

            }
        }
    }

    /**
     * @param documents List<Terms> - list of documents to parse
     * @param document TermsDocument - type of document to load
     * @param linkTitle - link title
     */
    fun openDocument(documents: List<Term>, document: TermsDocument, linkTitle: String) {
        val docArray = ArrayList<String>()
        // Keeps terms whose termType equals the document's value; for example, with no CSA term in
        // the list, the CAA link tap does not navigate.
        val resDocuments = documents.filter { (it.termType == document.value) }
        if (resDocuments.isNotEmpty()) {
            findNavController().navigate(
                R.id.show_document_modal,
                bundleOf(
                    Pair("intent_extra_web_view_exit_url", docArray),
                    Pair("intent_extra_web_view_load_url", resDocuments[defaultCode].url),
                    Pair("intent_extra_client_title", linkTitle),
                    Pair("intent_key_open_in_browser", true)
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        mBinding = ThemeBinding.inflate(inflater, container, false)
        val root = mBinding.root
        mBinding.apply {
            setThemeModel(this@SCCApplyFragment.themeModel)
            // onNavigationClick is declared below, but property initializers run during
            // construction, so it is already set by the time onCreateView runs.
            toolbar.setNavigationOnClickListener(onNavigationClick)
        }
        return root
    }

    private val onNavigationClick: (View) -> Unit = {
        AndroidUtils.navigateBack(this)
    }

    private fun setupListeners() {
        mBinding.checkBox.setOnCheckedChangeListener(onCheckedChanged)

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed,
        // while atpFragment lives on.
        atpFragment.viewModel.validity.observe(viewLifecycleOwner) { inputDataIsValid ->
            mBinding.borderlessButton.isEnabled = inputDataIsValid && mBinding.checkBox.isChecked
        }
        mBinding.borderlessButton.setOnClickListener(onApplyClick)
    }

    private fun navigateToAtpResult() {
        findNavController().navigate(
            R.id.action_atp_scc,
            bundleOf(Pair("atp_result", atpFragment.viewModel))
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a document modal records the page view again.
        viewModel.trackPageView("SCC_application")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleRes = R.string.scc_apply_screen_title
        val title = getString(titleRes)

        atpFragment.infoTitle = ""
        atpFragment.infoMessage = title

        // Replacing with a tag keeps one ATP fragment in the container even when onViewCreated
        // runs again.
        childFragmentManager.beginTransaction()
            .replace(R.id.atp_component, atpFragment, "ATPFragment")
            .commit()

        val accentColor = themeModel.accentColor?.let { color ->
            var colorString = color
            // "#RRGGBBAA" is reordered to "#AARRGGBB", the form Color.parseColor expects
            if (colorString.length == 9 && colorString.startsWith("#")) {
                val colorValue = colorString.removePrefix("#")
                // Example: "#11223344" gives colorValue "11223344", then "44" + "112233" makes
                // "#44112233".
                colorString = "#" + colorValue.slice(6..7) + colorValue.slice(0..5)
            }
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
            Color.parseColor(colorString)
        }
        // With no theme accent color, 0 is used, which is a fully transparent color int.
        val resolvedAccentColor = accentColor ?: 0
        // This local shadows the property and holds the formatted description text, not the brand.
        val brandName = if (brandName.equals("Go2Bank", true)) {
            getString(R.string.scc_apply_g2b_page_description_transaction, brandName)
        } else {
            getString(R.string.scc_apply_scu_page_description_transaction, brandName)
        }
        val eca = getString(R.string.scc_apply_eca_scc_link)
        // The first call creates spannedText. The later calls pass it back in, and their return
        // values are not used.
        val spannedText = SpanUtils.applyClickableSpan(
            eca,
            brandName,
            resolvedAccentColor,
            onClick = { handleDocumentLink(eca) }
        )

        val caa = getString(R.string.scc_apply_caa_scc_link)
        SpanUtils.applyClickableSpan(
            caa,
            brandName,
            resolvedAccentColor,
            spannedText,
            onClick = { handleDocumentLink(caa) }
        )

        val cs = getString(R.string.scc_apply_eq_csa_link)
        SpanUtils.applyClickableSpan(
            cs,
            brandName,
            resolvedAccentColor,
            spannedText,
            onClick = { handleDocumentLink(cs) }
        )

        val pp = getString(R.string.scc_apply_pp_scc_link)
        SpanUtils.applyClickableSpan(
            pp,
            brandName,
            resolvedAccentColor,
            spannedText,
            onClick = { handleDocumentLink(pp) }
        )

        // LinkMovementMethod is needed so that taps on the label reach the clickable spans.
        mBinding.checkBox.apply {
            setLinksClickable(true)
            movementMethod = LinkMovementMethod.getInstance()
            text = spannedText
        }

        // Runs after the label is set, and reads mBinding, which onCreateView has already
        // assigned.
        setupListeners()

        viewModel.docsResult.observe(viewLifecycleOwner, Observer(SCCApplyStateObserver(this)))
        viewModel.getRateInfo()

        // Requests the terms that the docsResult observer above receives.
        viewModel.requestTerms()
    }
}
