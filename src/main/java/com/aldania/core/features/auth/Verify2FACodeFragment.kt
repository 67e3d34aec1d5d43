/*
 * Runs a two-factor code screen. onCreate reads the mode, contact and destination values from the
 * fragment arguments into the view model and this fragment's fields. onViewCreated records a
 * send-code analytics event, asks the view model to send a code, shows where the code was sent and
 * wires the input and buttons. The authType chosen in onCreate decides which code type is
 * requested, which message is shown and which click indices are used. The destination decides the
 * reporting values and, through navigateByDestination, where the user goes next. The error
 * handlers read their codes from the view model's gatewayResponse rather than from parameters.
 */
package com.aldania.core.features.auth

import `do`.OptionSelected
import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import bl.PaymentDetailViewModel
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.core.MainActivity
import com.aldania.core.features.auth.event.M2FAReportingEvent
import com.aldania.core.features.auth.viewmodel.Verify2FACodeViewModel
import com.aldania.core.features.moneymovement.MoneyMovementAchTransferAmountReportingEvent
import com.aldania.go2bank.R
import rh.Verify2FACodeBinding
import zm.SpannableBuilder
import xf.AccountDataHolder
import xm.AppSession
import prefs.PreferenceUtils
import theme.ThemeProvider
import theme.ThemeManager
import ki.FragmentUtils
import mi.ProgressDialogHelper
import ii.ObserverAdapter
import li.RetryClickListener
import li.ErrorRetryListener
import li.InputCallback
import li.ClickListener
import li.UiStateObserver
import li.StatusObserver
import li.NavigationDirections

class Verify2FACodeFragment : BaseMvvmFragment<Verify2FACodeViewModel>() {
    /**
     * Starts at DEFAULT_INDEX, the same 0 that the ACH path passes as the verify button's click
     * index.
     */
    var pendingIndex = DEFAULT_INDEX
    /**
     * Holds the line telling the user where the code was sent. setVerifyMessage fills it, and the
     * ACH path in onViewCreated sets it directly.
     */
    val messageLiveData = MutableLiveData<String>()
    var newPhone: String = ""
    var newEmail: String = ""
    /**
     * Comes from "mfaDestination" and is "" when that argument is absent. It selects the requested
     * code type, the reporting flow value and the target after a successful verification.
     */
    var destination: String = ""
    /**
     * Defaults to true and is passed unchanged to the personal-done screen.
     */
    var isVerified: Boolean = true
    var titleText: String = ""

    lateinit var binding: Verify2FACodeBinding
    var helper: ProgressDialogHelper? = null
    /**
     * reportSendCode replaces this event, and so does the 40211/40223 branch of handleSendErrors.
     * handleSendErrors reports a failure on whichever event is current at the time.
     */
    var reportingEvent: M2FAReportingEvent? = null
    var achTransferReportingEvent: MoneyMovementAchTransferAmountReportingEvent? = null

    override fun getViewModelClass(): Class<Verify2FACodeViewModel> = Verify2FACodeViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Defaults to "1". setVerifyMessage treats "1" and "3" as phone codes and "2" as an
            // email code; any other value yields an empty message.
            getViewModel().mfaType = getString("mfaType", "1")
            newPhone = getString("mfaNewPhone", "")
            newEmail = getString("mfa_new_email_address", "")
            isVerified = getBoolean("mfaIsVerified", true)
            getViewModel().isSwitchUser = getBoolean("mfa_is_switch_user", false)
            // This getString overload has no default and may return null, so the value falls back
            // to "".
            destination = getString("mfaDestination") ?: ""

            // The view model's authType is overwritten only when the argument is present;
            // otherwise it keeps its own value.
            if (getSerializable("authType") != null) {
                getViewModel().authType = getSerializable("authType") as AuthType
            }

