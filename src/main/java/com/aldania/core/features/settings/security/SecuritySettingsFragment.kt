/*
 * Drives an account security settings screen with switches for automatic payment acceptance and
 * biometric login, a logout-timeout radio group, a trusted-devices list and a change-password
 * entry. onViewCreated seeds the controls from AccountDataHolder and the AppSession singleton and
 * then attaches listeners. observeViewModel keeps switches, device list and progress visibility in
 * step with SecuritySettingsViewModel LiveData and starts the device-token request. switchChanged
 * is cleared before each programmatic switch update and set in the isUserAction paths. Pending
 * analytics reports are flushed on the way out through saveAndExit or trySaveAndExit.
 */
package com.aldania.core.features.settings.security

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.navigation.fragment.findNavController

import xf.AccountDataHolder

import callbacks.HomeTabCallbacks
import com.aldania.baseuilib.basecomponent.LoadingState

import biometrics.BiometricHelper

import branding.BrandConfig
import branding.BrandConfigProvider

import businessinfo.BusinessInfoClickListener

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.PageViewEvent
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult as ResultStatus
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.basecomponent.LoadingDialog
import com.aldania.core.MainActivity
import com.aldania.go2bank.R

import databinding.FragmentSecuritySettingsBinding

import features.Feature as EligibilityFeature

import featurecontrol.FeatureControlManager

import eligibility.FeatureEligibilityViewModel

import lockcard.LockCardSwitchListener

import paymenttype.PaymentTypeCheckListener

import prefs.PreferenceUtils

import eligibility.FeatureEligibilityHelper
import shared.UserProfileViewModel

import reports.AnalyticsEventHandle
import reports.DeviceReportHandle
import reports.ReportHandle

import results.VerifyPasswordResultListener

import securityactions.DelayedToggleRunnable

import securitysettings.DeviceTokensRequest
import securitysettings.DeviceTokensResultHandler
import securitysettings.SecuritySettingsViewModel

import xm.AppSession

import navigation.UpButtonListener

import trusteddevices.TrustedDevicesAdapter

/**
 * Installed as MainActivity's backPressHandler only between onViewCreated and onDestroyView.
 */
class SecuritySettingsFragment : BaseMvvmFragment<SecuritySettingsViewModel>(), HomeTabCallbacks, UpButtonListener {
    private var devicesAdapter: TrustedDevicesAdapter? = null
    private var selectedLogoutOption = 0
    private lateinit var fragmentSecuritySettingsBindng: FragmentSecuritySettingsBinding
    private lateinit var userProfileViewModel: UserProfileViewModel
    /**
     * A single instance is attached to the change-password link and both info icons in
     * onViewCreated.
     */
    private val clickListener = BusinessInfoClickListener(12, this)
    private val checkedChangeListener = LockCardSwitchListener(this, 6)
    private val featureId = 1
    private val logTag = "SecuritySettingsFragment"
    /**
     * Read once when the fragment is constructed; every later settings read and write in this
     * class goes through this reference.
     */
    private val settings: AppSession = run {
        synchronized(AppSession.lock) {}
        AppSession.instance
    }
    private lateinit var autoAcceptSwitch: SwitchCompat
    private lateinit var useFingerPrintSwitch: SwitchCompat
    private var progressDialog: LoadingDialog? = null
    private var analyticsReport: ReportHandle? = null
    private var deviceReport: DeviceReportHandle? = null
    private var settingsReport: AnalyticsEventHandle? = null
    private lateinit var featureControlManager: FeatureControlManager
    private lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel
    private var autoAcceptUpdating = false
    private var fingerprintUpdating = false
    /**
     * Cleared before any programmatic isChecked change and set to true in the isUserAction paths
     * only when the checked state actually flips.
     */
    private var switchChanged = false
    /**
     * Overwritten with the stored value in onViewCreated before it picks the radio button.
     */
    private var logoutTimeoutMinutes = 10 // default to 10 minutes

