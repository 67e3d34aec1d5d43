/*
 * Fragment for the direct deposit landing screen. onCreateView inflates the binding, applies the
 * current theme and connects view model streams to handler objects that receive this fragment.
 * onViewCreated then builds the tip, directions and early-note text with links, and records that
 * the screen has been entered. The lifecycle callbacks report analytics on resume, raise the
 * toolbar elevation between start and stop, and count page leaves on destroy. Everything that
 * touches binding depends on onCreateView running first.
 */
package com.aldania.core.features.directdeposit

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.MainActivity
import com.aldania.core.features.directdeposit.event.DirectDepositLandingReportingEvent
import com.aldania.go2bank.R
import com.karumi.dexter.R as DexterR
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import databinding.DirectDepositLandingBinding
import deposit.DepositLandingViewModel
import directdeposit.DirectDepositViewModel
import deposit.FeatureStateObserver
import deposit.ReportObserverHandler
import deposit.TipClickHandler
import deposit.TipObserverHandler
import extensions.addLink
import extensions.addLinks
import helpers.DirectDepositNavigator
import eligibility.FeatureEligibilityHelper
import java.io.File
import landing.LandingViewModel
import com.renmenia.survey.SurveyTracker
import permissions.registerPermissionLauncher
import prefs.PreferenceUtils
import xm.AppSession
import zm.AccordionItem
import zm.SpannableBuilder
import strings.StringResolver
import theme.ThemeManager
import theme.ThemeProvider
import tips.TipsListAdapter

class DirectDepositLandingFragment : BaseFragment(){

    /**
     * Each view model is scoped to this fragment. featureViewModel supplies tipClickFlow, and
     * depositViewModel supplies reportFlow, tipsFlow and the permission callback.
     */
    val featureViewModel: DirectDepositViewModel by viewModels()
    lateinit var binding: DirectDepositLandingBinding
    lateinit var tipsAdapter: TipsListAdapter
    var reportingEvent: DirectDepositLandingReportingEvent? = null
    var customToastView: View? = null


    val depositViewModel: DepositLandingViewModel by viewModels()

    val landingViewModel: LandingViewModel by viewModels()

    /**
     * The lazy value is resolved on first read and then cached, so a read while context is null
     * keeps "" for this instance.
     */
    val brandName: String by lazy { context?.getString(R.string.brand_name) ?: "" }

    val appName: String by lazy {
        context?.getString(DexterR.string.app_name) ?: ""
    }

    var cacheFile: File? = null

