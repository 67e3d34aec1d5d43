/*
 * Lets the user type a new ATM PIN twice and submits it for the account's payment instrument. Text
 * watchers on both fields call validateConfirmation and updateSubmitButton. As a result, the
 * action button is enabled only while both entries are non-empty, equal and accepted by the new
 * field's checkMethod. The colour helpers tint a field for its error, focus or idle state.
 * submitPinChange makes the network call off the main thread and switches back to Main for dialogs
 * and the loading state. The screen variant read from the arguments only chooses the success
 * subtitle.
 */
package com.aldania.core.features.settings.managecard

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cf.ResultListener
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.extension.ChangeATMPINInputField
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import hk.BusinessInfoClickListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.FocusListener
import androidx.core.view.ViewCompat
import pg.TextChangedCallback
import pl.AnalyticsReporter
import rh.FragmentChangeAtmPinBinding
import account.AccountInfoViewModel
import xf.AccountDataHolder

/**
 * binding is assigned in onCreateView, so every method that reads it, including the colour
 * helpers, must run after that.
 */
class ChangeATMPINFragment : BaseFragment() {
    lateinit var binding: FragmentChangeAtmPinBinding

    var analytics: AnalyticsReporter? = null

    lateinit var accountInfoViewModel: AccountInfoViewModel

    /**
     * Defaults to "set_pin" and is overwritten from the "SET_PIN_TYPE" argument in onCreateView.
     * Only the value "change_pin" changes behaviour, by selecting the other success subtitle.
     */
    var pinType = "set_pin"
    val pinExtraKey = "intent_extra_pin"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChangeAtmPinBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.provider = ThemeManager.getProvider() as ThemeProvider
        val view = binding.root
        binding.cpiConfirmNew.originEditText.onFocusChangeListener = FocusListener(this, 0)
        binding.cpiNew.originEditText.onFocusChangeListener = FocusListener(this, 1)
        // While the new PIN field has focus, each edit restores the focus tint and clears its
        // bottom label, so an earlier message disappears as soon as the user types.
        binding.cpiNew.addTextWatcher(object : TextChangedCallback {
            override fun onTextChanged(s: String) {
                updateSubmitButton()
                if (binding.cpiNew.hasFocus()) {
                    binding.cpiNew.tintField(getFocusColor(true))
                    binding.cpiNew.bottomLabel = ""
                }
            }
        })
        // Only edits to the confirmation re-run the mismatch check. Editing the new PIN
        // re-evaluates the button but leaves the confirmation's label and tint as they were.
        binding.cpiConfirmNew.addTextWatcher(object : TextChangedCallback {
            override fun onTextChanged(s: String) {
                validateConfirmation()
                updateSubmitButton()
            }
        })
        // Without arguments, or without the key, pinType stays "set_pin".
        arguments?.let {
            pinType = it.getString("SET_PIN_TYPE", "set_pin")
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including each return to this screen from another one.
        com.aldania.baseuilib.analytics.AnalyticsTracker.report(AnalyticsEvent(Report.Name.Screen.CHANGE_ATM_PIN))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = AnalyticsReporter(0)
        // The view model is scoped to the activity, so the accountIdentifier and accountType read
        // in submitPinChange come from the instance shared by that activity's fragments.
        accountInfoViewModel = ViewModelProvider(activity as FragmentActivity)[AccountInfoViewModel::class.java]

        binding.actionBtn.setOnClickListener(BusinessInfoClickListener(9, this))
        updateSubmitButton()
        // updateSubmitButton has just evaluated the fields, and this line then forces the button
        // off regardless of the result.
        binding.actionBtn.isEnabled = false

        parentFragmentManager.setFragmentResultListener("request_key_verify_password", viewLifecycleOwner, ResultListener(this, 14))
    }

    /**
     * Example: new "1234" with confirmation "" or "1243" shows the error label and the error tint.
     * While the new field is empty, no error is shown whatever the confirmation holds.
     */
    fun validateConfirmation() {
        // Shows the mismatch error once a new PIN is entered and the confirmation is missing or differs
        if (!TextUtils.isEmpty(binding.cpiNew.getInputText(true)) &&
            (TextUtils.isEmpty(binding.cpiConfirmNew.getInputText(true)) ||
                binding.cpiNew.getInputText(true) != binding.cpiConfirmNew.getInputText(true))
        ) {
            binding.cpiConfirmNew.bottomTextView.visibility = View.VISIBLE
            binding.cpiConfirmNew.bottomLabel = getString(R.string.atm_pin_confirm_error)
            binding.cpiConfirmNew.tintField(getStateColor(binding.cpiConfirmNew.hasFocus(), true))
        } else {
            // A match, or an empty new PIN, clears the label and sets the text view to GONE so it
            // takes no space.
            updateSubmitButton()
            binding.cpiConfirmNew.bottomLabel = ""
            binding.cpiConfirmNew.bottomTextView.visibility = View.GONE
            binding.cpiConfirmNew.tintField(getStateColor(binding.cpiConfirmNew.hasFocus(), false))
        }
    }

