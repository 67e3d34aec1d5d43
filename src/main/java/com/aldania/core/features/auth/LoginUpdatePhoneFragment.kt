/*
 * Lets the user enter a new phone number, runs a personal or business phone update through the
 * view model, and routes the user according to the numeric result. Arguments read in onCreate set
 * the starting number, the destination string and the view model's isSubmitEnabled flag. The
 * destination picks which update call is launched and whether errorEvent or resultEvent is
 * observed. Pressing submit, or a password-verification fragment result, calls launchPhoneUpdate,
 * and the observed event feeds handleUpdatePhoneResult, which shows a message or dialog or
 * navigates to verification or a result screen. The binding is inflated in onCreateView, and
 * onViewCreated and observeViewModel rely on it already existing.
 */
package com.aldania.core.features.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.basecomponent.ErrorDialogExtra
import com.aldania.baseuilib.basecomponent.showSuccessMessage
import com.aldania.core.features.auth.viewmodel.LoginUpdatePhoneViewModel
import com.aldania.go2bank.R
import databinding.FragmentLoginUpdatePhoneBinding
import dialog.ProgressDialogHelper
import cashback.CashbackResult as Event
import format.PhoneFormatter
import com.aldania.baseuilib.basecomponent.BaseViewModelFragment
import screens.NavigateToResultDirection
import text.PhoneTextWatcher
import theme.ThemeManager
import util.ArgumentsUtil
import util.NavControllerHelper

class LoginUpdatePhoneFragment : BaseViewModelFragment<LoginUpdatePhoneViewModel>() {
    val phoneNumberExtraKey = "intent_extra_phone_number"

    /**
     * Copy of the number from the arguments, kept apart from phoneNumber, which the text callback
     * overwrites on every edit.
     */
    var initialPhoneNumber: String = ""
    var phoneNumber: String = ""

    /**
     * Stays empty unless the navigation args supply a value; when empty, no result event is
     * observed and launchPhoneUpdate takes the personal path.
     */
    var destination: String = ""

    lateinit var updatePhoneBinding: FragmentLoginUpdatePhoneBinding

    companion object {
        const val INITIAL_STEP = 0
    }

    override fun getViewModelClass(): Class<LoginUpdatePhoneViewModel> = LoginUpdatePhoneViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            getViewModel().isSubmitEnabled.postValue(bundle.getBoolean("updatePhoneFromLogin", true))
            phoneNumber = bundle.getString("updatePhoneNumber", "")
            initialPhoneNumber = phoneNumber
            LoginUpdatePhoneFragmentArgs.fromBundle(bundle).destination?.let {
                destination = it
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        updatePhoneBinding = FragmentLoginUpdatePhoneBinding.inflate(inflater, container,
            false)
        updatePhoneBinding.lifecycleOwner = viewLifecycleOwner
        updatePhoneBinding.theme = ThemeManager.theme.value
        updatePhoneBinding.viewModel = getViewModel()
        updatePhoneBinding.fragment = this
        // Keeps phoneNumber in step with the field on every change, so later normalization uses
        // what the user typed.
        updatePhoneBinding.phoneInput.textChangedCallback = {
            phoneNumber = updatePhoneBinding.phoneInput.originEditText.text.toString()
        }
        return updatePhoneBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updatePhoneBinding.submitButton.setOnClickListener { launchPhoneUpdate() }
        if (phoneNumber.isNotEmpty()) {
            getViewModel().phoneNumber.postValue(phoneNumber)
            if (destination == "DESTINATION_RETURN_BUSINESS") {
                getViewModel().phoneNumber.postValue(phoneNumber)
            }
        }
    }

    override fun observeViewModel() {
        updatePhoneBinding.phoneInput.originEditText.addTextChangedListener(PhoneTextWatcher())
        // Only the two known destination values subscribe to an event; any other value, including
        // empty, leaves update results unhandled.
        when(destination) {
            "DESTINATION_RETURN_PERSONAL" ->
                getViewModel().errorEvent.observe(viewLifecycleOwner) { event ->
                    event.getContentIfNotHandled()?.let { handleUpdatePhoneResult(it) }
                }
            "DESTINATION_RETURN_BUSINESS" ->
                getViewModel().resultEvent.observe(viewLifecycleOwner) { event ->
                    event.getContentIfNotHandled()?.let { handleUpdatePhoneResult(it) }
                }
        }

        // When the password-verification screen posts a result under this key, the update runs
        // again with the current destination, without another submit press.
        parentFragmentManager.setFragmentResultListener("request_key_verify_password", viewLifecycleOwner) { _, _ ->
            launchPhoneUpdate()
        }
    }