    /**
     * Both launchers are registered as property initializers, during construction, as the result
     * API requires. Their callbacks ignore the result and call onPermissionGranted(appName), so
     * coming back from settings takes the same path as a grant.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            depositViewModel.onPermissionGranted(appName)
        }

    val permissionLauncher: ActivityResultLauncher<String> =
        registerPermissionLauncher({ depositViewModel.onPermissionGranted(appName) })

    /**
     * This dereferences binding, so it must run after onCreateView; onViewCreated calls it.
     */
    fun setupDirectionsText() {
        binding.tvDirections.addLinks(
            listOf(
                AccordionItem(getString(R.string.direct_deposit_set_up_manually), true, {}),
                AccordionItem(getString(R.string.direct_deposit_set_up_automatically), true, {})
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DirectDepositLandingBinding.inflate(inflater, container, false)
        // A nullable cast: a null theme passes through, and a non-null theme of another type
        // throws.
        binding.theme = ThemeManager.currentTheme() as ThemeProvider?
        val toastLayout = inflater.inflate(R.layout.direct_deposit_custom_toast, container, false)
        val frameLayout = toastLayout.findViewById<View>(R.id.toast_container) as ViewGroup

        // inflate with a root attaches the layout and returns that root, so customToastView holds
        // the toast_container view, not the newly inflated layout.
        customToastView = inflater.inflate(R.layout.direct_deposit_custom_toast, frameLayout)

        ViewUtils.removeToast(binding.root, "")
        // A fresh event is created with every view, and onStop reports it.
        reportingEvent = DirectDepositLandingReportingEvent()

        val landingFeatureViewModel = featureViewModel
        DirectDepositNavigator.reset()

        val featureStateObserver = FeatureStateObserver(this)
        // Observing with viewLifecycleOwner ends each observer with the view, so a recreated view
        // registers new ones without leaving old ones behind.
        landingFeatureViewModel.tipClickFlow.observe(viewLifecycleOwner) { featureStateObserver(it) }
        val reportObserverHandler = ReportObserverHandler(this)
        depositViewModel.reportFlow.observe(viewLifecycleOwner) { reportObserverHandler(it) }
        val tipObserverHandler = TipObserverHandler(this)
        depositViewModel.tipsFlow.observe(viewLifecycleOwner) { tipObserverHandler(it) }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Count how often the user has left the direct deposit page
        val appSession = AppSession.getInstance()
        AppSession.ensureInitialized()
        // The count is read from the session, incremented by one, written back, then read again so
        // Zalbetia receives the stored value.
        val count = appSession.getInt("dd_leave_page") + 1
        PreferenceUtils.putValue(appSession.applicationPrefs, "dd_leave_page", count)
        AppSession.ensureInitialized()
        val leavePageCount = appSession.getInt("dd_leave_page")
        // The parameter is only pushed once the Zalbetia SDK has been initialized.
        if (SurveyTracker.initState.get() == 2) {
            ZalbetiaDigital.setCustomParameter("DDleavepage", leavePageCount)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the background logs the page again.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.DirectDepositLanding))
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as MainActivity).toolbar.elevation = 8f
    }

    override fun onStop() {
        super.onStop()
        // report is called with null on every stop.
        reportingEvent?.report(null)
        (requireActivity() as MainActivity).toolbar.elevation = 0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FeatureEligibilityHelper.observeFeatureEligibility(this, FeatureEligibilityHelper.getFeatureEligibilityViewModel(this))

        // Only the first visit keeps the intro state; later visits reset it
        val appSession = AppSession.getInstance()
        // The default is true, so a missing key counts as a first visit. The flag is then always
        // written false, which means the next visit calls updateState(0).
        val isFirstTime = appSession.applicationPrefs.getBoolean("is_enter_dd_first_time", true)
        if (!isFirstTime) {
            binding.introView.updateState(0)
        }
        AppSession.ensureInitialized()
        PreferenceUtils.putValue(appSession.applicationPrefs, "is_enter_dd_first_time", false)

        // The "1" placeholder in the string resource is filled with brandName.
        val tipsInfoFormatted = StringResolver.getFormattedStringWithHtmlSupport(
            requireView().context,
            R.string.direct_deposit_tips,
            mapOf("1" to brandName)
        )
        val tipsStringWithHeader = SpannableBuilder.resultingSpannable(
            getString(R.string.tip),
            tipsInfoFormatted
        )
        binding.tvTip.text = tipsStringWithHeader

        setupDirectionsText()

        // linkColor is null when there is no theme, and 0 is then passed to the link.
        val linkColor = binding.theme?.let { theme ->
            theme.getColor(theme.getThemeGlobal()?.color?.linkText)
        }

        binding.tvTip.addLink(
            AccordionItem(
                getString(R.string.direct_deposit_tips_clickable_content),
                false,
                TipClickHandler(this),
                false,
                linkColor ?: 0
            )
        )
        // Without LinkMovementMethod, clickable spans in tvTip would not receive taps.
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()

        val earlyInfoFormatted = StringResolver.getFormattedStringWithHtmlSupport(
            requireView().context,
            R.string.direct_deposit_early_note,
            mapOf("1" to brandName)
        )
        binding.tvEarlyNote.text = earlyInfoFormatted

    }
}
