/*
 * Builds a contact screen from a themed data binding, with a phone link and, after a successful
 * load, a set of help links. onCreateView inflates the binding, applies the current theme, starts
 * feature eligibility and feature-flag observation, and puts one phone link into tvContactUs.
 * onViewCreated starts the view model load with loading and failure handlers, and observeViewModel
 * watches apiStatus. When isSuccessWithFirstTime() returns true, it shows howCanHelpContainer and
 * fills tvVisitHelp with three links. Both link texts take the theme's link color, or else the
 * text view's current color.
 */
package com.aldania.core.features.settings.help

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseViewModelFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.features.help.events.HelpEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.APICallStatus
import kl.ContactUsLiveDataObserver
import kl.HelpLinkClickListener
import kl.PhoneLinkClickListener
import ml.ContactUsFailure
import ml.ContactUsLoad
import ml.ContactUsViewModel
import eligibility.FeatureEligibilityViewModel
import qf.LoadingState
import qf.load
import rh.ContactUsFragmentBinding
import eligibility.FeatureEligibilityHelper
import zm.AccordionItem
import theme.ThemeManager
import featurecontrol.FeatureControlManager
import a7.setTextViewLink
import a7.setTextViewLinks

class ContactUsFragment : BaseViewModelFragment<ContactUsViewModel>() {
    companion object {
        const val DEFAULT = 0
    }

    /**
     * Assigned in onCreateView; the apiStatus callback reads it, so any access before inflation
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ContactUsFragmentBinding
    /**
     * Created and observed in onCreateView through FeatureEligibilityHelper; nothing else here
     * reads it.
     */
    lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel
    var hasLoaded: Boolean = false

    override fun getViewModelClass(): Class<ContactUsViewModel> {
        return ContactUsViewModel::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = ContactUsFragmentBinding.inflate(inflater, container, false)
        binding.theme =
            ThemeManager.shared.getCurrentProvider()
        // Tying data binding to the view lifecycle stops binding updates once the view is
        // destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        // Cache our color for the links
        val linkTextColor = (binding.theme?.let { it.getColor(it.themeGlobal?.color?.linkText) } ?: binding.tvContactUs.currentTextColor) as Int

        // start loading feature eligibility
        featureEligibilityViewModel = FeatureEligibilityHelper.createViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this, featureEligibilityViewModel)

        // Observe the feature controls
        val featureControlLiveData = FeatureControlManager(requireContext(), null).featureFlagsLiveData
        // Using viewLifecycleOwner removes this observer with the view, so a recreated view does
        // not stack a second observer.
        featureControlLiveData.observe(viewLifecycleOwner,
            Observer(ContactUsLiveDataObserver(this)))

        val mobileTitle = getString(R.string.help_contact_us_mobile)
        // The same title string is used both as the link text and as input to the click listener.
        val mobileItem = AccordionItem(mobileTitle,
            false,
            PhoneLinkClickListener(mobileTitle, this),
            false,
            linkTextColor)

        binding.tvContactUs.setTextViewLink(mobileItem)
        // Without LinkMovementMethod the clickable spans still render but taps on them are
        // ignored.
        binding.tvContactUs.movementMethod = LinkMovementMethod.getInstance()
        ViewUtils.setInfoTextIcon(binding.root, "")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so the page view is reported each time the screen returns to the
        // foreground, not only on first creation.
        AnalyticsTracker.track(
            AnalyticsEvent(
                Report.Name.PageNames.ContactUs
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        HelpEvent(Report.Name("ContactUs"))

        val contactUsViewModel = viewModel
        // Runs after the view exists, so the loading and failure handlers can act on a live view.
        contactUsViewModel.load(
            onLoading = ContactUsLoad(contactUsViewModel, null),
            onFailed = ContactUsFailure(contactUsViewModel),
            loadingState = LoadingState.SHOW_LOADING
        )
    }

    override fun observeViewModel() {
        // A null response makes the safe call yield null, and null == true is false, so the help
        // section stays untouched.
        viewModel.apiStatus.observe(
            viewLifecycleOwner, { response: APICallStatus? ->
                if (response?.isSuccessWithFirstTime() == true) {
                    // The container is only made visible here, so it keeps its layout state until
                    // a qualifying success arrives.
                    binding.howCanHelpContainer.visibility = View.VISIBLE

                    // Cache our color for the links
                    val linkTextColor = (binding.theme?.let { it.getColor(it.themeGlobal?.color?.linkText) } ?: binding.tvContactUs.currentTextColor) as Int

                    // Insertion order sets the on-screen order: top questions, quick help guides,
                    // then FAQs; the numbers given to each listener do not follow that order.
                    val listNodes: ArrayList<AccordionItem> = ArrayList()
                    listNodes.add(
                        AccordionItem(
                            getString(R.string.help_contact_us_top_questions),
                            false,
                            HelpLinkClickListener(
                                5,
                                viewModel.linkTopQuestions,
                                this
                            ),
                            false,
                            linkTextColor
                        )
                    );
                    listNodes.add(
                        AccordionItem(
                            getString(R.string.help_contact_us_quick_help_guides),
                            false,
                            HelpLinkClickListener(
                                1,
                                viewModel.linkQuickHelpGuides,
                                this
                            ),
                            false,
                            linkTextColor
                        )
                    );
                    listNodes.add(
                        AccordionItem(
                            getString(R.string.help_contact_us_faqs),
                            false,
                            HelpLinkClickListener(
                                2,
                                viewModel.linkFaqs,
                                this
                            ),
                            false,
                            linkTextColor
                        )
                    );
                    binding.tvVisitHelp.setTextViewLinks(listNodes)
                    // Needed again for this second text view so its help links respond to taps.
                    binding.tvVisitHelp.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        )
    }
}
