/*
 * Shows a direct deposit speed-bump screen. It renders a legal notice with tappable terms-of-use
 * and privacy-policy links and logs a page view on each resume. On Continue it asks
 * DirectDepositViewModel for the next screen, and the result and any error arrive through LiveData
 * observers tied to the view lifecycle. onStart and onStop pair up to raise and then reset the
 * host MainActivity's toolbar elevation while the screen is visible. When shouldRedirect is true
 * at onStart, the host BaseIdvActivity is asked to navigate onward and this screen is popped.
 */
package com.aldania.core.features.directdeposit

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import databinding.FragmentDirectDepositBumpBinding
import deposit.DirectDepositViewModel
import deposit.ErrorObserverHandler
import deposit.PrivacyPolicyClickHandler
import deposit.StateObserverHandler
import deposit.TermsOfUseClickHandler
import extensions.addAccordionItemAsHtml
import textformat.AccordionItem
import textformat.StringResolver
import theme.ThemeManager
import verification.BaseIdvActivity

class DirectDepositBumpFragment : BaseFragment() {

    private lateinit var binding: FragmentDirectDepositBumpBinding
    private val viewModel by viewModels<DirectDepositViewModel>()
    /**
     * Read and cleared in onStart, so a true value triggers the redirect only once, on the next
     * start.
     */
    var shouldRedirect = false

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = FragmentDirectDepositBumpBinding.inflate(inflater, container, false)
        binding.setAppName(getString(R.string.brand_name))
        binding.setTheme(ThemeManager.instance.theme)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one logs the page view
        // again.
        AnalyticsTracker.track(
            AnalyticsEvent(
                Report.Name.PageNames.DdsSpeedBumpPage
            )
        )
    }

    /**
     * The cast to MainActivity at the end of this method throws if any other activity hosts this
     * fragment.
     */
    override fun onStart() {
        super.onStart()

        // The flag is cleared before popping so a later start does not repeat the navigation. If
        // the activity is not a BaseIdvActivity, the safe cast skips the navigation but the screen
        // is still popped.
        if (shouldRedirect) {
            (activity as? BaseIdvActivity)?.navigateToScreen()
            shouldRedirect = false

            // Pop this screen from the back stack
            findNavController().popBackStack()
        }

        // Raise the header's elevation while this screen is shown
        (requireActivity() as MainActivity).binding.collapsingToolbarContainer.elevation = 8F
    }

    override fun onStop() {
        super.onStop()
        // Reset the header's elevation
        (requireActivity() as MainActivity).binding.collapsingToolbarContainer.elevation = 0F
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linkTextColor = binding.theme?.getColor(binding.theme?.global?.color?.linkText)

        // Get text of legal guidance from resources and add terms of use and privacy policy hyperlinks
        val text = StringResolver.format(
            binding.root.context,
            R.string.direct_deposit_legal_guidance,
            mapOf(
                Pair(
                    "1",
                    binding.root.context.getString(R.string.direct_deposit_legal_guidance_bankname)
                ),

                Pair(
                    "2",
                    binding.root.context.getString(R.string.brand_account_name)
                )
            )
        )
        // The map keys "1" and "2" fill the resource's placeholders with the bank name and the
        // brand account name.
        binding.tvLegal.text = text

        val termsOfUseHandler = TermsOfUseClickHandler(this)
        // Each AccordionItem carries its label, a click handler bound to this fragment and the
        // theme's link colour, which is null when no theme is set.
        binding.tvLegal.addAccordionItemAsHtml(
            AccordionItem(
                getString(R.string.direct_deposit_terms_of_use),
                false,
                termsOfUseHandler,
                false,
                linkTextColor
            )
        )

        val privacyPolicyHandler = PrivacyPolicyClickHandler(this)
        binding.tvLegal.addAccordionItemAsHtml(
            AccordionItem(
                getString(R.string.direct_deposit_privacy_policy),
                false,
                privacyPolicyHandler,
                false,
                linkTextColor
            )
        )

        // Without LinkMovementMethod the clickable spans added above would not react to taps.
        binding.tvLegal.movementMethod = LinkMovementMethod.getInstance()

        binding.btnContinue.setOnClickListener {
            viewModel.getRedirectScreen()
        }

        // Create observers for DirectDepositViewModel events
        viewModel.error.observe(viewLifecycleOwner, Observer(ErrorObserverHandler(this)))
        // Binding to viewLifecycleOwner removes these observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.redirectScreen.observe(
            viewLifecycleOwner,
            Observer(StateObserverHandler(this))
        )
    }
}
