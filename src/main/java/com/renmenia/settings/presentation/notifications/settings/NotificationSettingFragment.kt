/*
 * Edits one notification setting (push, text and email switches plus an amount picked from chips)
 * and passes the edits to NotificationSettingsViewModel to save. When the view is created, it
 * observes the setting and selectedIndex LiveData, makes the toolbar and back button save, and
 * loads the setting for the notificationType from the navigation arguments. Switches go through
 * checkEligibility. When the base class starts a prerequisites flow, a pending flag is set for
 * that feature, and onResume uses up the flag to re-check the feature. The selectedIndex value
 * then decides whether to open amount input or leave the screen.
 */
package com.renmenia.settings.presentation.notifications.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.annotation.IdRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.chip.ThemedChip
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.settings.databinding.SettingsSwitchesBinding
import com.renmenia.settings.domain.model.NewNotificationSettings
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean

class NotificationSettingFragment : BaseFeatureEligibilityFragment() {

    /**
     * Assigned in onCreateView, so onResume, saveSettings and the switch helpers must only run
     * once the view is inflated.
     */
    lateinit var binding: SettingsSwitchesBinding

    val viewModel by viewModel<NotificationSettingsViewModel>()
    private val themeModel: ThemeModel by inject()

    /**
     * Read lazily because requireArguments throws if the fragment was created without arguments.
     */
    val notificationType by lazy {
        NotificationSettingFragmentArgs.fromBundle(requireArguments()).notificationType
    }

    // Set when a prerequisites flow is started for the feature; checked again on resume
    private val pushPending = AtomicBoolean(false)
    private val emailPending = AtomicBoolean(false)
    private val smsPending = AtomicBoolean(false)

    /**
     * Can only turn the switch on, when the repository reports the feature enabled for this
     * account; a feature that is still disabled leaves the switch as it is.
     */
    private fun restoreSwitchIfDenied(key: FeatureKey, sw: CompoundButton) {
        if (featureRepository.isEnabled(
                accountIdentifier,
                key
            )
        ) {
            sw.isChecked = true
        }
    }

    /**
     * Amount sent on save: the digits of the last checked chip that contained any, or null if no
     * such chip was checked.
     */
    var digits: String? = null

    private fun onValueChecked(value: String, chip: CompoundButton, checked: Boolean) {
        if (checked.not()) {
            return
        }
        // A chip labelled "$1,500" gives "1500"; a label with no digits gives an empty string, so
        // the earlier value is kept.
        digits = value.filter { it.isDigit() }.takeIf { it.isNotEmpty() } ?: digits
        // Reported for every checked chip, including ones without digits.
        viewModel.reportNotificationEvent(value = value)

    }

    fun onError(errorState: UiState.ErrorState) = showGenericErrorDialogDefault()