    /**
     * The lateinit fields set here must exist before onViewCreated and observeViewModel use them.
     * Eligibility observation is registered before the binding is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        featureControlManager = FeatureControlManager.getInstance(requireContext())
        featureEligibilityViewModel = FeatureEligibilityHelper.getFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this, featureEligibilityViewModel)
        fragmentSecuritySettingsBindng = FragmentSecuritySettingsBinding.inflate(inflater, container, false)
        // Binding expressions follow the view's lifecycle rather than the fragment's, so they stop
        // when the view is destroyed.
        fragmentSecuritySettingsBindng.setLifecycleOwner(viewLifecycleOwner)
        fragmentSecuritySettingsBindng.setBrandConfig(BrandConfigProvider.getConfig() as BrandConfig)
        userProfileViewModel = UserProfileViewModel()

        return fragmentSecuritySettingsBindng.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).backPressHandler = null
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning to this screen records another page view.
        AnalyticsTracker.track(PageViewEvent(Report.Name.PageNames.AccountSecuritySettings))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fresh report handles are created for each new view; reportPendingAnalytics reads them
        // later.
        analyticsReport = ReportHandle(0)
        deviceReport = DeviceReportHandle(0)
        settingsReport = AnalyticsEventHandle(0)

        // The flag is copied into the report only when arguments exist and a password change was
        // attempted.
        arguments?.apply {
            viewModel.let {
                if (it.changePasswordAttempted) {
                    analyticsReport?.set(Report.EventKey.ChangePasswordAttemptedKey(), it.changePasswordAttempted.toString())
                }
            }
        }

        autoAcceptSwitch = fragmentSecuritySettingsBindng.securitySettingsAutoAccept
        useFingerPrintSwitch = fragmentSecuritySettingsBindng.securitySettingsFingerprint
        setAutoAcceptPayments(AccountDataHolder.autoAcceptPayments == "2", true)

        // Trusted devices fetch/set
        updateTrustedDevicesText()
        // devicesAdapter stays null until devicesLoaded emits true, so this only reattaches an
        // adapter that already exists when the view is recreated.
        devicesAdapter?.let {
            fragmentSecuritySettingsBindng.securitySettingsTrustedDevicesList.adapter = it
        }

        // Fingerprint
        val hasFingerprintHardware = FingerprintManagerCompat.from(requireActivity()).isHardwareDetected
        // The row is hidden only when there is neither fingerprint hardware nor post-login
        // biometric eligibility; either one keeps it visible.
        if (!hasFingerprintHardware &&
            !featureEligibilityViewModel.isEligible(EligibilityFeature.BiometricLogin_PostLogin, null)
        ) {
            fragmentSecuritySettingsBindng.securitySettingsFingerprintContainer.visibility = View.GONE
        } else  {
            // Both the stored flag and enrolled biometrics are required. A stored true with no
            // enrolment gives false, and setFingerprintEnabled writes that false back to settings.
            val fpEnabled = if (settings.isBiometricLoginEnabled()) BiometricHelper.hasEnrolledBiometrics(requireActivity()) else false
            setFingerprintEnabled(fpEnabled, true)
        }

        // Logout time setting
        // Sync UI via app settings (logout timeout)
        logoutTimeoutMinutes = getLogoutTimeoutMinutes()
        // Any value other than 1, 3 or 5, such as 15, selects the 10-minute button.
        val radioButtonChecked = when (logoutTimeoutMinutes) {
            1 -> R.id.radiobutton_1_minute
            3 -> R.id.radiobutton_3_minute
            5 -> R.id.radiobutton_5_minute
            else -> R.id.radiobutton_10_minute // default 10 minutes
        }
        fragmentSecuritySettingsBindng.securitySettingsLogoutTimeGroup.check(radioButtonChecked)

        // The same stored value serves as plural quantity and format argument; 5 picks the plural
        // form for 5 and inserts 5.
        val logoutTimeoutSubtitle = resources.getQuantityString(
            R.plurals.security_logout_time_subtitle,
            getLogoutTimeoutMinutes(),
            getLogoutTimeoutMinutes(),
        )
        fragmentSecuritySettingsBindng.securitySettingsLogoutTimeSubtitle.text = logoutTimeoutSubtitle

        // Listeners
        switchChanged = false
        autoAcceptSwitch.setOnCheckedChangeListener(checkedChangeListener)
        useFingerPrintSwitch.setOnCheckedChangeListener(checkedChangeListener)
        fragmentSecuritySettingsBindng.securitySettingsChangePassword.setOnClickListener(clickListener)
        fragmentSecuritySettingsBindng.securitySettingsAutoAcceptInfo.setOnClickListener(clickListener)
        fragmentSecuritySettingsBindng.securitySettingsFingerprintInfo.setOnClickListener(clickListener)
        fragmentSecuritySettingsBindng.securitySettingsLogoutTimeGroup.setOnCheckedChangeListener(PaymentTypeCheckListener(this, 3))

        (activity as MainActivity).backPressHandler = this
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they are dropped with the view and
     * registered again when it is recreated.
     */
    override fun observeViewModel() {
        // Visibility of the section is checked again on every feature-controls emission, using
        // feature id 15.
        featureControlManager.featureControls.observe(this.viewLifecycleOwner) {
            fragmentSecuritySettingsBindng.securitySettingsFeatureSection.visibility =
                if (featureControlManager.isFeatureEnabled(15)) View.VISIBLE else View.GONE
        }
        // A new adapter is built on each true emission; false is ignored.
        viewModel.devicesLoaded.observe(this.viewLifecycleOwner) {
            if (it) {
                devicesAdapter = TrustedDevicesAdapter(viewModel)
                fragmentSecuritySettingsBindng.securitySettingsTrustedDevicesList.adapter = devicesAdapter
            }
        }
        // The state value is applied directly as a View visibility constant.
        viewModel.deviceTokensState.observe(this.viewLifecycleOwner) {
            fragmentSecuritySettingsBindng.securitySettingsProgress.visibility = it
        }
        // Recounts the subtitle text and redraws the existing adapter without replacing it.
        viewModel.devicesChanged.observe(this.viewLifecycleOwner) {
            updateTrustedDevicesText()
            devicesAdapter?.notifyDataSetChanged()
        }
        viewModel.autoAcceptPayments.observe(this.viewLifecycleOwner) {
            switchChanged = false
            autoAcceptSwitch.isChecked = it
        }
        // Both branches store the value through setFingerprintEnabled with isUserAction false, so
        // only settings are written there.
        viewModel.fingerprintEnabled.observe(this.viewLifecycleOwner) {
            if (it) {
                switchChanged = false
                useFingerPrintSwitch.isChecked = true
                setFingerprintEnabled(true, false)
            } else {
                switchChanged = false
                useFingerPrintSwitch.isChecked = false
                setFingerprintEnabled(false, false)
            }
        }
        viewModel.biometricLoginEnabled.observe(this.viewLifecycleOwner) {
            settings.setBiometricLoginEnabled(it)
        }

        // Runs after the observers above are registered, so its results reach them; it is issued
        // each time observeViewModel runs.
        viewModel.executeRequest(
            viewModel.deviceTokensState,
            DeviceTokensRequest(null),
            DeviceTokensResultHandler(viewModel),
            loadingState = LoadingState.SHOW_LOADING,
        )
        // The result listener is bound to viewLifecycleOwner and removed with the view.
        parentFragmentManager.setFragmentResultListener(
            "request_key_verify_password",
            viewLifecycleOwner,
            VerifyPasswordResultListener(this, 16)
        )
    }

