/*
 * Shows a list of candidate addresses and submits the one the user picks once they have
 * re-authenticated. onViewCreated binds the list from the fragment arguments and starts observing
 * the verification state, the password-check result and the confirm-password fragment result. The
 * verify button leads either to a biometric prompt or to the confirm-password screen. Submission
 * reads the adapter's selected row and launches an update coroutine against the view model state.
 * Failures are tracked in analytics and shown in a modal whose title and body both switch on the
 * address fraud error code.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.databinding.RecyclerListBinding
import com.renmenia.featurecontrol.domain.model.VerifyAddressListModel
import com.renmenia.featurecontrol.domain.model.RequiredAction
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.prerequisites.PrerequisitesActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordViewModel
import com.renmenia.userauthvalidation.utils.BiometricLoginManager
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

internal open class VerifyAddressFragment : BaseFeatureEligibilityFragment() {
    /**
     * A navigation destination id, not a layout; finishFlow pops back to and including this
     * destination.
     */
    open val layoutResId: Int
        get() = R.id.verifyAddressFragment

    open val isBackEnabled: Boolean = true

    internal val viewModel: VerifyAddressViewModel by viewModel()

    open var screenTag: String = ""

    internal lateinit var binding: RecyclerListBinding

    private val themeModel: ThemeModel by lazy { getKoin().get() }

    private val adapter: VerifyAddressAdapter by lazy { VerifyAddressAdapter(themeModel, OnItemSelectedReference(this)) }

    /**
     * Read on first access, which is in submitVerification; missing arguments or a missing key
     * throw UnsupportedOperationException there.
     */
    open val userIdentifier: String by lazy {
        arguments?.getString(USER_IDENTIFIER_EXTRA)
            ?: throw UnsupportedOperationException("Must provide user identifier")
    }

    /**
     * First read in setupViews, so a missing list throws as soon as the view is created.
     */
    open val addressListModel: VerifyAddressListModel by lazy {
        arguments?.getParcelable<VerifyAddressListModel>(VERIFY_ADDRESS_LIST_EXTRA)
            ?: throw UnsupportedOperationException("Must provide verify address list")
    }

    /**
     * Holds the Lazy delegate itself; the view model is resolved on the first .value call in
     * onViewCreated.
     */
    internal val userAuthViewModel: Lazy<ConfirmPasswordViewModel> = viewModel()

    private val userAuthValidator: BiometricLoginManager by lazy {
        getKoin().get()
    }

    open var eventName: String = ""
    protected var isFirstAttempt: Boolean = true

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater, container)
        return binding.root
    }

    final override fun onDestroyView() {
        // The adapter is a fragment-level lazy and outlives the view, so it is detached here and
        // re-attached in setupViews when the view is recreated.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setTheme(themeModel)
        setupViews()
        viewModel.state.observe(viewLifecycleOwner, RenderStateHandler(this))
        userAuthViewModel.value.result.observe(viewLifecycleOwner, HandleStateChange(this))
        binding.titleText.setButtonClassName()
        // Registered with the fragment as lifecycle owner; a later registration for the same key
        // replaces the earlier one, so repeated view creation leaves one listener.
        observeConfirmPassword()
    }

    private fun onToolbarNavClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun onPasswordConfirmResult(requestKey: String, bundle: Bundle) {
        // A missing key reads as false, so only an explicit success flag submits; anything else is
        // ignored.
        if (bundle.getBoolean(IS_PASSWORD_CONFIRM_SUCCESSFUL)) {
            submitVerification()
        }
    }

    private fun onCancelClick(view: View) {
        finishFlow(false)
    }

    fun showErrorState(errorState: UiState.ErrorState) {
        showError(errorState)
    }

    private fun showError(errorState: UiState.ErrorState) {
        val eventMessage = errorState.errorResponse.message
        // eventName is empty unless a subclass or caller sets it before an error arrives.
        viewModel.analytics.trackEvent("ChangeAddress", eventName, "failed", eventMessage)
        val errorMessage = getErrorMessage(errorState)
        showErrorModal(errorState, errorMessage)
    }

    private fun getErrorMessage(state: UiState.ErrorState): String =
        if (state.containsErrorCode(ADDRESS_FRAUD_ERROR_CODE)) {
            getString(R.string.change_address_fraud)
        } else {
            getString(R.string.generic_error_msg_message)
        }

    open fun setupViews() {
        setupToolbar()
        binding.recyclerView.adapter = adapter
        // Set after the adapter is attached, so the list shows the addresses from the arguments.
        adapter.addresses = addressListModel.addressList
        binding.onRefresh()
        binding.onDismiss()
        binding.actionButton.setOnClickListener(::onVerifyClick)
        // The title view doubles as the cancel control and reports failure through
        // finishFlow(false).
        binding.titleText.setOnClickListener(::onCancelClick)
    }

    private fun onVerifyClick(view: View) {
        // With no attached context, biometrics count as disabled and the user is sent to the
        // password screen.
        val isBiometricLoginEnabled = context?.let { userAuthValidator.isBiometricLoginEnabled(it) } ?: false
        // Biometric users confirm with a prompt; everyone else goes to the password screen.
        if (isBiometricLoginEnabled) {
            userAuthValidator.showPrompt(
                fragment = this,
                failedAction = ImeDoneHandler(this),
                successAction = SecureTokenHandler(this),
                tooManyAttempts = true
            )
        } else {
            navigateToNext()
        }
    }

    private fun observeConfirmPassword() {
        parentFragmentManager.setFragmentResultListener(
            CONFIRM_PASSWORD_REQUEST_KEY,
            this,
            ::onPasswordConfirmResult
        )
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onToolbarNavClick)
    }

    private fun submitVerification() {
        // selectedPosition must be a valid index into addresses; there is no bounds check, so an
        // out-of-range position throws here.
        val selectedAddress = adapter.addresses[adapter.selectedPosition]
        // Passes the same state LiveData that RenderStateHandler observes in onViewCreated.
        viewModel.launchWithLiveData(
            UpdateAddressCoroutine(viewModel, userIdentifier, selectedAddress.toVerifyAddressRequest()),
            viewModel.state
        )
    }

    /**
     * A second entry point into the same submission as a successful password result.
     */
    internal fun onPasswordConfirmed() {
        submitVerification()
    }

    // Reports the result to the prerequisites host, or pops this flow when shown on its own.
    open fun finishFlow(isSuccess: Boolean) {
        (activity as? PrerequisitesActivity)
            ?.completePrerequisite(
                isSuccess,
                RequiredAction.CHANGE_ADDRESS.type
            ) ?: findNavController().popBackStack(layoutResId, true)
    }

    /**
     * The listener set in observeConfirmPassword waits for the outcome under
     * CONFIRM_PASSWORD_REQUEST_KEY.
     */
    open fun navigateToNext() {
        findNavController().navigate(R.id.confirmPasswordFragment, null)
    }

    private fun showErrorModal(errorState: UiState.ErrorState, errorMessage: String) {
        val title = if (errorState.containsErrorCode(ADDRESS_FRAUD_ERROR_CODE)) {
            getString(R.string.change_address_fraud_title)
        } else {
            getString(R.string.generic_error_msg_title)
        }
        showModal(
            title = title,
            message = errorMessage
        )
    }

    /**
     * By default this gives an error-styled modal with an OK button and no callback. The style,
     * callback and attempt flag all go to ModalDismissAction.
     */
    internal fun showModal(
        title: String? = null,
        message: String? = null,
        secondaryText: String? = null,
        confirmText: String = getString(R.string.ok),
        icon: ModalStyle = ModalStyle.ERROR,
        isFirstAttempt: Boolean = true,
        onDone: (() -> Unit)? = null
    ) {
        requireActivity().showModalResult(
            style = icon,
            title = title,
            message = message,
            subMessage = secondaryText,
            buttonText = confirmText,
            primaryCallback = ModalDismissAction(this, onDone, isFirstAttempt, icon)
        )
    }

    /**
     * Refreshes the card account first. After the restriction flow completes, any remaining error
     * is routed to ShowConfirmDialog, which receives onDone.
     */
    open fun ensurePrerequisites(onDone: () -> Unit) {
        refreshCardAccount()
        showRestrictionFlow(onComplete = {
            handleError(handleOtherError = ShowConfirmDialog(this, onDone))
        })
    }

    private companion object {
        /**
         * These argument keys must match the keys callers put in the fragment's arguments bundle.
         */
        private const val USER_IDENTIFIER_EXTRA = "userIdentifier"
        private const val VERIFY_ADDRESS_LIST_EXTRA = "verifyAddressListModel"
        private const val CONFIRM_PASSWORD_REQUEST_KEY = "CONFIRM_PASSWORD_REQUEST_KEY"
        /**
         * The boolean key read from the confirm-password result bundle.
         */
        private const val IS_PASSWORD_CONFIRM_SUCCESSFUL = "IS_PASSWORD_CONFIRM_SUCCESSFUL"
        private const val ADDRESS_FRAUD_ERROR_CODE = 70352
    }
}