    /**
     * Precedence is error, then focus, then idle, so hasFocus=true with isError=true yields the
     * error colour. Whenever the provider is null or returns null, R.color.error is used for the
     * error state and R.color.primary for the other two.
     */
    fun getStateColor(hasFocus: Boolean, isError: Boolean): Int {
        val provider = binding.provider
        var color: String? = null
        return when {
            isError -> {
                //error state
                provider?.getColor(provider.getThemeGlobal()?.color?.error)
                    ?: ContextCompat.getColor(requireContext(), R.color.error)
            }
            hasFocus -> {
                //focus State
                provider?.getColor(provider.getThemeGlobal()?.color?.secondary)
                    ?: ContextCompat.getColor(requireContext(), R.color.primary)
            }
            else -> {
                if (provider != null) {
                    color = provider.getThemeGlobal()?.color?.adaptive
                }
                provider?.getColor(color)
                    ?: ContextCompat.getColor(requireContext(), R.color.primary)
            }
        }
    }

    /**
     * Gives the same results as getStateColor with isError=false: secondary when focused, adaptive
     * otherwise, each falling back to R.color.primary.
     */
    fun getFocusColor(isFocused: Boolean): Int {
        val provider = binding.provider
        var color: String? = null
        return if (isFocused) {
            provider?.getColor(provider.getThemeGlobal()?.color?.secondary)
                ?: ContextCompat.getColor(requireContext(), R.color.primary)
        } else {
            if (provider != null) {
                color = provider.getThemeGlobal()?.color?.adaptive
            }
            provider?.getColor(color)
                ?: ContextCompat.getColor(requireContext(), R.color.primary)
        }
    }

    /**
     * Example: new "1234", confirmation "1234" and checkMethod true enable the button.
     * Confirmation "123", or checkMethod false, disables it. Because && short-circuits,
     * checkMethod is invoked only when both fields are non-empty.
     */
    fun updateSubmitButton() {
        val isSubmit = if (!TextUtils.isEmpty(binding.cpiNew.getInputText(true)) && !TextUtils.isEmpty(binding.cpiConfirmNew.getInputText(true)) &&
            binding.cpiNew.checkMethod.invoke()
        ) {
            binding.cpiNew.getInputText(true) == binding.cpiConfirmNew.getInputText(true)
        } else {
            false
        }
        binding.actionBtn.isEnabled = isSubmit
        // isClickable is set alongside isEnabled so both flags always match isSubmit.
        if (isSubmit) {
            binding.actionBtn.isClickable = true
            binding.actionBtn.isEnabled = true
        } else {
            binding.actionBtn.isClickable = false
            binding.actionBtn.isEnabled = false
        }
    }

    /**
     * The PIN sent is the new field's text as read when the coroutine runs, not a value captured
     * at the click.
     */
    fun submitPinChange() {
        showLoading(R.string.loading)
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. Dispatchers.Default keeps the connection call off the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            val paymentInstrument = PaymentInstrumentConnection()
            // A missing account identifier or instrument identifier becomes an empty string and is
            // still sent, so the request is never skipped.
            var customerId: String = accountInfoViewModel.accountIdentifier ?: ""
            var paymentInstrumentId: String = ""
            val instrument = AccountDataHolder.getPaymentInstrument(accountInfoViewModel.accountType)
            if (instrument !== null) {
                paymentInstrumentId = instrument.paymentinstrumentidentifier ?: ""
            }
            val response =
                paymentInstrument.changeATMPIN(customerId, paymentInstrumentId, binding.cpiNew.getInputText(true))
            if (response.isResponseSuccessful) {
                analytics?.report(ReportResult.SUCCESS)
                withContext(Dispatchers.Main) {
                    var subTitle = getString(R.string.atm_pin_sub_title_set_success)
                    if (pinType == "change_pin") {
                        subTitle = getString(R.string.atm_pin_sub_title_success)
                    }
                    // The empty "intent_key_set_pin" result is posted and the screen popped only
                    // when the dialog is dismissed. A listener in the parent therefore sees
                    // success only after the user closes the dialog.
                    showSuccessDialog(subTitle, onDismiss = {
                        parentFragmentManager.setFragmentResult("intent_key_set_pin", Bundle())
                        navigateBack()
                    })
                }

            } else {
                analytics?.reportFailed(response.errorCode)
                withContext(Dispatchers.Main) {
                    showErrorDialog(subTitle = getString(R.string.atm_pin_sub_title_failure))
                }
            }
            // Runs after either branch, so the loading indicator shown at the start is hidden
            // after both success and failure.
            withContext(Dispatchers.Main) {
                hideLoading()
            }
        }
    }

    companion object {
        /**
         * Tints only the inner originEditText background. ViewCompat applies the tint list across
         * API levels.
         */
        internal fun ChangeATMPINInputField.tintField(targetColor: Int) {
            val colorStateList = ColorStateList.valueOf(targetColor)
            ViewCompat.setBackgroundTintList(originEditText, colorStateList)
        }
    }
}
