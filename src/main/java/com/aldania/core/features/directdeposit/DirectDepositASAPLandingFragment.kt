/*
 * Runs the landing screen for direct deposit. onCreateView inflates the binding, follows the app
 * theme, formats the tip and a clickable directions link, and attaches observers for the direct
 * deposit list and the feature controls. Lifecycle callbacks handle the side effects: onResume
 * logs a screen view, onStart and onStop raise and reset the toolbar elevation, onStop reports the
 * landing event, and onDestroy bumps a stored leave-page counter and forwards it to
 * ZalbetiaDigital when that is enabled. The host activity must be a MainActivity, because onStart
 * and onStop cast to it.
 */
package com.aldania.core.features.directdeposit

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.MainActivity
import com.aldania.core.features.directdeposit.event.DirectDepositLandingReportingEvent
import com.aldania.go2bank.R
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import ej.DirectDepositObserver
import directdeposit.DirectDepositViewModel
import ej.DirectionsClickableSpan
import ej.LandingObserver
import tips.TipsListAdapter
import landing.LandingViewModel
import featurecontrol.FeatureControlManager
import theme.ThemeManager
import theme.ThemeProvider
import eligibility.FeatureEligibilityViewModel
import rh.FragmentDirectDepositASAPLandingBinding
import helpers.DirectDepositNavigator
import eligibility.FeatureEligibilityHelper
import xf.AccountDataHolder
import xm.AppSession
import prefs.PreferenceUtils
import zm.SpannableBuilder

class DirectDepositASAPLandingFragment : BaseFragment() {
    private lateinit var binding: FragmentDirectDepositASAPLandingBinding
    private var adapter: TipsListAdapter? = null
    private var toastView: View? = null
    /**
     * Holds the last theme emitted by ThemeManager; it is set from the theme observer in
     * onCreateView.
     */
    private var featureState: ThemeProvider? = null
    /**
     * Created anew in each onCreateView and reported in onStop.
     */
    private var landingReportingEvent: DirectDepositLandingReportingEvent? = null

    private val viewModel: DirectDepositViewModel by viewModels()
    /**
     * Lazy because getString needs the fragment to be attached; it is first read in onCreateView
     * when building the second tip.
     */
    private val brandName: String by lazy {
        getString(R.string.brand_name)
    }

    private val dataViewModel: LandingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentDirectDepositASAPLandingBinding.inflate(
            inflater,
            container,
            false
        )


        // Observed rather than read once, so the binding and featureState follow later theme
        // changes for as long as the view lives.
        ThemeManager.theme.observe(
            viewLifecycleOwner,
            Observer { theme ->
                binding.setTheme(theme)
                featureState = theme
            }
        )

        val toastView =
            inflater.inflate(R.layout.direct_deposit_custom_toast, container, false)
        val toastContainer = toastView.findViewById<View>(R.id.toast_container) as ViewGroup
        this.toastView = inflater.inflate(R.layout.direct_deposit_custom_toast, toastContainer)

        ViewUtils.hideSoftKeyboard(binding.root, "")

        //initialize reporting event
        landingReportingEvent = DirectDepositLandingReportingEvent()

        //get feature eligibility viewModel
        val featureEligibilityViewModel: FeatureEligibilityViewModel =
            FeatureEligibilityHelper.obtainFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this, featureEligibilityViewModel, null)

        val tip1: String = getString(R.string.tip)
        val tip2: String = getString(R.string.direct_deposit_details, brandName)
        // Combines tip1 and tip2 into one spannable, which is set on the tip view.
        val boldedText = SpannableBuilder.resultingSpannable(tip1, tip2)
        binding.directDepositTip.setText(boldedText)

        //handle link to directions
        val toDirections = binding.directDepositDirections.text.toString()
        val endOfLink = getString(R.string.direct_deposit_directions_clickable_text)
        val linkClick = DirectionsClickableSpan(this)
        val directionsSpan = SpannableString(toDirections)
        // Locates the clickable phrase inside the full directions text. For example, with the text
        // "Read the directions" and the phrase "directions", the start is 9 and the span covers 9
        // to 19.
        val startOfLink: Int = toDirections.indexOf(endOfLink)
        directionsSpan.setSpan(linkClick, startOfLink, startOfLink + endOfLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.directDepositDirections.text = directionsSpan
        // LinkMovementMethod is what delivers taps to the clickable span, and the transparent
        // highlight colour hides the press colour.
        binding.directDepositDirections.movementMethod = LinkMovementMethod.getInstance()
        binding.directDepositDirections.highlightColor = Color.TRANSPARENT

        DirectDepositNavigator.reset()
        viewModel.dDListLiveData.observe(
            viewLifecycleOwner,
            Observer(DirectDepositObserver(this))
        )
        // If no FeatureControlManager instance exists, the call chain stops and no feature
        // observer is attached.
        FeatureControlManager.instance?.features?.observe(
            viewLifecycleOwner,
            Observer(LandingObserver(this))
        )
        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // acquire and release the session lock before reading the instance
        synchronized(AppSession.Companion) {}
        val appSession = AppSession.instance
        AppSession.ensureInitialized()
        // Reads the stored count and adds one for this exit, then writes it under "dd_leave_page".
        // The value sent below is read back from appSession after that write.
        var dDLeavePage = appSession.ddLeavePageCount() + 1
        PreferenceUtils.putInt(
            appSession.applicationPrefs,
            "dd_leave_page",
            dDLeavePage
        )
        AppSession.ensureInitialized()
        dDLeavePage = appSession.ddLeavePageCount()
        //Send Zalbetia
        if (AccountDataHolder.isZalbetiaEnabled)
            // Sent only when AccountDataHolder reports Zalbetia as enabled; the count is stored
            // either way.
            ZalbetiaDigital.setCustomParameter("DDleavepage", dDLeavePage)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen logs another screen view.
        val event = AnalyticsEvent(Report.Name.PageNames.DirectDepositLanding)
        AnalyticsTracker.trackScreen(event)
    }

    override fun onStart() {
        // Paired with onStop, which sets the elevation back to 0.
        super.onStart()
        (requireActivity() as MainActivity).toolbar.elevation = 8.0f
    }

    override fun onStop() {
        super.onStop()
        // Called on every stop with a null result, using the event created in onCreateView.
        landingReportingEvent?.report(null)
        (requireActivity() as MainActivity).toolbar.elevation = 0f
    }
}