            // For ACH pulls, the generated safe-args class parses the same bundle again. It
            // re-reads authType and also takes the reporting event and the page title. Other types
            // read the title under a key stored in a string resource, and they leave the page
            // title unchanged when that value is empty.
            if (getViewModel().authType == AuthType.ACH_PULL_TYPE) {
                val safeArgs: Verify2FACodeFragmentArgs =
                    Verify2FACodeFragmentArgs.fromBundle(this)
                getViewModel().authType = safeArgs.authType
                achTransferReportingEvent = safeArgs.achTransferReportingEvent
                (requireActivity() as MainActivity).setPageTitle(safeArgs.pageTitle)
            } else {
                titleText = getString(
                    this@Verify2FACodeFragment.getString(R.string.login_verification_code_title_key),
                    "",
                )
                if (titleText.isNotEmpty()) {
                    (requireActivity() as MainActivity).setPageTitle(titleText)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout receives the view model, this fragment, the current theme and
        // AccountDataHolder as binding variables. Using viewLifecycleOwner ties the binding's
        // LiveData updates to the view rather than to the fragment.
        binding = Verify2FACodeBinding.inflate(inflater, container, false)
        binding.model = getViewModel()
        binding.view = this
        binding.theme = ThemeManager.currentTheme.get() as ThemeProvider?
        binding.account = AccountDataHolder
        binding.lifecycleOwner = viewLifecycleOwner
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.TwoFaScreen))
        helper = ProgressDialogHelper(0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the code request, so the event's flow and type values reflect this screen's
        // destination and mfaType.
        reportSendCode()

        when (getViewModel().authType) {
            AuthType.LOGIN_TYPE,
            AuthType.PROFILE_UPDATE_TYPE,
            -> {
                // Return-to-personal and return-to-business destinations request "5"; everything
                // else requests "4". For example, "DESTINATION_RETURN_LOGIN" or an empty
                // destination gives "4".
                val codeType =
                    if (destination == "DESTINATION_RETURN_PERSONAL" ||
                        destination == "DESTINATION_RETURN_BUSINESS"
                    )
                    {
                        "5"
                    }
                    else
                    {
                        "4"
                    }
                if (codeType == "4")
                {
                    synchronized(AppSession.lock) {}
                    // Only the "4" case resets the has_seen_card_swap_modal flag to false in the
                    // application preferences.
                    PreferenceUtils.put(
                        AppSession.instance.applicationPrefs,
                        "has_seen_card_swap_modal",
                        false,
                    )
                }
                getViewModel().requestVerificationCode(codeType, newPhone, newEmail, false)
            }
            AuthType.ACH_PULL_TYPE -> {
                // ACH pulls always request "11", with an empty phone and email.
                getViewModel().requestVerificationCode("11", "", "", false)
            }
        }

        val mfaNewPhone = newPhone
        when (getViewModel().authType) {
            // With true, login falls back to the MFA contact held in AccountDataHolder. Profile
            // update passes false and so falls back to the account's main phone or email.
            AuthType.LOGIN_TYPE -> setVerifyMessage(mfaNewPhone, true)
            AuthType.PROFILE_UPDATE_TYPE -> setVerifyMessage(mfaNewPhone, false)
            AuthType.ACH_PULL_TYPE -> {
                // The ACH message always uses the account phone, which is formatted and then
                // masked; it ignores newPhone.
                messageLiveData.setValue(
                    this.getString(
                        R.string.login_verify_code_info,
                        SpannableBuilder.maskPhone(SpannableBuilder.formatPhone(AccountDataHolder.phoneNumber, 1)),
                    ),
                )
            }
        }

        binding.verifyCodeEditText.setInputCallBack(InputCallback(this))
        if (getViewModel().authType == AuthType.LOGIN_TYPE ||
            getViewModel().authType == AuthType.PROFILE_UPDATE_TYPE
        ) {
            // Login and profile update wire click indices 2 and 3. ACH pulls wire DEFAULT_INDEX
            // and 1 and relabel the verify button. No buttons are wired for any other type.
            binding.verifyBtn.setOnClickListener(ClickListener(this, 2))
            binding.sendAgain.setOnClickListener(ClickListener(this, 3))
        } else if (getViewModel().authType == AuthType.ACH_PULL_TYPE) {
            binding.verifyBtn.setOnClickListener(ClickListener(this, DEFAULT_INDEX))
            binding.sendAgain.setOnClickListener(ClickListener(this, 1))
            binding.verifyBtn.text = getString(R.string.verify)
        }
    }

