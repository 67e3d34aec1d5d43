/*
 * Shows a verification card with an update row and a resend-code row, set up from navigation
 * arguments in onCreateView. Tapping update runs the profile-update prerequisites and then
 * rechecks email verification through the view model. The view model's screenState drives the
 * success and failure modals. Resend sends a phone code through the update-phone view model
 * inherited from the base fragment. Confirming the success modal pops back.
 */
package com.renmenia.personalinfo.presentation.personalinfo.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.featurecontrol.presentation.PrerequisitesFlowLauncher
import com.renmenia.featurecontrol.presentation.updatephone.BaseUpdatePhoneFragment
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.personalinfo.databinding.ToggleCardBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyInformationFragment : BaseUpdatePhoneFragment() {

    private val viewModel: PersonalInfoViewModel by viewModel()

    private val themeModel: ThemeModel by inject()

    /**
     * Each lazy property calls readArguments on its own, so the bundle is parsed on the first
     * access of each one. A missing phoneNumber throws even when only a flag is read.
     */
    private val emailVerified by lazy {
        readArguments().isEmailVerified
    }
    private val phoneVerified by lazy {
        readArguments().isPhoneVerified
    }
    private val phoneNumber by lazy {
        readArguments().phoneNumber
    }

    lateinit var binding: ToggleCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated here, before onViewCreated uses it; it is lateinit, so reading
        // it any earlier throws.
        binding = ToggleCardBinding.inflate(inflater, container)
        binding.setModel(themeModel)
        binding.setChecked(emailVerified)
        binding.setExpanded(phoneVerified)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView("PersonalInfo_VerifyInfo")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.screenState.observe(viewLifecycleOwner) { onStateChange(it) }
        binding.firstRowBinding.iconStart.setImageResource(ResourceIds.firstRowIcon)
        binding.secondRowBinding.iconStart.setImageResource(ResourceIds.secondRowIcon)
        setClickListeners()
    }

    // Parses the navigation arguments; phoneNumber is required, the flags default to false
    private fun readArguments(): VerifyInformationFragmentArgs {
        val bundle = requireArguments()
        // Setting the class loader lets the bundle unparcel its values with this module's classes.
        bundle.classLoader = VerifyInformationFragmentArgs::class.java.classLoader
        val emailVerified = if (bundle.containsKey("isEmailVerified")) bundle.getBoolean("isEmailVerified") else false
        val phoneVerified = if (bundle.containsKey("isPhoneVerified")) bundle.getBoolean("isPhoneVerified") else false
        // The key check and the null check are separate, so a present key that holds null still
        // throws, with its own message.
        if (!bundle.containsKey("phoneNumber")) {
            throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
        }
        val phoneNumber = bundle.getString("phoneNumber")
            ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
        return VerifyInformationFragmentArgs(phoneNumber, emailVerified, phoneVerified)
    }

    private fun onStateChange(uiState: UiState<PersonalInfoState>) {
        // Only Failure and Success states open a modal; any other state is ignored here.
        handleUiState(uiState = uiState) { state ->
            when (state) {
                is PersonalInfoState.Failure -> showFailureScreen()
                is PersonalInfoState.Success -> showSuccessScreen()
                else -> Unit
            }
        }
    }

    /**
     * A request for a new verification screen shows the same error modal as a failure.
     */
    override fun showNewVerifyScreen() = showAlertDialog()

    override fun showFailureScreen() = showAlertDialog()
    private fun showAlertDialog() {
        hideProgress()
        requireActivity().showModalResult(
            title = getString(StringRes.verifyInfoErrorTitle),
            message = getString(StringRes.verifyInfoErrorMessage)
        )
    }

    /**
     * After the profile-update event flow finishes, email verification status is checked again
     * through the view model.
     */
    override fun show2faScreen() {
        PrerequisitesFlowLauncher.startEventFlow(FlowType.PROFILE_UPDATE) {
            viewModel.checkUserEmailVerificationStatus()
        }
    }

    /**
     * Tapping the positive button returns to the previous screen.
     */
    override fun showSuccessScreen() {
        hideProgress()
        requireActivity().showModalResult(
            style = ModalStyle.ALTERNATE,
            title = getString(StringRes.verifyInfoSuccessTitle),
            buttonText = getString(StringRes.successPositiveButton),
            primaryCallback = { findNavController().popBackStack() }
        )
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
    }

    private fun setClickListeners() {
        binding.apply {
            firstRowBinding.root.setOnClickListener(::onUpdateClick)
            secondRowBinding.root.setOnClickListener(::onResendClick)
        }
    }

    /**
     * Unlike show2faScreen, this runs the prerequisites with the profile-update message before
     * rechecking email verification.
     */
    private fun onUpdateClick(view: View) {
        PrerequisitesFlowLauncher.startEventPrerequisites(FlowType.PROFILE_UPDATE, StringRes.profileUpdateFlowMessage) {
            viewModel.checkUserEmailVerificationStatus()
        }
    }

    private fun onResendClick(view: View) {
        // Sends the code to the number from the arguments through the inherited update-phone view
        // model; a null number sends nothing.
        phoneNumber?.let(updatePhoneViewModel::sendCodeForPhoneVerification)
    }

    /**
     * Both the toolbar back icon and the success modal's button pop the back stack.
     */
    private fun onBackClick(view: View) =
        findNavController()
            .popBackStack()
}
