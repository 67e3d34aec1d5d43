/*
 * Shows instructions for depositing a tax refund into the account. It fills in the account and
 * routing numbers from AccountDataHolder and lets the user copy them, open two web addresses taken
 * from string resources, or dial phone numbers. onCreateView inflates the binding, theme and
 * copy-toast view only once, and onViewCreated styles the text and wires the click listeners on
 * its first pass, then sets initialized. On later view creations both methods skip that setup and
 * reuse the same binding, and onViewCreated only registers the card-swap result listener again.
 * That listener navigates to the home destination when the feature flags enable CardSwap and a
 * matching fragment result arrives.
 */
package com.aldania.core.features.moneymovement

import a7.AccordionUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.features.moneymovement.reportingevents.TaxInfoReportingEvent
import com.aldania.go2bank.R
import featurecontrol.FeatureControlManager
import featureflags.FeatureFlags
import rh.FragmentDepositTaxRefundBinding
import eligibility.FeatureEligibilityHelper
import xf.AccountDataHolder
import zm.AccordionItem
import com.renmenia.core.extentions.toDisplayText
import com.renmenia.core.extentions.dialPhone
import com.renmenia.core.extentions.openUri
import android.net.Uri

class DepositTaxRefundFragment : BaseFragment() {

    lateinit var binding: FragmentDepositTaxRefundBinding
    private lateinit var toastView: View
    private lateinit var featureControlManager: FeatureControlManager
    private lateinit var reportingEvent: TaxInfoReportingEvent
    /**
     * Set to true at the end of the first onViewCreated. While it is true, onCreateView returns
     * the previously inflated binding root and onViewCreated skips all text and click setup, so
     * the fragment keeps the views and listeners from its first creation.
     */
    private var initialized: Boolean = false