    /**
     * Flushes analytics before navigating up; any exception from either step is swallowed.
     */
    override fun saveAndExit() {
        try {
            reportPendingAnalytics()
            findNavController().navigateUp()
        }
        catch (e: Exception) {
            // Navigation errors are ignored
        }
    }

    /**
     * Returns false when navigation succeeded and true when an exception was thrown.
     */
    override fun trySaveAndExit(): kotlin.Boolean {
        try {
            reportPendingAnalytics()
            findNavController().navigateUp()
            return false
        }
        catch (e: kotlin.Exception) {
            // Navigation errors are ignored
            return true
        }
    }

    /**
     * The three reports are sent independently. The first is sent only after a password-change
     * attempt or a non-zero biometricAction and then resets both, so a second call does not send
     * it again. Example: biometricAction 2 sets BiometricKey to its name, reports, then stores 0.
     */
    fun reportPendingAnalytics() {
        val report = analyticsReport

        // Only report when something has changed
        if (report != null && (viewModel.changePasswordAttempted || viewModel.biometricAction != 0)) {
            viewModel.let {
                if (it.biometricAction != 0) {
                    // biometricAction holds an enum value stored as an int, 0 meaning none
                    analyticsReport?.set(Report.EventKey.BiometricKey(), SecuritySettingsViewModel.biometricActionName(it.biometricAction))
                }
            }
            report.report(null)
            viewModel.changePasswordAttempted = false
            viewModel.biometricAction = 0
        }

        // Device and settings reports are sent only when their hasChanges is true.
        val dReport = deviceReport
        if (dReport != null && dReport.hasChanges) {
            dReport.report(null)
        }

        val sReport = settingsReport
        if (sReport != null && sReport.hasChanges) {
            sReport.report(null)
        }
    }

    /**
     * Converts AccountDataHolder.logoutTimeout to minutes through AppSession.
     */
    fun getLogoutTimeoutMinutes(): Int {
        AccountDataHolder.logoutTimeout.let {
            return settings.getLogoutTimeoutMinutes(it)
        }
    }

