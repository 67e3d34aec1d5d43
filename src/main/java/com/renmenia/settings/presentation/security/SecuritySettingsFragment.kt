/*
 * Builds the security settings screen: an auto-logout time picker, a biometric login switch, an
 * expandable trusted devices list and a change password row, the last three gated by feature
 * checks from the base fragment. onCreateView must run first, since every other method reaches the
 * views through binding. onViewCreated restores the stored auto-logout minutes, wires listeners
 * and hands the view model's trusted devices, device removal, secure token and fingerprint clear
 * streams to observer classes that receive this fragment. A password verification result for
 * fingerprint either asks the view model for a secure token or turns biometric login back off.
 */
package com.renmenia.settings.presentation.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.radiobutton.GDRadioButton
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.extentions.slideToggle
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.PluralIds
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.settings.databinding.SettingsFragmentBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SecuritySettingsFragment : BaseFeatureEligibilityFragment() {

    val themeModel: ThemeModel by inject()
    val viewModel: SecuritySettingsViewModel by viewModel()

    /**
     * Flipped by each tap on the trusted devices row; true means the list is expanded and its
     * arrow points to -90 degrees.
     */
    var trustedDevicesExpanded = false
    private var autoLogoutExpanded = false

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsFragmentBinding.inflate(inflater, container)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.autoLogoutItem.setThemeModel(themeModel)
        // Falls back to 10 minutes both when nothing is stored and when the read returns null.
        val timer: Int = localStore.read("key_auto_logout_time", 10) ?: 10
        // Starts at the collapsed angle used by toggleAutoLogoutSection, which swaps between 90
        // and -90.
        binding.firstRow.actionIcon.rotation = 90f
        // The radio group's listener is only attached later in setupListeners, so checking the
        // stored option here neither writes it back nor restarts the alarm.
        setOrUpdateAutoLogoutSettings(timer, false)
        // The biometric row is made visible only when the feature is enabled and the device can
        // use biometrics.
        if(isFeatureEnabled(FeatureKey.BiometricLogin_PostLogin,accountIdentifier, false)){
            if (viewModel.biometricManager.canUseBiometrics(viewModel.context)){
                binding.constraintLayout.isVisible = true
            }
        }
        bindTrustedDevicesItem()
        setupListeners()
        bindChangePasswordItem()

        viewModel.trustedDevices.observe(viewLifecycleOwner, TrustedDevicesObserver(this))

        viewModel.deviceRemoval.observe(viewLifecycleOwner, DeviceRemovalObserver(this))

        viewModel.secureToken.observe(viewLifecycleOwner, SecureTokenObserver(this))

        viewModel.fingerprintClear.observe(viewLifecycleOwner, FingerprintClearObserver(this))

        // Bound to viewLifecycleOwner, so the listener goes away together with the view.
        registerVerifyPasswordListener()
        // When this load fails, handleErrorWithCallback shows an error on the next tap and loads
        // again.
        if (isFeatureEnabled(FeatureKey.TrustedDevices, accountIdentifier, false)) {
            viewModel.loadTrustedDevices()
        }

        // Clears a stored "enabled" flag whenever the view model reports biometric login as off,
        // so flag and switch agree.
        if(!viewModel.isBiometricLoginEnabled())viewModel.sharedStorage.write("is_bio_metric_enabled", false)
        binding.switchBiometric.isChecked = viewModel.isBiometricLoginEnabled()
        // The listener ignores programmatic changes, so setting isChecked above or in
        // setBiometricEnabled does not loop back here.
        binding.switchBiometric.setUserCheckedChangeListener { compoundButton ->
            if (compoundButton.isChecked){
                // Turning on must pass the eligibility check first; a restricted result resets
                // both the stored flag and the switch to off, while turning off skips the check.
                checkEligibility(
                    libraryFeatureName = FeatureKey.BiometricLogin_PostLogin, featureAllowed= {
                        SwitchCheckedFunction(this)(compoundButton)}, featureRestricted = {
                    setBiometricEnabled(false)
                })
            }else{
                SwitchCheckedFunction(this)(compoundButton)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            popBackStackOrFinish()
        }
    }

    private fun setupListeners() {
        binding.firstRow.root.setOnClickListener{
            toggleAutoLogoutSection()
        }

        // Each option's tag holds its minutes as text, so a button tagged "15" saves 15 minutes
        // and restarts the timeout alarm.
        binding.autoLogoutItem.optionsGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedTime = group.findViewById<GDRadioButton>(checkedId).tag.toString().toInt()
            setOrUpdateAutoLogoutSettings(selectedTime, true)
        }
    }

    private fun bindChangePasswordItem() {
        // The row stays hidden unless the feature is on, and each tap rechecks eligibility before
        // navigating.
        if (isFeatureEnabled(FeatureKey.ChangePassword)) {
            binding.secondRow.root.isVisible = true
            binding.secondRow.root.setOnClickListener{
                checkEligibility(FeatureKey.ChangePassword) {
                    findNavController().navigate(ViewIds.actionToChangePassword)
                }
            }
        }
    }

    private fun bindTrustedDevicesItem() {
        // The click listener is attached only when the feature makes the row visible.
        binding.trustDevicesItem.isVisible = isFeatureEnabled(FeatureKey.TrustedDevices)
        if (binding.trustDevicesItem.isVisible){
            binding.trustDevicesItem.setOnClickListener{
                handleErrorWithCallback {
                    toggleTrustedDevicesLayout(it)
                }
            }
        }
    }

    private fun toggleAutoLogoutSection() {
        autoLogoutExpanded = !autoLogoutExpanded
        val autoLogoutContainer = binding.autoLogoutItem
        // Clicks are switched off for the 500 ms that the rotation and slide animations take.
        autoLogoutContainer.optionsGroup.isClickable = false
        autoLogoutContainer.optionsGroup.postDelayed({
            autoLogoutContainer.optionsGroup.isClickable = true
        }, 500)
        binding.firstRow.actionIcon.animate()
            .rotation(if (autoLogoutExpanded) -90f else 90f)
            .setDuration(500)
        binding.autoLogoutItem.autoLogoutTimeView.slideToggle(autoLogoutExpanded, 500)
    }

    private fun toggleTrustedDevicesLayout(view: View) {
        trustedDevicesExpanded = !trustedDevicesExpanded

        // Blocks repeated taps for the 500 ms the arrow rotation and list slide run.
        view.isClickable =  false
        view.postDelayed({
            view.isClickable = true
        }, 500)

        binding.icon.animate()
            .rotation(if (trustedDevicesExpanded) -90f else 90f)
            .setDuration(500)
        binding.trustedDevicesLayout.slideToggle(trustedDevicesExpanded, 500)
    }

    /**
     * Writes the flag first and then mirrors it on the switch; this programmatic change is not
     * passed to the user-only listener.
     */
    fun setBiometricEnabled(enabled: Boolean) {
        viewModel.sharedStorage.write("is_bio_metric_enabled", enabled)
        if (enabled){
            binding.switchBiometric.isChecked = true
        }else {
            binding.switchBiometric.isChecked = false
        }
    }
    /**
     * Runs a tap on the trusted devices row once their list has loaded; a list that failed to load
     * shows the generic error and is asked for again.
     */
    private fun handleErrorWithCallback(callback: () -> Unit) {
        if (viewModel.trustedDevices.value is UiState.Error) {
            showGenericErrorDialogDefault()
            viewModel.loadTrustedDevices()
        } else {
            callback()
        }
    }

    /**
     * The title uses the plural resource, e.g. 1 picks the singular form and 15 the plural one.
     * With updateViewModel the minutes are stored and the timeout alarm is restarted; without it
     * only the matching radio button is checked.
     */
    private fun setOrUpdateAutoLogoutSettings(timeInMinutes: Int, updateViewModel: Boolean) {
        binding.firstRow.setTitle(resources.getQuantityString(
            PluralIds.autoLogoutMinutes,
            timeInMinutes,
            timeInMinutes
        ))
        if (updateViewModel) {
            localStore.write("key_auto_logout_time", timeInMinutes)
            autoLogoutManager.startTimeoutAlarm(requireContext())
        } else {
            // Only a button whose tag equals timeInMinutes is checked; if none matches, the
            // selection is left unchanged.
            binding.autoLogoutItem.optionsGroup.forEach {
                (it as? GDRadioButton)?.takeIf { _ ->
                    timeInMinutes == it.tag.toString().toInt()
                }?.isChecked = true
            }
        }
    }

    private fun registerVerifyPasswordListener() {
        // Results arrive through the parent fragment manager under this request key while the view
        // exists.
        parentFragmentManager.setFragmentResultListener(
            "request_key_verify_password", viewLifecycleOwner)
        { requestKey, result ->
            if (requestKey == "request_key_verify_password") {
                // Acts only when operational_type is verify_fingerprint: "result_ok" asks for a
                // secure token, which SecureTokenObserver handles, "result_failed" and
                // "result_cancel" turn biometric login off, and any other result is ignored.
                when (result.getString("intent_extra_verify_result")) {
                    "result_ok" -> {
                        if (result.getString("operational_type") == "verify_fingerprint") {
                            val password = result.getString("intent_extra_password", "")
                            viewModel.getSecureToken()
                        }
                    }
                    "result_failed" -> {
                        if (result.getString("operational_type") == "verify_fingerprint") {
                            setBiometricEnabled(false)
                        }
                    }
                    "result_cancel" -> {
                        if (result.getString("operational_type") == "verify_fingerprint") {
                            setBiometricEnabled(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps setOnCheckedChangeListener so that block receives the button only for touch or
     * accessibility-driven changes.
     */
    private fun CompoundButton.setUserCheckedChangeListener(block: (CompoundButton) -> Unit) {
        setOnCheckedChangeListener { button, _ ->
            // React only to changes made by the user, not to programmatic ones
            if (button.isPressed || button.isAccessibilityFocused) {
                block(this)
            }
        }
    }
}
