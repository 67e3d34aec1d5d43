/*
 * Collects a payee's account number and, when its field is shown, a zip code, and keeps the view
 * model's isValid flag current as the user types. onCreateView inflates the binding, sets up the
 * input fields, and copies any BillPayee passed in the arguments into the view model's name,
 * address, city/state/zip and zip-required values. AccountNumberWatcher reads the bound fields on
 * every text change, so it only works after onCreateView has assigned binding. The hosting
 * activity's soft-input mode is switched to adjust-pan in onCreate and set back to adjust-resize
 * in onDestroy, so the change covers the whole window while this fragment exists.
 */
package com.aldania.billpay.fragment.payee

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.billpay.event.BillPayAddGlobalBillerReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.AddPayeeRequest
import com.aldania.networkcorelib.connections.billpay.data.BillPayee
import fg.FocusChangeAdapter
import lf.ClickHandler
import searchbar.SearchTextChangeListener
import sg.FragmentInputAccountNumberBinding
import wf.AccountHelper
import zg.TextLinkBinder
import zm.CharacterFilter
import java.util.regex.Pattern

class InputAccountNumberFragment : BaseMvvmFragment<TextLinkBinder>() {
    private val tag = InputAccountNumberFragment::class.java.simpleName
    lateinit var binding : FragmentInputAccountNumberBinding
    private var payee: BillPayee = BillPayee()
    private var reportingEvent: BillPayAddGlobalBillerReportingEvent? = null
    private val addPayeeRequest: AddPayeeRequest = AddPayeeRequest()
    private val helper: AccountHelper = AccountHelper(0)
    /**
     * Its callbacks touch the lateinit binding, so text events arriving before onCreateView would
     * throw UninitializedPropertyAccessException.
     */
    val accountNumberWatcher = AccountNumberWatcher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_account_number, container, false)
        // The cast throws ClassCastException if the current theme is not a ThemeProvider.
        binding.themeProvider = ThemeManager.ThemeManagerInstance.currentTheme() as ThemeProvider
        binding.fragment = this
        binding.viewModel = viewModel()
        // The view's lifecycle, not the fragment's, so LiveData bindings stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // A phone keypad gives digits and the hyphen, which covers both zip forms the watcher
        // accepts.
        binding.edtZipCode.originEditText.inputType = InputType.TYPE_CLASS_PHONE
        // The payee name is capped at 100 characters.
        binding.edtPayeeName.originEditText.filters = arrayOf(CharacterFilter(0), InputFilter.LengthFilter(100))
        binding.edtPayeeName.originEditText.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        arguments?.run {
            if (arguments != null && getSerializable("intent_bill_pay_add_payee_payee_info") != null) {
                payee = getSerializable("intent_bill_pay_add_payee_payee_info") as BillPayee
                viewModel().apply {
                    payeeName.value = payee.name
                    val line2 = payee.address2
                    // With address1 "12 Main St" and address2 "Apt 4" this gives "12 Main St, Apt
                    // 4"; a null or empty address2 leaves address1 alone.
                    address.value = payee.address1 + if (line2.isNullOrEmpty()) "" else ", ${payee.address2}"
                    val city = payee.city
                    // With no city, cityStateZip is left untouched rather than cleared.
                    if (!city.isNullOrEmpty()) {
                        cityStateZip.value = "${payee.city}, ${payee.state} ${payee.zip}"
                    }
                    // A null flag counts as not required; postValue delivers it later on the main
                    // thread, not during this call.
                    zipRequired.postValue(payee.merchantziprequired ?: false)
                }
            }
        }
        arguments?.let {
            // Stays null when the arguments have no entry under this key.
            reportingEvent = it.getParcelable("BillPayAddGlobalBillerReportingEvent.Constants.bundleKey")
        }
        ViewUtils.tagHelper.attach(binding.root, tag)
        return binding.root
    }

    override fun onDestroy() {
        // Restored before super so the window is reset while the fragment is still being torn
        // down.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onDestroy()
    }

    override fun observeViewModel() {
        viewModel().uiEvent.observe(viewLifecycleOwner, ClickHandler(2, this))
    }

    override fun getViewModelClass(): Class<TextLinkBinder> {
        return TextLinkBinder::class.java
    }

    private val clickAction = FocusChangeAdapter(7, this)

    inner class AccountNumberWatcher: SearchTextChangeListener {
        override fun onTextChanged(s: String) {
            // isValid becomes true only when the account number is non-empty and the zip field is
            // either GONE or visible with five digits plus an optional hyphen and four digits.
            // "12345" and "12345-6789" pass, while "1234" fails. A zip field that is INVISIBLE
            // fails both branches, so isValid stays false.
            binding.let {
                // The bottom label is hidden on whichever of the two fields has focus, once the
                // changed text is non-empty.
                if (it.edtAccountNumber.originEditText.hasFocus()) {
                    if (s.isNotEmpty()) {
                        binding.edtAccountNumber.hideBottomLabel()
                    }
                }else if (binding.edtZipCode.originEditText.hasFocus()) {
                    if (s.isNotEmpty()) {
                        binding.edtZipCode.hideBottomLabel()
                    }
                }

                // a hidden zip field needs no zip; a visible one must hold a valid US zip code
                viewModel().isValid.value = it.edtAccountNumber.getInputText(true).isNullOrEmpty() .not() &&
                        ((it.edtZipCode.getInputText(true).isNullOrEmpty().not() &&
                                it.edtZipCode.visibility == View.VISIBLE &&
                                it.edtZipCode.getInputText(true).let { zip ->
                                    zip.isNotEmpty() && Pattern.compile("[0-9]{5}(-[0-9]{4})?").matcher(zip).matches()
                                }) ||
                                it.edtZipCode.visibility == View.GONE)
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