    /**
     * The count stays 0 when deviceTokens or its list is null. With 3 tokens the plural subtitle
     * gets 3, and that subtitle text is embedded in the description string.
     */
    fun updateTrustedDevicesText() {
        // Trusted devices fetch/set
        var deviceNumber = 0
        val msg = viewModel.deviceTokens
        if (msg != null && msg.devicetokens != null) {
            deviceNumber = msg.devicetokens!!.count()
        }
        val deviceNumberString = resources.getQuantityString(
            R.plurals.security_trusted_devices_subtitle,
            deviceNumber, deviceNumber)
        fragmentSecuritySettingsBindng.securitySettingsTrustedDevicesSubtitle.text = deviceNumberString
        fragmentSecuritySettingsBindng.securitySettingsTrustedDevicesDescription.text =
            getString(R.string.security_trusted_devices_description, deviceNumberString)
    }

    override fun getViewModelClass(): Class<SecuritySettingsViewModel> {
        return SecuritySettingsViewModel::class.java
    }

    override fun getFeatureId(): Int {
        return featureId
    }

    /**
     * Reloads the user profile on every call and always writes the preference, whatever
     * isUserAction is. Only the user-action path moves the switch and sets switchChanged.
     */
    fun setAutoAcceptPayments(enabled: Boolean, isUserAction: Boolean) {
        userProfileViewModel.reload()

        if (isUserAction) {
            switchChanged = enabled != autoAcceptSwitch.isChecked
            autoAcceptSwitch.isChecked = enabled
        }
        val sharedPreference = settings.applicationPrefs
        PreferenceUtils.put(sharedPreference, "baas_app_auto_accept_payments", enabled)
    }

    /**
     * Mirrors setAutoAcceptPayments for biometrics, but persists through AppSession only.
     */
    fun setFingerprintEnabled(enabled: Boolean, isUserAction: Boolean) {
        if (isUserAction) {
            switchChanged = enabled != useFingerPrintSwitch.isChecked
            useFingerPrintSwitch.isChecked = enabled
        }
        // Only need to save to app settings
        settings.setBiometricLoginEnabled(enabled)
    }

    companion object {
        // Animates the layout's height between 0 and its measured height
        @JvmStatic
        fun animateExpand(layout: LinearLayout, expand: Boolean) {
            // Measuring with zero specs gives the layout's unconstrained natural height. For a
            // height of 240, expand animates 0 to 240 and collapse animates 240 to 0, each over
            // 500 ms.
            layout.measure(0, 0)
            var startHeight = layout.measuredHeight
            val endHeight: Int
            if (!expand) {
                endHeight = 0
            } else {
                endHeight = startHeight
                startHeight = 0
            }
            val animator = ObjectAnimator.ofInt(HeightAnimationTarget(layout), "height", startHeight, endHeight)
            animator.duration = 500L
            animator.start()
        }
    }

    class HeightAnimationTarget(layout: LinearLayout)

    /**
     * Refreshes the view model with true before marking the settings report as successful.
     */
    private class SuccessResultHandler(val fragment: SecuritySettingsFragment) : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) {
            fragment.viewModel.refresh(true)

            // analytics
            fragment.settingsReport?.setResult(ResultStatus.SUCCESS)
        }
    }

    /**
     * A zero code is ignored. Any other code shows the generic error dialog and flips the
     * auto-accept switch back through the user-action path, which also rewrites the preference.
     * Example: a checked switch becomes unchecked and false is stored. It then records the failure
     * and the code.
     */
    private class ErrorResultHandler(val fragment: SecuritySettingsFragment) : (Int) -> Unit {
        override fun invoke(errorCode: Int) {
            if (errorCode != 0) {
                fragment.showMessageDialog(
                    text = fragment.getString(R.string.generic_error_msg)
                )
                fragment.setAutoAcceptPayments(!fragment.autoAcceptSwitch.isChecked, true)

                // analytics
                fragment.settingsReport?.setResult(ResultStatus.FAILED)
                fragment.settingsReport?.errorCode(errorCode)
            }
        }
    }

    /**
     * Flips the auto-accept switch at once, then posts DelayedToggleRunnable on that switch to run
     * 500 ms later.
     */
    private class ToggleDelayedAction(val fragment: SecuritySettingsFragment) : () -> Unit {
        override fun invoke() {
            fragment.setAutoAcceptPayments(!fragment.autoAcceptSwitch.isChecked, true)
            fragment.fragmentSecuritySettingsBindng.securitySettingsAutoAccept.postDelayed(
                DelayedToggleRunnable(fragment, 7),
                500
            )
        }
    }
}
