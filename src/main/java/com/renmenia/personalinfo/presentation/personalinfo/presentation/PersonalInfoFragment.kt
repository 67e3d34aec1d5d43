/*
 * Shows the user's personal details screen and routes edits of email, phone, address and name,
 * gating most of them by a stored retail card status and by feature eligibility checks. On view
 * creation it observes the view model's profile through an error-handling adapter and then
 * requests the profile, while bindUserProfile turns the email and phone verification flags into an
 * info banner. Tapping the banner runs onVerifyClick, which picks a verification action from the
 * same flags. The success and two-factor callbacks from the base class reload the profile, so the
 * banner reflects the updated state.
 */
package com.renmenia.personalinfo.presentation.personalinfo.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.commonapi.domain.model.featurecontrol.PersoStatus
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.BaseFragmentObserverAdapter
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.stripNonDigits
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.featurecontrol.presentation.NoOpUnitAction
import com.renmenia.featurecontrol.presentation.PrerequisitesFlowLauncher
import com.renmenia.featurecontrol.presentation.updatephone.BaseUpdatePhoneFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.personalinfo.databinding.PersonalInfoBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalInfoFragment : BaseUpdatePhoneFragment() {

    lateinit var binding: PersonalInfoBinding

    val viewModel by viewModel<PersonalInfoViewModel>()
    val themeModel by inject<ThemeModel>()

    /**
     * Read once on first use; a missing value yields NotApplicable, while a stored string that is
     * not an enum constant name makes valueOf throw.
     */
    private val retailCardStatus: PersoStatus by lazy {
        val tokenStatus = localStore.read(String::class, "retail_card_status", null) as? String
        tokenStatus?.let { PersoStatus.valueOf(it) } ?: PersoStatus.NotApplicable
    }

    /**
     * Shows a generic error dialog for any error state.
     */
    public override fun showError(errorState: UiState.Error) {
        showGenericErrorDialogDefault()
    }

    /**
     * Progress is hidden before the modal; showNewVerifyScreen and showFailureScreen both end
     * here.
     */
    private fun showErrorDialog() {
        hideProgress()
        requireActivity().showModalResult(
            title = getString(StringRes.personalInfoErrorTitle),
            message = getString(StringRes.personalInfoErrorMessage)
        )
    }

    private fun setupClickListeners() {
        setupToolbar()

        binding.emailRow.root.setOnClickListener { onEmailClick(it) }
        binding.phoneRow.root.setOnClickListener { onPhoneClick(it) }
        binding.addressRow.root.setOnClickListener { onAddressClick(it) }
        binding.nameText.setOnClickListener { onNavigationClick(it) }
    }

    private fun showMultipleCardsDialog() {
        showModal(
            title = getString(StringRes.multipleCardsTitle),
            message = getString(StringRes.multipleCardsMessage),
            icon = ModalIcon.MULTIPLE_CARDS,
            positiveButtonText = getString(StringRes.ok)
        )
    }

    /**
     * NPNR status always stops here with the multiple cards dialog, so the eligibility check and
     * the action never run for it.
     */
    private fun requireFeature(
        libraryFeatureName: FeatureKey,
        function: () -> Unit
    ) {
        if (retailCardStatus == PersoStatus.NPNR) {
            showMultipleCardsDialog()
        } else {
            checkEligibility(libraryFeatureName, featureAllowed = function)
        }
    }

    /**
     * Uses the same gate as requireFeature. The email and phone clicks nest requireFeature inside
     * this, so for them the status and eligibility checks for the same key run twice before
     * navigating.
     */
    fun checkFeatureAllowed(
        libraryFeatureName: FeatureKey,
        featureAllowed: () -> Unit
    ) {
        if (retailCardStatus == PersoStatus.NPNR) {
            showMultipleCardsDialog()
        } else {
            checkEligibility(libraryFeatureName) {
                featureAllowed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PersonalInfoBinding.inflate(inflater, container)
        binding.setThemeModel(themeModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from an edit screen logs another page view.
        viewModel.trackPageView("PersonalInfo_Dashboard")
        binding.avatar.showAvatar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the observer is removed with the view; it is attached
        // before loadProfileData is called below.
        viewModel.profile.observe(
            viewLifecycleOwner,
            BaseFragmentObserverAdapter(ProfileErrorHandler(this))
        )

        setupClickListeners()
        viewModel.loadProfileData()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View?) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun onEmailClick(view: View?) {
        checkFeatureAllowed(FeatureKey.UpdateEmailAddress) {
            requireFeature(FeatureKey.UpdateEmailAddress, NavigateToEmailUpdateAction(this))
        }
    }

    private fun onPhoneClick(view: View?) {
        checkFeatureAllowed(FeatureKey.UpdateMobilePhone) {
            requireFeature(FeatureKey.UpdateMobilePhone, NavigateToPhoneUpdateAction(this))
        }
    }

    /**
     * Only the eligibility gate applies here, without the nested requireFeature check.
     */
    private fun onAddressClick(view: View?) {
        checkFeatureAllowed(FeatureKey.UpdateAddress) {
            findNavController().navigate(ActionOnlyNavDirections(ViewIds.showUpdateAddress))
        }
    }

    private fun onNavigationClick(view: View?) {
        findNavController().navigate(ViewIds.showChangeName)
    }

    /**
     * Chooses an action from the two verification flags; when both are verified, none of the
     * branches matches and nothing happens.
     */
    private fun onVerifyClick(
        userProfileResponse: UserProfileResponse,
        isEmailVerified: Boolean,
        isPhoneVerified: Boolean,
        view: View?
    ) {
        // Digits-only form of the default phone number
        userProfileResponse.phoneNumbers
            ?.firstOrNull { it.isDefault == true && !it.number.isNullOrEmpty() }?.number?.let {
                it.stripNonDigits()
            }
            .let { phoneNumber ->
                if (!isEmailVerified && !isPhoneVerified) {
                    if (retailCardStatus != PersoStatus.NPNR) {
                        val affectedFeatures = listOf(
                            FeatureKey.UpdateMobilePhone,
                            FeatureKey.UpdateEmailAddress
                        )
                        // With no usable phone number, this action gets an empty string.
                        val sendAction = NavigateToVerifyPhoneAction(this, phoneNumber.orEmpty())

                        // A feature counts as disabled only when its control exists and eligible
                        // is false; for example, if the phone control is eligible and the email
                        // control has eligible false, UpdateEmailAddress is picked, and if both
                        // controls are null nothing is picked.
                        val disabledFeature = affectedFeatures.firstOrNull { feature ->
                            val eligibility = featureRepository.getFeatureControl(
                                accountIdentifier,
                                feature.name
                            )
                            eligibility?.eligible == false
                        }
                        // A disabled feature sends the action through checkFeatureEligible with a
                        // no-op fallback; otherwise it is invoked at once.
                        disabledFeature?.let { feature ->
                            checkFeatureEligible(
                                feature,
                                sendAction,
                                NoOpUnitAction
                            )
                        } ?: sendAction.invoke()
                    } else {
                        showMultipleCardsDialog()
                    }
                } else if (!isEmailVerified) {
                    requireFeature(FeatureKey.UpdateEmailAddress, ProfileUpdateClickAction(this))
                } else if (!isPhoneVerified) {
                    // phoneNumber may be null here when no default phone is present.
                    requireFeature(FeatureKey.UpdateMobilePhone, SendCodeAction(phoneNumber, this))
                }
            }
    }

    override fun showSuccessScreen() {
        hideProgress()
        requireActivity().showModalResult(
            style = ModalStyle.ALTERNATE,
            title = getString(StringRes.profileUpdatedTitle),
            buttonText = getString(StringRes.done),
            primaryCallback = { viewModel.loadProfileData() }
        )
    }

    override fun showNewVerifyScreen() {
        showErrorDialog()
    }

    override fun showFailureScreen() {
        showErrorDialog()
    }

    override fun show2faScreen() {
        // Reloads only when the prerequisites flow reports success.
        PrerequisitesFlowLauncher.startEventFlow(FlowType.PROFILE_UPDATE) { success ->
            if (success) viewModel.loadProfileData()
        }
    }

    fun bindUserProfile(userProfileResponse: UserProfileResponse) {
        // A null email or null flag counts as unverified, because only an exact true passes.
        val isEmailVerified = userProfileResponse.email?.isVerified == true
        val isPhoneVerified = userProfileResponse.findPrimaryPhone()?.isVerified == true

        // The order sets precedence; for example, an unverified email with a verified phone gives
        // verifyEmail, and both verified gives null, which hides the banner.
        val infoTextResId = when {
            !isEmailVerified && !isPhoneVerified -> StringRes.verifyEmailAndPhone
            !isEmailVerified -> StringRes.verifyEmail
            !isPhoneVerified -> StringRes.verifyPhone
            else -> null
        }
        infoTextResId?.let { binding.phoneText.setText(it) }
        // With no banner the toolbar gets elevation 10, and with a banner it gets 0.
        val toolbarElevation = if (infoTextResId == null) 10 else 0
        binding.toolbar.setElevationPixels(toolbarElevation)

        binding.infoContainer.visibility = if (infoTextResId == null) View.GONE else View.VISIBLE
        // Set on every bind, even when hidden, so the click always uses the latest profile and
        // flags.
        binding.infoContainer.setOnClickListener {
            onVerifyClick(
                userProfileResponse,
                isEmailVerified,
                isPhoneVerified,
                it
            )
        }
    }
}
