/*
 * Drives a screen that sends a one-time code to a phone number or email and then checks the code
 * the user types. On first load it asks the view model to send a code. The view model's two
 * LiveData results come back through ViewStateObserver and VerifyStateObserver, which are handed
 * this fragment. Failures end in showErrorState, which maps error codes to inline errors or
 * modals. Success shows a result modal, while failure closes the prerequisite step in
 * PrerequisitesActivity. mfaType "1" takes the phone path; most branches treat any other value as
 * email.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renmenia.commonapi.domain.model.account.PaymentAccountInfo
import com.renmenia.commonapi.domain.model.auth.request.SendCodeRequest
import com.renmenia.commonapi.domain.model.auth.request.VerifyCodeRequest
import com.renmenia.commonui.components.VerificationCodeIntegralInputBox
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.components.toolbar.ToolbarParams
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.core.extentions.PhoneFormat
import com.renmenia.core.extentions.formatPhone
import com.renmenia.core.extentions.getDeviceName
import com.renmenia.core.extentions.maskEmail
import com.renmenia.core.extentions.maskPhone
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.databinding.Verify2FACodeBinding
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.featurecontrol.domain.model.RequiredAction
import com.renmenia.featurecontrol.event.Login2FASendCodeReportEvent
import com.renmenia.featurecontrol.event.Login2FAVerifyCodeMinuteReportingEvent
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.prerequisites.PrerequisitesActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class Verify2FACodeFragment : BaseFeatureEligibilityFragment() {
    private val themeModel: ThemeModel by inject()
    val viewModel: Verify2FACodeViewModel by viewModel()
    /**
     * Only read through isInitialLoad, which is open so a subclass can return false to skip
     * sending a code on view creation.
     */
    private var initialLoad = true

    open val isInitialLoad: Boolean
        get() = initialLoad

    /**
     * Reads a string resource ID from the arguments; it is empty only when there is no arguments
     * bundle.
     */
    private val title: String by lazy { arguments?.getInt("mfa_title")?.let { getString(it) } ?: "" }
    internal val mfaType: String by lazy { arguments?.getString("mfa_type") ?: "1" }
    internal val newPhone: String by lazy { arguments?.getString("mfa_new_phone") ?: "" }
    internal val newEmail: String by lazy { arguments?.getString("mfa_new_email") ?: "" }
    internal val userIdLogin: String by lazy { arguments?.getString("user_id_login") ?: "" }
    internal val isSwitchUser: Boolean by lazy { arguments?.getBoolean("is_switch_user") ?: false }
    internal val mfaEventType: FlowType by lazy {
        // If no FlowType key equals the stored int, or there are no arguments, the flow falls back
        // to FlowType.UNKNOWN.
        val flowKey = arguments?.getInt("mfa_event_type")
        FlowType.values().find { it.key == flowKey } ?: FlowType.UNKNOWN
    }

    lateinit var binding: Verify2FACodeBinding
    /**
     * Holds the masked "code sent to" text built in onViewCreated.
     */
    val verificationMessage = MutableLiveData<String>()
    /**
     * Becomes true only when isCodeValid passes for the latest typed code.
     */
    val codeValid = MutableLiveData(false)
    var rememberMe = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A later load does not send a new code; it restores the contact identifier from the
        // arguments, so verification can still match the code sent earlier.
        if (isInitialLoad) {
            requestCode()
        } else {
            val identifier = arguments?.getString("contact_verification_identifier")
            if (!identifier.isNullOrBlank()) viewModel.contactIdentifier = identifier
        }

        setupToolbar()
        binding.agreeCheckBox.isChecked = true

        // Remember-me is offered only outside profile updates and while it is not already stored as checked
        val shouldShowRememberMe = mfaEventType != FlowType.PROFILE_UPDATE &&
                !((viewModel.sharedStorage.read(Boolean::class, "is_remember_me_checked", true) as? Boolean) ?: true)
        if (shouldShowRememberMe) {
            binding.agreeCheckBox.visibility = View.VISIBLE
        } else {
            binding.agreeCheckBox.visibility = View.GONE
        }

        // Phone text is formatted with parentheses before masking; any mfaType other than "1" or
        // "2" leaves verificationMessage unset.
        if (mfaType == "1") {
            verificationMessage.postValue(
                getString(
                    R.string.gd_sdk_fc_login_2fa_mfa,
                    resolvePhone().formatPhone(PhoneFormat.PARENTHESIS).maskPhone()
                )
            )
        } else if (mfaType == "2") {
            verificationMessage.postValue(getString(R.string.gd_sdk_fc_login_2fa_mfa, resolveEmail().maskEmail()))
        }

        // Both observers get this fragment, so result handling can call back into showErrorState,
        // handleVerifyResult and finishPrerequisites.
        viewModel.sendCodeResultLiveData.observe(viewLifecycleOwner, Observer(ViewStateObserver(this)))
        viewModel.verifyCodeResultLiveData.observe(viewLifecycleOwner, Observer(VerifyStateObserver(this)))

        setupCodeInput()

        binding.subtitleText.setButtonClassName()
    }

    override fun onResume() {
        super.onResume()
        // The first event name is used for the page view; the second is used by the success modal
        // in handleVerifyResult.
        viewModel.trackPageView(viewModel.getEventNames(mfaType).first)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Verify2FACodeBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        binding.fragment = this
        // Lets LiveData used in the layout's binding expressions follow the view lifecycle instead
        // of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun resolvePhone(): String {
        // Lookup order is the new-phone argument, then a stored String under "cell_phone", then
        // the number of a stored PaymentAccountInfo under the same key. The result is empty if all
        // are missing.
        return newPhone.ifBlank {
            val fromShared = (localStore.read(String::class, "cell_phone", null) as? String).orEmpty()
            fromShared.ifBlank {
                (localStore.read(PaymentAccountInfo::class, "cell_phone", null) as? PaymentAccountInfo)?.number.orEmpty()
            }
        }
    }

    private fun resolveEmail(): String {
        // A new-email argument takes priority over the stored address; the result is empty when
        // neither exists.
        return newEmail.ifBlank {
            (localStore.read(String::class, "email_address", null) as? String).orEmpty()
        }
    }

    private fun setupCodeInput() {
        binding.codeInput.inputCallBack = object : VerificationCodeIntegralInputBox.OnCodeChangeListener {
            override fun onCodeChanged(code: String) {
                // Runs on every edit, so the valid flag tracks the current input rather than only
                // the final code.
                codeValid.postValue(isCodeValid(code))
            }
        }
        binding.subtitleText.setOnClickListener { onResendClick(it) }
    }

    /**
     * newCode is true only for a resend and is passed through unchanged to the view model.
     */
    private fun requestCode(newCode: Boolean = false) {
        if (mfaType == "1") {
            val verifyCodeRequest = SendCodeRequest(
                mobilePhone = resolvePhone(),
                contactType = mfaType,
                eventTypeKey = mfaEventType.key
            )
            // When no phone can be resolved, nothing is sent and the view model is not called.
            if (verifyCodeRequest.mobilePhone.isNotEmpty()) {
                viewModel.sendCode(verifyCodeRequest, newCode)
            }
        } else {
            val verifyCodeRequest = SendCodeRequest(
                contactType = mfaType,
                eventTypeKey = mfaEventType.key,
                email = resolveEmail()
            )
            // Any mfaType other than "1" uses the email path, and an empty email skips sending in
            // the same way.
            if (verifyCodeRequest.email.isNotEmpty()) {
                viewModel.sendCode(verifyCodeRequest, newCode)
            }
        }
    }

    fun submitVerification(code: String, agree: Boolean) {
        // Stores "true" or "false" from the visible checkbox, or "unavailable" when onViewCreated
        // hid it.
        viewModel.rememberMe =
            if (binding.agreeCheckBox.isVisible) binding.agreeCheckBox.isChecked.toString() else "unavailable"
        // Counts as a contact update either in the profile-update flow or whenever a new phone was
        // passed in, even outside that flow.
        val isContactUpdate = mfaEventType == FlowType.PROFILE_UPDATE || newPhone.length > 0
        val verifyCodeRequest = VerifyCodeRequest(
            contactType = mfaType,
            eventTypeKey = mfaEventType.key,
            verificationCode = code,
            rememberMe = agree,
            updatePhoneOnSuccess = isContactUpdate,
            deviceName = requireContext().getDeviceName(),
            isResend = rememberMe
        )
        if (mfaType == "1") verifyCodeRequest.mobilePhone = resolvePhone()
        else verifyCodeRequest.email = resolveEmail()
        // The identifier comes from the send step or from the arguments restored on a later load;
        // verification needs it to match the sent code.
        verifyCodeRequest.contactVerificationIdentifier = viewModel.contactIdentifier

        viewModel.verifyCode(verifyCodeRequest)
    }

    private fun isCodeValid(code: String): Boolean {
        // A code is accepted only after a contact identifier exists, so typing before a code has
        // been sent keeps codeValid false.
        return !TextUtils.isEmpty(code) && viewModel.contactIdentifier.isNotEmpty()
    }

    private fun onResendClick(view: View?) {
        // The count is kept on the view model so it survives beyond this handler.
        viewModel.resendCount.incrementAndGet()
        viewModel.trackEvent(
            Login2FASendCodeReportEvent("MFA_NewCodeSent").apply {
                flow = viewModel.getFlowName(mfaEventType.key)
                receivedType = viewModel.getReceivedTypeName(mfaType)
            }
        )
        // Clears the old digits before the new code is requested, so stale input is not submitted
        // against it.
        binding.codeInput.binding.editText.setText("")
        requestCode(newCode = true)
    }

    private fun onNavigationClick(view: View?) {
        // Hides the keyboard before the back stack pops, so it is not left open over the previous
        // screen.
        binding.codeInput.hideKeyboard()
        popBackStackOrFinish()
    }

    private fun setupToolbar() {
        binding.toolbar.params = ToolbarParams(title)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    fun showErrorState(errorState: UiState.ErrorState) {
        val errorCode = errorState.errorResponse.getFirstErrorCode()
        if (mfaType == "1") {
            // Failure is reported with the new phone or email argument, which may be empty when
            // the stored contact was used.
            viewModel.reportPhoneVerification(newPhone, "failed", errorCode, mfaEventType)
        } else if (mfaType == "2") {
            viewModel.reportEmailVerification(newEmail, "failed", errorCode, mfaEventType)
        }

        when {
            // The when takes the first matching branch, so a response carrying several of these
            // codes is handled by the earliest one listed.
            errorState.containsErrorCode(40210) -> {
                val errorMessage = R.string.gd_sdk_fc_login_2fa_invalid_code

                // The input stays on screen and is marked invalid, submit is disabled, and the
                // keyboard reopens so the user can retype.
                binding.codeInput.valid = false
                binding.codeInput.updateStyle(false)
                binding.errorText.setText(errorMessage)
                binding.errorText.isVisible = true
                binding.submitButton.isEnabled = false
                binding.codeInput.showKeyboard()
            }

            errorState.containsErrorCode(40215) -> {
                showModal(
                    message = getString(R.string.gd_sdk_fc_login_2fa_error_40215),
                    positiveButtonCallback = Verify2FARetryAction(this)
                )
            }

            // Both codes show a wait modal and also send a separate tracking event with the flow
            // and received-type names.
            errorState.containsErrorCode(40211, 40223) -> {
                showModal(
                    icon = ModalIcon.WAIT,
                    title = getString(R.string.gd_sdk_fc_login_2fa_code_limit),
                    pageViewEventName = "CodeLimit"
                )

                viewModel.trackEvent(
                    Login2FAVerifyCodeMinuteReportingEvent().apply {
                        flow = viewModel.getFlowName(mfaEventType.key)
                        receivedType = viewModel.getReceivedTypeName(mfaType)
                    }
                )
            }

            errorState.containsErrorCode(40214) -> {
                showModal(message = getString(R.string.gd_sdk_fc_login_2fa_error_40214))
            }

            // The modal's positive button triggers Verify2FAResendAction with this fragment.
            errorState.containsErrorCode(40212, 40224) -> {
                showModal(
                    message = getString(R.string.gd_sdk_fc_login_2fa_error_40212),
                    positiveButtonCallback = Verify2FAResendAction(this)
                )
            }

            // The modal's positive button triggers Verify2FACancelAction with this fragment.
            errorState.containsErrorCode(40271) -> {
                showModal(
                    message = getString(R.string.gd_sdk_fc_login_2fa_error_40271),
                    positiveButtonCallback = Verify2FACancelAction(this)
                )
            }

            else -> showGenericErrorDialog(null)
        }
    }

    /**
     * The success path hides progress before the modal opens; the modal's primary button is
     * handled by ResendHandler.
     */
    open fun handleVerifyResult(success: Boolean) {
        if (success) {
            hideProgress()
            val activity = requireActivity()
            val message = getString(
                if (mfaType == "1") R.string.gd_sdk_fc_mobile_verified else R.string.gd_sdk_fc_email_verified
            )
            val eventName = viewModel.getEventNames(mfaType).second
            val positiveButton = getString(R.string.gd_sdk_fc_verified_button)
            activity.showModalResult(
                style = ModalStyle.ALTERNATE,
                message = message,
                pageViewEventName = eventName,
                buttonText = positiveButton,
                primaryCallback = ResendHandler(this)
            )
        } else {
            // A failed verification skips the modal and reports the prerequisite as not completed.
            finishPrerequisites(false)
        }
    }

    fun finishPrerequisites(success: Boolean) {
        // mfaType "1" maps to VERIFY_MOBILE and every other value to VERIFY_EMAIL.
        val requiredAction =
            if (mfaType == "1") RequiredAction.VERIFY_MOBILE else RequiredAction.VERIFY_EMAIL
        // The host must be a PrerequisitesActivity; any other activity makes the cast throw
        // ClassCastException.
        if (success) (this.activity as PrerequisitesActivity).completePrerequisite(true, requiredAction.type)
        else (this.activity as PrerequisitesActivity).completePrerequisite(false, requiredAction.type)
    }
}