    /**
     * Puts the text on the system clipboard as plain text. On API 32 (S_V2) and lower it also
     * shows the custom toast view inflated in onCreateView; on newer releases only the clipboard
     * is set.
     */
    private fun copyToClipboard(copy: String) {
        val context = requireContext()
        val clipboard = context
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("label", copy))
        if ("".isNotBlank() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
        }
        // Only show a toast for Android 12 and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            val toast = Toast(this.context)
            // Anchored at the bottom centre with a 60-pixel vertical offset. toastView is always
            // inflated in onCreateView before any copy button listener exists.
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 60)
            toast.view = toastView
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates; later calls skip this block and return the binding root
        // created the first time.
        if(!initialized) {
            featureControlManager = FeatureControlManager.getInstance(requireContext())
            binding = FragmentDepositTaxRefundBinding.inflate(inflater, container, false)
            binding.themeProvider = ThemeManager.getCurrentTheme() as ThemeProvider?

            // create toast view
            val parent = inflater.inflate(R.layout.common_copy_toast, container, false)
            toastView = parent
            reportingEvent = TaxInfoReportingEvent()

            ViewUtils.setupRootView(binding.root, "")
        }

        return binding.root
    }

    /**
     * Logs a TaxInfo page-view event on every resume, outside the initialized guard, so coming
     * back to the screen is counted again.
     */
    override fun onResume() {
        super.onResume()

        // Track page load
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.TaxInfo))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On re-creation the views already carry their spans and click listeners. The
        // fragment-result registration is tied to viewLifecycleOwner, which is new for each view,
        // so only that part is registered again here.
        if (initialized) {
            // Always keep callback
            featureControlManager.featureFlags.observe(viewLifecycleOwner) { flags: FeatureFlags ->
                if (flags.isEnabled("CardSwap")) {
                    // The result is acted on only when the bundle's string under the request key
                    // equals the key itself. Any other or missing value leaves the user on this
                    // screen.
                    parentFragmentManager.setFragmentResultListener(
                        "card_swap_from_safe_navigate",
                        viewLifecycleOwner,
                    ) {
                            _,
                            result,
                        ->
                        if (
                            "card_swap_from_safe_navigate" ==
                            result.getString("card_swap_from_safe_navigate")
                        ) {
                            findNavController().navigate(R.id.action_deposit_tax_to_home)
                        }
                    }
                }
            }
            return
        }

        // Each description line takes its bold fragment from a separate string resource, and these
        // items' linkAction lambdas do nothing but return true.
        AccordionUtils.applySpan(
            binding.txtDescription1,
            AccordionItem(
                content = getString(R.string.deposit_tax_refund_description1_bold), bold = true,
                linkAction = { true },
            ),
        )

        AccordionUtils.applySpan(
            binding.txtDescription2,
            AccordionItem(
                content = getString(R.string.deposit_tax_refund_description2_bold), bold = true,
                linkAction = { true },
            ),
        )

        // The text is first formatted with the brand name, and the span is applied afterwards, so
        // it works on the final wording.
        binding.txtDescription3.text = getString(R.string.deposit_tax_refund_description3, getString(R.string.brand_name))
        AccordionUtils.applySpan(
            binding.txtDescription3,
            AccordionItem(
                content = getString(R.string.deposit_tax_refund_description3_bold), bold = true,
                linkAction = { true },
            ),
        )

        AccordionUtils.applySpan(
            binding.beforeYouFile2,
            AccordionItem(
                content = getString(R.string.deposit_tax_refund_before_you_file2_bold), bold = true,
                linkAction = { true }, link = false,
            ),
        )

        // get link color from theme
        val linkColor = (
            binding.themeProvider?.let { it.getColor(it.getThemeGlobal()?.color?.linkText) }
                ?: binding.beforeYouFile4Visit.currentTextColor
            ) as Int

        val beforeYouFile3 = arrayListOf(
            AccordionItem(
                content = getString(R.string.deposit_tax_refund_before_you_file3_bold), bold = true,
                linkAction = { true },
            ),
        )
        AccordionUtils.applySpans(binding.beforeYouFile3, beforeYouFile3)

        // The shown text and the opened address come from the same string resource, so the visible
        // URL is the one passed to openUri on the activity.
        AccordionUtils.applySpan(
            binding.beforeYouFile4Visit,
            AccordionItem(
                content = getString(R.string.deposit_tax_refund_before_you_file4_url), bold = false,
                linkAction = {
                    requireActivity().openUri(Uri.parse(getString(R.string.deposit_tax_refund_before_you_file4_url)))
                    true
                },
                link = false, color = linkColor,
            ),
        )
        // LinkMovementMethod lets clickable spans in this TextView respond to taps. Without it the
        // span's linkAction would not run when tapped.
        binding.beforeYouFile4Visit.movementMethod = LinkMovementMethod.getInstance()

        AccordionUtils.applySpan(
            binding.beforeYouFile5,
            AccordionItem(
                content = getString(R.string.deposit_tax_refund_before_you_file5_bold), bold = true,
                linkAction = { true }, link = false,
            ),
        )

        AccordionUtils.applySpan(
            binding.beforeYouFile6,
            AccordionItem(
                content = getString(R.string.deposit_tax_refund_before_you_file6_bold), bold = true,
                linkAction = { true }, link = false,
            ),
        )

        AccordionUtils.applySpan(
            binding.beforeYouFile6Visit,
            AccordionItem(
                content = getString(R.string.deposit_tax_refund_before_you_file6_url), bold = false,
                linkAction = {
                    requireActivity().openUri(Uri.parse(getString(R.string.deposit_tax_refund_before_you_file6_url)))
                    true
                },
                link = false, color = linkColor,
            ),
        )
        binding.beforeYouFile6Visit.movementMethod = LinkMovementMethod.getInstance()

        // Both numbers are read once, when the view is first set up, from the in-memory account
        // details through nullable chains, and toDisplayText turns each into the displayed text.
        binding.txtAccountNumber.text = AccountDataHolder.accountDetails?.directdepositinformation?.accountnumber.toDisplayText()
        binding.txtRoutingNumber.text = AccountDataHolder.accountDetails?.directdepositinformation?.routingnumber.toDisplayText()

        // OnClick

        binding.btnCopyAccountNumber.setOnClickListener {
            // Copies what the TextView currently shows, meaning the display text set above.
            copyToClipboard(binding.txtAccountNumber.text.toString())
        }

        binding.btnCopyRoutingNumber.setOnClickListener {
            copyToClipboard(binding.txtRoutingNumber.text.toString())
        }

        // Two phone items share one TextView, and each one dials its own number resource through
        // dialPhone.
        val callTheIrs = arrayListOf(
            AccordionItem(
                content = getString(R.string.deposit_tax_refund_after_you_file_call_irs_link1_text), bold = false,
                linkAction = {
                    dialPhone(getString(R.string.deposit_tax_refund_after_you_file_call_irs_link1_phone))
                    true
                },
                link = false, color = linkColor,
            ),
        )

        callTheIrs.add(
            AccordionItem(
                content = getString(R.string.deposit_tax_refund_after_you_file_call_irs_link2_text), bold = false,
                linkAction = {
                    dialPhone(getString(R.string.deposit_tax_refund_after_you_file_call_irs_link2_phone))
                    true
                },
                link = false, color = linkColor,
            ),
        )
        AccordionUtils.applySpans(binding.callTheIrs, callTheIrs)
        binding.callTheIrs.movementMethod = LinkMovementMethod.getInstance()

        // This button dials the separate call_number resource, not either of the two IRS numbers
        // above.
        binding.btnCallIrs.setOnClickListener {
            dialPhone(getString(R.string.call_number))
            return@setOnClickListener
        }

        // Assigned again through getInstance, even though onCreateView already set this field on
        // the first pass.
        featureControlManager = FeatureControlManager.getInstance(requireContext())

        // Gets the feature flags so we can check if the Card Swap feature is enabled
        showLoading()
        FeatureEligibilityHelper.observeFeatureEligibility(this, FeatureEligibilityHelper.getFeatureEligibilityViewModel(this))

        // The loading indicator shown above stays up until featureFlags delivers a value; this
        // observer only hides it.
        featureControlManager.featureFlags.observe(viewLifecycleOwner) { _: FeatureFlags ->
            hideLoading()
        }

        // Set before the card-swap observer is added, so any later onViewCreated takes the
        // early-return branch above.
        initialized = true

        // Always keep callback
        featureControlManager.featureFlags.observe(viewLifecycleOwner) { flags: FeatureFlags ->
            if (flags.isEnabled("CardSwap")) {
                parentFragmentManager.setFragmentResultListener("card_swap_from_safe_navigate", viewLifecycleOwner,) {
                        _,
                        result,
                    ->
                    if ("card_swap_from_safe_navigate" == result.getString("card_swap_from_safe_navigate")) {
                        findNavController().navigate(R.id.action_deposit_tax_to_home)
                    }
                }
            }
        }

        return@onViewCreated
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