    /**
     * Each LiveData is observed with viewLifecycleOwner, so its observer is dropped when the view
     * is destroyed. Each is wrapped in an ObserverAdapter with its own number.
     */
    override fun observeViewModel() {
        getViewModel().sendStatus.observe(
            viewLifecycleOwner,
            ObserverAdapter(13, SendStatusObserver(this)),
        )
        getViewModel().uiState.observe(
            viewLifecycleOwner,
            ObserverAdapter(11, UiStateObserver(this)),
        )
        getViewModel().verifyStatus.observe(
            viewLifecycleOwner,
            ObserverAdapter(12, StatusObserver(this)),
        )
    }

    /**
     * Forwards isVerified, mfaType and destination. accountIdentifier is added only for profile
     * updates, and becomes "" when the argument is missing.
     */
    fun navigateToPersonalDone() {
        val args = bundleOf(
            "mfaIsVerified" to isVerified,
            "extra_personal_verify_type" to getViewModel().mfaType,
            "mfaDestination" to destination,
        )
        if (getViewModel().authType == AuthType.PROFILE_UPDATE_TYPE) {
            args.putString(
                "accountIdentifier",
                arguments?.getString("accountIdentifier", "") ?: "",
            )
        }
        NavHostFragment.findNavController(this).navigate(R.id.action_login_verify_start_personal_done, args, null)
    }

    /**
     * First reports a failure, but only when a reporting event exists and its name is non-empty.
     * The code reported is the first error code, or -1 when the set is null or empty. The when
     * then picks the first branch that matches, so a set {40211, 40214} takes the 40214 branch and
     * disables verify.
     */
    fun handleSendErrors() {
        reportingEvent?.run {
            if (getName().value.isNotEmpty()) {
                reportFailed((getViewModel().gatewayResponse?.errorCodes ?: emptySet()).firstOrNull() ?: -1)
            }
        }
        val msg = getViewModel()
            .getErrorMessage(getViewModel().gatewayResponse?.errorCodes ?: emptySet())
        when {
            getViewModel().gatewayResponse?.errorCodes?.contains(40214) == true -> {
                BaseFragment.showErrorDialog(
                    this,
                    "",
                    resources.getString(msg),
                )
                binding.verifyBtn.isEnabled = false
            }
            getViewModel().gatewayResponse?.errorCodes?.contains(40211) ?: false ||
                getViewModel().gatewayResponse?.errorCodes?.contains(40223) ?: false -> {
                // A fresh MFA_2Min event replaces the send event and is reported at once. If a
                // cached send response exists for this auth type, keyed by the enum name, it is
                // copied back into the view model.
                reportingEvent = M2FAReportingEvent(Report.Name("MFA_2Min"))
                reportingEvent?.setAttempted(true)
                reportingEvent?.report(null)
                AccountDataHolder.sendCodeResponses[getViewModel().authType.toString()]?.let { sendCodeResponse ->
                    getViewModel().sendCodeResponse = sendCodeResponse
                }
                BaseFragment.showDialog(
                    this,
                    "error_dialog",
                    resources.getString(msg),
                    "",
                    getString(R.string.OK),
                    Gravity.CENTER,
                )
            }
            getViewModel().gatewayResponse?.errorCodes?.contains(40215) ?: false ||
                getViewModel().gatewayResponse?.errorCodes?.contains(40212) ?: false ||
                getViewModel().gatewayResponse?.errorCodes?.contains(40224) ?: false -> {
                // Only these codes attach ErrorRetryListener to the dialog button.
                BaseFragment.showErrorDialog(
                    this,
                    "",
                    resources.getString(msg),
                    errorButtonListener = ErrorRetryListener(this),
                )
            }
            // Shows a fixed resource message instead of msg and disables the verify button.
            getViewModel().gatewayResponse?.errorCodes?.contains(40271) ?: false -> BaseFragment
                .showErrorDialog(
                    this,
                    "",
                    resources.getString(
                        R.string.personal_info_enable_debit_before_verify_contact_info,
                    ),
                ).also { binding.verifyBtn.isEnabled = false }
            else -> {
                BaseFragment.showErrorDialog(
                    this,
                    "",
                    resources.getString(msg),
                )
            }
        }
    }