    override fun startPrerequisitesFlow(
        prerequisites: List<String>,
        libraryFeatureName: FeatureKey,
        featureAllowed: () -> Unit,
        aId: String
    ) {
        // Only the three notification features are tracked; any other key starts its flow without
        // a pending flag.
        when (libraryFeatureName) {
            FeatureKey.NotificationPNS -> pushPending.set(true)
            FeatureKey.NotificationEmail -> emailPending.set(true)
            FeatureKey.NotificationSMS -> smsPending.set(true)
            else -> Unit
        }
        super.startPrerequisitesFlow(prerequisites, libraryFeatureName, featureAllowed, aId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsSwitchesBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // compareAndSet clears the flag, so each started flow is checked on one resume only. Push
        // also needs notifications allowed at system level.
        if (pushPending.compareAndSet(true, false)) {
            val context = requireContext()
            val isEnabledSettings =
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            if (isEnabledSettings) {
                restoreSwitchIfDenied(FeatureKey.NotificationPNS, binding.switchPushNotifications)
            }
        }

        if (smsPending.compareAndSet(true, false)) {
            restoreSwitchIfDenied(FeatureKey.NotificationSMS, binding.switchTextMessages)
        }

        if (emailPending.compareAndSet(true, false)) {
            restoreSwitchIfDenied(FeatureKey.NotificationEmail, binding.switchEmail)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Errors go to onError's generic dialog; successful states go to SettingObserver.
        viewModel.setting.observe(viewLifecycleOwner) { handleUiState(it, onErrorState = ::onError, onSuccess = SettingObserver(this)) }

        viewModel.selectedIndex.observe(viewLifecycleOwner) {
            // The amount-input id opens that screen for the same notificationType; any other
            // value, including -1, pops the back stack or finishes.
            when (it) {
                ViewIds.notificationDetailAmountInput -> {
                    val action =
                        ToNotificationDetailAmountInputDirections(
                            notificationType
                        )
                    findNavController().navigate(action)
                }
                else -> popBackStackOrFinish()
            }
        }


        binding.setThemeModel(themeModel)
        setupToolbar()

        // This callback is enabled while the view lifecycle lasts, so back presses save through
        // the ViewModel instead of popping directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            saveSettings(-1)
        }

        viewModel.loadNotificationSetting(notificationType)
    }

    /**
     * A hidden switch sends null for its channel, while a visible one sends its checked state.
     */
    fun saveSettings(@IdRes navigateId: Int) {
        viewModel.updateSettings(
            NewNotificationSettings(
                type = notificationType,
                amount = digits,
                isPushAvailable = binding.switchPushNotifications.takeIf { it.isVisible }?.isChecked,
                isTextMessageAvailable = binding.switchTextMessages.takeIf { it.isVisible }?.isChecked,
                isEmailAvailable = binding.switchEmail.takeIf { it.isVisible }?.isChecked
            ),
            navigateId
        )
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onSaveClicked(it) }
    }

    /**
     * Setting min and max width to the same value fixes the chip width. The generated id keeps
     * each chip's id unique.
     */
    fun createChip(context: Context, text: String, width: Int, isChecked: Boolean): ThemedChip {
        return ThemedChip(context, null).apply {
            minWidth = width
            minimumWidth = width
            maxWidth = width
            id = View.generateViewId()
            this.text = text
            setChecked(isChecked)
            setOnCheckedChangeListener { chip, checked -> onValueChecked(text, chip, checked) }
        }
    }

    /**
     * Only user-driven changes that turn the switch on reach onPermitted.
     */
    fun bindUserToggle(switch: CompoundButton, onPermitted: (CompoundButton) -> Unit) {
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onUserToggled(onPermitted, switch, buttonView, isChecked)
        }
    }

    private fun onUserToggled(
        onPermitted: (CompoundButton) -> Unit,
        switch: CompoundButton,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Programmatic changes, such as restoreSwitchIfDenied or the restricted callback
        // unchecking a switch, are neither pressed nor accessibility-focused, so they do not start
        // another eligibility check.
        val userDriven = buttonView.isPressed || buttonView.isAccessibilityFocused
        if (userDriven && isChecked) {
            onPermitted(switch)
        }
    }

    private fun onSaveClicked(view: View) {
        // The toolbar navigation icon saves with -1, the same as a back press.
        saveSettings(-1)
    }

    private fun requestFeature(key: FeatureKey, switch: CompoundButton) {
        // If the feature is restricted, the switch is turned back off. A prerequisites flow
        // instead sets the pending flag through startPrerequisitesFlow.
        checkEligibility(
            libraryFeatureName = key,
            featureRestricted = { switch.isChecked = false }
        )
    }

    fun onPushCheckChanged(switch: CompoundButton) = requestFeature(FeatureKey.NotificationPNS, switch)

    fun onEmailCheckChanged(switch: CompoundButton) = requestFeature(FeatureKey.NotificationEmail, switch)

    fun onTextCheckChanged(switch: CompoundButton) = requestFeature(FeatureKey.NotificationSMS, switch)

}
