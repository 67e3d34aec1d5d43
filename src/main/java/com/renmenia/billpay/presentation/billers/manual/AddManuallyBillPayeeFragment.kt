/*
 * Presents a form for entering a bill payee by hand, validates its fields and saves the result
 * through AddManuallyBillPayeeViewModel. onViewCreated wires everything in order: view-model
 * observers, per-field validators, a zip-code lookup that prefills two fields, input filters, and
 * a combined validity watch that toggles the save button. Tapping save copies the field text into
 * a Payee and hands it to the view model. The view model's saveResult then leads to either a
 * success dialog or an error dialog.
 */
package com.renmenia.billpay.presentation.billers.manual

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import com.renmenia.billpay.databinding.ManualPayeeFormBinding
import com.renmenia.billpay.presentation.base.BaseBillPayInputModeFragment
import com.renmenia.billpay.presentation.billers.AddPayeeSuccessResultFragment
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonui.components.IgnoreStringAction
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.extentions.getStateList
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.AsciiOnlyInputFilter
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AddManuallyBillPayeeFragment : BaseBillPayInputModeFragment() {

    /**
     * Assigned ADJUST_RESIZE in init and reported through getSoftInputMode, so the window resizes
     * when the soft keyboard opens.
     */
    private var inputMode: Int

    override fun getSoftInputMode(): Int {
        return inputMode
    }

    init {
        inputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    private val viewModel: AddManuallyBillPayeeViewModel by viewModel()
    private val themeModel: ThemeModel by inject()

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ManualPayeeFormBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ManualPayeeFormBinding.inflate(inflater, container, false)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // A lookup result pair puts first into addressField and second into countrySpinner; a null
        // pair changes nothing.
        viewModel.zipLocation.observe(viewLifecycleOwner) { pair ->
            pair?.run {
                binding.addressField.editText.setText(first)
                binding.countrySpinner.editText.setText(second)
            }
        }
        // On success, hides progress and shows AddPayeeSuccessResultFragment through the child
        // fragment manager, carrying the saved payee under the bundle key; error states go to
        // showError.
        viewModel.saveResult.observe(viewLifecycleOwner, Observer<UiState<Payee>> {
            handleUiState(
                it,
                onErrorState = ::showError,
                onSuccess = { payee ->
                    hideProgress()
                    AddPayeeSuccessResultFragment().apply {
                        arguments =
                            bundleOf("bundle_key_add_payee_data_info" to payee)
                    }
                        .show(
                            getChildFragmentManager(),
                            "AddPayeeSuccessResultFragmentTag"
                        )
                }
            )
        })

        // Each field gets an error message paired with a predicate over its text; the field bound
        // as stateField, which later supplies payee.name, must be non-empty.
        binding.stateField.apply {
            addValidator(
                getString(R.string.gd_bill_pay_add_payee_name_title_error),
                NonEmptyStringPredicate
            )
        }
        binding.phoneField.apply {
            addValidator(
                getString(R.string.gd_bill_pay_add_payee_address_title_error),
                MinTwoCharsPredicate
            )
        }
        binding.addressField.apply {
            addValidator(
                getString(R.string.gd_bill_pay_add_payee_city_title_error),
                MinTwoCharsFilter
            )
        }
        binding.countrySpinner.apply {
            addValidator(
                getString(R.string.gd_bill_pay_add_payee_state_title_error),
                TwoCharsValidPredicate
            )
            // Dropdown items come from getStateList, and clicks are routed to an
            // AddPayeeFragmentAction built for this fragment.
            disableDropdown().apply {
                items = getStateList()
                setDropdownClickListener(
                    AddPayeeFragmentAction(this@AddManuallyBillPayeeFragment),
                    IgnoreStringAction
                )
            }
        }
        binding.zipField.apply {
            addValidator(
                getString(R.string.gd_bill_pay_add_payee_zip_code_title_error),
                MinFiveCharsPredicate
            )
        }
        binding.zipField.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val strZip = s.toString()

                // A lookup runs only for exactly five digits while zipField has focus, so text set
                // while the field is unfocused does not trigger one; for example "9021" and
                // "9021a" do nothing, while "90210" looks up.
                if (TextUtils.isDigitsOnly(strZip) && strZip.length == 5 && binding.zipField.hasFocus()) {
                    viewModel.lookupLocationByZip(strZip)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Replaces any filters already on cityField, applying AsciiOnlyInputFilter and capping
        // length at 100 characters; this text becomes the payee memo.
        binding.cityField.editText.filters = arrayOf(
            AsciiOnlyInputFilter(),
            InputFilter.LengthFilter(100)
        )

        // Only these five fields gate saving; emailField, nameField and cityField feed the Payee
        // but contribute no validState here.
        val validators = listOf(
            binding.stateField.validState,
            binding.phoneField.validState,
            binding.addressField.validState,
            binding.countrySpinner.validState,
            binding.zipField.validState,
        )

        // An ObservableBoolean built with these dependencies notifies whenever any of them
        // changes, so the button state is recomputed on every validity change; nothing here sets
        // it before the first change.
        ObservableBoolean(*validators.toTypedArray()).addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val isAllValid = validators.all { it.get() }
                binding.saveButton.isEnabled = isAllValid
            }
        })
        setupSaveButton()
    }

    private fun showError(errorState: UiState.ErrorState) {
        // A non-empty errors list shows the modal with
        // gd_bill_pay_add_payee_address_title_invalid_error; a null or empty list falls through to
        // the generic error dialog.
        errorState.errorResponse.errors?.takeIf { it.isNotEmpty() }?.let {
            showModal(
                message = getString(R.string.gd_bill_pay_add_payee_address_title_invalid_error)
            )
        } ?: showGenericErrorDialogDefault()
    }

    private fun onNavigationClick(view: View) {
        popBackStackOrFinish()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
    }

    /**
     * The text is sent as is, with payeeType fixed to "Person"; validation only gates the save
     * button through the callback above.
     */
    private fun onSubmitClick(view: View) {
        val payee = Payee()
        payee.payeeType = "Person"
        payee.name = binding.stateField.text
        payee.address1 = binding.phoneField.text
        payee.address2 = binding.emailField.text
        payee.city = binding.addressField.text
        payee.state = binding.countrySpinner.text
        payee.zip = binding.zipField.text
        payee.accountNumber = binding.nameField.text
        payee.memo = binding.cityField.text
        viewModel.saveManuallyPayee(payee)
    }

    private fun setupSaveButton() {
        binding.saveButton.setOnClickListener(this::onSubmitClick)
    }
}