    /**
     * Follows the same order as handleSendErrors but reports nothing. 40215 and 40212 use
     * RetryClickListener, and codes such as 40211, 40223, 40224 and 40271 fall through to the
     * plain dialog.
     */
    fun handleVerifyErrors() {
        val msg = getViewModel()
            .getErrorMessage(getViewModel().gatewayResponse?.errorCodes ?: emptySet())
        when {
            getViewModel().gatewayResponse?.errorCodes?.contains(40214) ?: false -> {
                BaseFragment.showErrorDialog(
                    this,
                    "",
                    resources.getString(msg),
                )
                binding.verifyBtn.isEnabled = false
            }
            getViewModel().gatewayResponse?.errorCodes?.contains(40215) ?: false ||
                getViewModel().gatewayResponse?.errorCodes?.contains(40212) ?: false -> {
                BaseFragment.showErrorDialog(
                    this,
                    "",
                    resources.getString(msg),
                    errorButtonListener = RetryClickListener(this),
                )
            }
            else -> {
                BaseFragment.showErrorDialog(
                    this,
                    "",
                    resources.getString(msg),
                )
            }
        }
    }

    /**
     * "DESTINATION_RETURN_LOGIN" pops back to login_fragment and keeps it on the stack. Any other
     * unlisted value, including "", resets the fragment state and navigates home.
     */
    fun navigateByDestination() {
        when (destination) {
            "DESTINATION_ACCOUNT_STATUS" -> {
                hideKeyboard()
                val action = NavigationDirections()
                NavHostFragment.findNavController(this).navigate(action)
            }
            "DESTINATION_RETURN_LOGIN" -> {
                NavHostFragment.findNavController(this)
                    .popBackStack(R.id.login_fragment, false)
            }
            "DESTINATION_RETURN_PERSONAL",
            "DESTINATION_RETURN_BUSINESS",
            -> {
                navigateToPersonalDone()
            }
            else -> {
                FragmentUtils.reset(this)
                (activity as MainActivity).navigateHome(this, null)
            }
        }
    }

    /**
     * An explicit new email or phone wins. Otherwise isPhoneFromTwoFaResponse chooses between the
     * MFA contact and the account's main contact in AccountDataHolder.
     */
    fun setVerifyMessage(phone: String, isPhoneFromTwoFaResponse: Boolean) {
        val msg: String = when (getViewModel().mfaType) {
            "2" -> {
                getString(
                    R.string.login_verify_code_mfa_email,
                    SpannableBuilder.maskEmail(
                        if (newEmail.isNotEmpty()) {
                            newEmail
                        } else {
                            if (isPhoneFromTwoFaResponse) AccountDataHolder.mfaEmail else AccountDataHolder.email
                        },
                    ),
                )
            }
            "1",
            "3",
            -> {
                getString(
                    R.string.login_verify_code_mfa_phone,
                    SpannableBuilder.maskPhone(
                        SpannableBuilder.formatPhone(
                            if (phone.isEmpty()) {
                                if (isPhoneFromTwoFaResponse) AccountDataHolder.mfaPhoneNumber else AccountDataHolder.phoneNumber
                            } else {
                                phone
                            },
                            1,
                        ),
                    ),
                )
            }
            else -> {
                ""
            }
        }
        messageLiveData.setValue(msg)
    }

    fun reportSendCode() {
        // The flow value is 3 for personal with mfaType "1", 2 for personal with "2", 5 for
        // personal with any other type, 4 for business and 1 otherwise. The type value is 1 for
        // "2" and 2 for anything else. For example, personal with "3" gives flow 5 and type 2.
        reportingEvent = M2FAReportingEvent(Report.Name("MFA_Send")).also {
            it.setAttempted(true)
        }
        // flow and type values are passed as numeric codes
        reportingEvent?.set(
            Report.EventKey.FlowKey(),
            PaymentDetailViewModel.pageValue(
                if (destination == "DESTINATION_RETURN_PERSONAL") {
                    when (getViewModel().mfaType) {
                        "1" -> 3
                        "2" -> 2
                        else -> 5
                    }
                } else if (destination == "DESTINATION_RETURN_BUSINESS") {
                    4
                } else {
                    1
                },
            ),
        )

        val type = when (getViewModel().mfaType) {
            "2" -> 1
            else -> 2
        }
        reportingEvent?.set(Report.EventKey.TypeTagKey(), OptionSelected.value(type))
    }

    @Keep
    enum class AuthType {
        ACH_PULL_TYPE,
        PROFILE_UPDATE_TYPE,
        LOGIN_TYPE,
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
