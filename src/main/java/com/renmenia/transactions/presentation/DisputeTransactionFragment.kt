/*
 * Shows the dispute-transaction screen. On view creation it sets up the toolbar, replace-card
 * button and merchant bullet list, asks the view model to load data, and binds each successful
 * result into the accordion sections and submit button. The care phone number and dispute-process
 * text become links in the theme link color, opening the dialer or an in-app web view. Most user
 * actions send an analytics event through the view model before acting.
 */
package com.renmenia.transactions.presentation

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonui.ext.applySpanToCustomText as applySpanToText
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.SelectCardRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import com.renmenia.transactions.databinding.FragmentDisputeTransactionBinding
import com.renmenia.transactions.domain.model.DisputeTransactionData
import com.renmenia.transactions.event.TransactionType
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DisputeTransactionFragment : BaseFeatureEligibilityFragment() {

    private val viewModel: DisputeTransactionViewModel by viewModel()

    private val themeModel: ThemeModel by inject()

    private lateinit var binding: FragmentDisputeTransactionBinding

    /**
     * Every error state, whatever its content, shows the same generic dialog, whose callback
     * leaves the screen by going back.
     */
    override fun showError(errorState: UiState.Error) {
        showGenericErrorDialog { requireActivity().onBackPressed() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here and read by every later method, so none of them may run
        // before onCreateView.
        binding = FragmentDisputeTransactionBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView("Dispute_transaction")
        // Feature state is read again on each resume, so the replace-card button and notes follow
        // changes made while the screen was in the background.
        val isReportLostEnabled = isFeatureEnabled(FeatureKey.ReportLostStolen)
        binding.cancelButton.isVisible = isReportLostEnabled
        binding.accordionNotes.isVisible = isReportLostEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before loading so listeners and static texts exist before the first
        // state arrives; handleUiState passes success data untyped, hence the cast.
        setupViews()
        viewModel.loadData()
        viewModel.state.observe(viewLifecycleOwner) {
            handleUiState(it) { disputeTransactionData ->
                bindData(disputeTransactionData as DisputeTransactionData)
            }
        }
    }

    private fun bindData(disputeTransactionData: DisputeTransactionData) {
        // Contact paragraph formatted with the configured base URL and full address, followed by a
        // bullet list split on single newlines.
        val spannableStringBuilder = SpannableStringBuilder()
            .append(getString(R.string.dispute_transaction_contact_content, AppConfig.baseUrl, disputeTransactionData.contactUsResponse.fullAddress))
            .append(getString(R.string.dispute_transaction_content_bullet_span).toBulletList("\n"))
        binding.accordionDetails.contextTextView.text = spannableStringBuilder

        // Without a care phone number the amount section is left untouched; missing care hours
        // become an empty string, lowercased with Locale.ROOT so the result does not depend on
        // device locale.
        disputeTransactionData.contactUsResponse.carePhoneNumber?.let { phoneNumber ->
            binding.accordionAmount.contextTextView.text =
                getString(
                    R.string.dispute_transaction_phone_content,
                    phoneNumber,
                    disputeTransactionData.contactUsResponse.careHours?.lowercase(Locale.ROOT) ?: "",
                )

            // Only the phone number inside the text becomes a link; a tap logs an event and then
            // opens the dialer, and a null link color is passed through as null.
            binding.accordionAmount.contextTextView.applySpanToText(phoneNumber,
                clickHandler = {
                    viewModel.trackEvent(TransactionType.NULL)
                    AndroidUtils.dialPhone(this, phoneNumber)
                },
                color = themeModel.linkColor.toThemeColorInt()
            )
        }

        // When a deposit term exists, the dispute-process span opens the term URL in the web view
        // destination with the agreement title and the can-go-back flag set to false.
        disputeTransactionData.depositTerm?.let { term ->
            binding.accordionFees.contextTextView.applySpanToText(getString(R.string.dispute_transaction_dispute_process_span),
                clickHandler = {
                    viewModel.trackEvent(TransactionType.NULL)
                    val title = getString(R.string.account_agreement_pdf_title)
                    val bundle = Bundle().apply {
                        putString("intent_extra_client_title", title)
                        putString("intent_extra_web_view_load_url", term.url.toString())
                        putBoolean("intent_key_web_view_can_go_back", false)
                    }
                    findNavController().navigate(R.id.webViewFragment, bundle)
                },
                color = themeModel.linkColor.toThemeColorInt()
            )
        }

        // The submit button gets a listener only when a dispute term is present; otherwise taps on
        // it do nothing.
        disputeTransactionData.disputeTerm?.let { term ->
            binding.submitButton.setOnClickListener { view ->
                onFileDisputeClick(term, view)
            }
        }

        hideProgress()
    }

    private fun setupViews() {
        binding.setModel(themeModel)
        setupToolbar()

        binding.cancelButton.setOnClickListener { view ->
            onReplaceCardClick(view)
        }

        // Paragraphs in this string are separated by blank lines, so it is split on double
        // newlines.
        val fullString = getString(R.string.dispute_transaction_some_merchants)
        binding.titleText.text = fullString.toBulletList("\n\n")
    }

    /**
     * Each piece between separators gets a BulletSpan with a 24-pixel gap over its whole length,
     * then the separator is appended; for example a\n\nb with \n\n builds a\n\nb\n\n, and dropping
     * the last two characters gives a\n\nb. An empty string yields an empty result.
     */
    fun String.toBulletList(separator: String): CharSequence {
        val builder = SpannableStringBuilder()
        this.split(separator).forEach { line ->
            val spannable = SpannableString(line)
            spannable.setSpan(
                BulletSpan(24),
                0,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(spannable)
            builder.append(separator)
        }
        return builder.dropLast(separator.length)
    }

    // Parses the theme color; 9-character "#" values have their last pair moved to the front first
    private fun String?.toThemeColorInt(): Int? {
        if (this == null) return null
        var colorString: String = this
        if (colorString.length == 9 && colorString.startsWith("#")) {
            val color = colorString.removePrefix("#")
            // Color.parseColor reads eight hex digits as alpha first, so #11223344 becomes
            // #44112233; other lengths are parsed unchanged, and an invalid string makes
            // parseColor throw.
            colorString = StringBuilder("#").append(color.substring(6..7)).append(color.substring(0..5)).toString()
        }
        return Color.parseColor(colorString)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { view -> onBackClick(view) }
    }

    private fun onBackClick(view: View) {
        viewModel.trackEvent(TransactionType.NULL)
        requireActivity().onBackPressed()
    }

    private fun onFileDisputeClick(disputeTransactionTerm: Term, view: View) {
        val url = disputeTransactionTerm.url
        viewModel.trackEvent(TransactionType.TYPE_FILE_DISPUTE)
        AndroidUtils.openUri(requireContext(), Uri.parse(url))
    }

    private fun onReplaceCardClick(view: View) {
        viewModel.trackEvent(TransactionType.TYPE_REPLACE_CARD)
        // Navigation to card selection runs only from the featureAllowed callback; the extra is
        // written into the route's bundle first, and is skipped if that bundle is null.
        checkEligibility(
            FeatureKey.ReportLostStolen,
            featureAllowed = {
                checkEligibility(
                    FeatureKey.ReportLostStolen,
                    featureAllowed = {
                        val path = SelectCardRoute.instance
                        path.bundle?.putString("destination_from_select_card", "destination_card_replacement")
                        ArouterNavigator.navigate(path)
                    }
                )
            }
        )
    }
}