    /**
     * Re-reads the field so the number sent on matches what is shown; codes outside 0..5, such as
     * -1, match no branch and do nothing.
     */
    fun handleUpdatePhoneResult(result: Int) {
        phoneNumber = updatePhoneBinding.phoneInput.originEditText.text.toString()
        when (result) {
            0 -> {
                if (getViewModel().isSubmitEnabled.value == true) {
                    showSuccessMessage(getString(R.string.update_phone_success), null, null, false, {
                        NavControllerHelper.findNavController(this).popBackStack()
                    })
                } else {
                    ProgressDialogHelper.setState(this, 1)
                    navigateToResult("success")
                }
            }
            1 -> {
                // Business gets 3 and every other destination gets 1, so an empty destination
                // yields 1 here.
                var mfaType = "3"
                if (destination != "DESTINATION_RETURN_BUSINESS") {
                    mfaType = "1"
                }
                if (getViewModel().isSubmitEnabled.value == true) {
                    val bundle = ArgumentsUtil.bundleOf(
                        "mfaType" to mfaType,
                        "mfaNewPhone" to PhoneFormatter.normalize(phoneNumber),
                        resources.getString(R.string.login_verification_code_title_key) to
                            resources.getString(R.string.title_verify_your_identity)
                    )
                    NavHostFragment.findNavController(this)
                        .navigate(R.id.action_phone_start_verify_2fa_code, bundle, null)
                    // Under the personal destination this Event(-1) comes back to this method
                    // through errorEvent and falls through every branch.
                    getViewModel().errorEvent.postValue(Event(-1))
                } else {
                    navigateToResult("failed_generic")
                }
            }
            2 -> {
                if (getViewModel().isSubmitEnabled.value == true) {
                    lateinit var dialogError: ErrorDialogExtra
                    val title = resources.getString(R.string.update_phone_dialog_error_title_unable)
                    val content = resources.getString(R.string.update_phone_dialog_error_title_content)
                    val positive = resources.getString(R.string.ok)
                    // The lateinit declaration lets the dismiss lambda refer to the dialog while
                    // it is still being constructed.
                    dialogError = ErrorDialogExtra(1, 12, title, content, positive, null, null,
                        { dialogError.dismiss() }, false, 0, 0, 0)
                    dialogError.show(parentFragmentManager, "error_dialog")
                } else {
                    navigateToResult("failed_generic")
                }
            }
            3 -> {
                // A known false flag means the phone is being changed from the profile, not at login
                val authType = if (getViewModel().isSubmitEnabled.value == false) {
                    Verify2FACodeFragment.AuthType.PROFILE_UPDATE_TYPE
                } else {
                    Verify2FACodeFragment.AuthType.LOGIN_TYPE
                }
                // Unlike case 1, only the personal destination gets 1 here, so an empty
                // destination yields 3.
                val mfaType = if (destination == "DESTINATION_RETURN_PERSONAL") "1" else "3"
                val newPhone = PhoneFormatter.normalize(phoneNumber)
                val title = resources.getString(R.string.personal_info_list_verify_phone)
                NavControllerHelper.findNavController(this)
                    .navigate(Verify2FACodeDirection(title, destination, newPhone, mfaType, authType))
            }
            4 -> {
                navigateToResult("failed_locked_account")
            }
            5 -> {
                navigateToResult("number_of_active_accounts_exceeded")
            }
        }
    }

    /**
     * Anything other than the business destination, including empty, runs the personal update.
     */
    fun launchPhoneUpdate() {
        if (destination == "DESTINATION_RETURN_BUSINESS") {
            getViewModel().businessPhoneUpdate()
        } else {
            getViewModel().personalPhoneUpdate()
        }
    }

    /**
     * The result key, a false flag and the current destination are passed to the result screen.
     */
    fun navigateToResult(result: String) {
        NavControllerHelper.findNavController(this)
                .navigate(
                        NavigateToResultDirection(result, false, destination))
    }
}
