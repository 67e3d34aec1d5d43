/*
 * Collects an account number, memo and optional zip for a payee passed in the arguments and
 * submits it through GlobalBillerInformationViewModel. onViewCreated wires the toolbar, the save
 * button, the addPayeeEvents observer, the input filters and watchers, then re-checks isFormValid
 * whenever a field's validState changes. The zip field's visibility comes from
 * merchantZipRequired. It is set before the later steps because they read it to decide whether the
 * min-length watcher is added and whether zip counts toward validity. onSaveClick mutates the
 * argument payee in place before sending it.
 */
package com.renmenia.billpay.presentation.billers.global

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.renmenia.billpay.databinding.GlobalBillerFormBinding
import com.renmenia.billpay.presentation.base.BaseBillPayInputModeFragment
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.AsciiOnlyInputFilter
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GlobalBillerInformationFragment : BaseBillPayInputModeFragment() {

    private val themeModel: ThemeModel by inject()
    private val viewModel by viewModel<GlobalBillerInformationViewModel>()

    /**
     * Read lazily on first access. It is null when the arguments are missing or lack the key, and
     * then no name shows and onSaveClick sends nothing.
     */
    private val billerArgument: Payee? by lazy {
        arguments?.getParcelable("bundle_key_add_global_payee")
    }

    internal lateinit var binding: GlobalBillerFormBinding

    fun getBiller() = billerArgument

    override fun getSoftInputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GlobalBillerFormBinding.inflate(inflater, container, false).apply {
            setModel(themeModel)
        }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar()

        binding.subtitleText.text = getBiller()?.name
        val address = getBiller()?.getMailingAddress()
        if (!address.isNullOrEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = getBiller()?.getMailingAddress()
        } else {
            binding.titleText.visibility = View.GONE
        }
        bindSaveButton()


        // Error states go to showErrorState, and every other state is passed to
        // AddPayeeResultHandler.
        viewModel.addPayeeEvents.observe(viewLifecycleOwner) { result ->
            if (result is UiState.ErrorState) {
                showErrorState(result)
            } else {
                AddPayeeResultHandler(this).invoke(result)
            }
        }

        binding.thirdInput.visibility = if (getBiller()?.merchantZipRequired == true) View.VISIBLE else View.GONE

        binding.secondInput.editText.filters = arrayOf(AsciiOnlyInputFilter(), InputFilter.LengthFilter(100))
        binding.firstInput.editText.addTextChangedListener(NonEmptyFieldWatcher(this))

        if (binding.thirdInput.visibility == View.VISIBLE) {
            binding.firstInput.editText.addTextChangedListener(MinLengthFieldWatcher(this))
        }

        val allFields: MutableList<ObservableBoolean> =
            mutableListOf(
                binding.firstInput.validState,
                binding.thirdInput.validState
            )

        // A hidden zip field must not count toward the combined state, so its validState is
        // dropped and its changes no longer trigger the button check.
        if (binding.thirdInput.visibility == View.GONE) {
            allFields.remove(binding.thirdInput.validState)
        }

        // Built with each remaining validState as a dependency, so any change fires the callback;
        // the button's enabled state comes from isFormValid, not from the validState values
        // themselves.
        ObservableBoolean(*allFields.toTypedArray()).apply {
            addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                    binding.actionButton.isEnabled = isFormValid()
                }
            })
        }
    }

    // The zip field only has to be filled while it is shown.
    internal fun isFormValid(): Boolean {
        // Example: account "123" with zip hidden gives true, while the same account with zip
        // visible and empty gives false.
        return binding.firstInput.text.isNotEmpty()
                && ((binding.thirdInput.text.isNotEmpty() && binding.thirdInput.visibility == View.VISIBLE)
                || binding.thirdInput.visibility == View.GONE)
    }

    /**
     * Writes the form values onto the same Payee object held by billerArgument. Only the account
     * number is trimmed, so " 42 " becomes "42".
     */
    protected fun onSaveClick(view: View?) {
        getBiller()?.payeeType = "Merchant"
        getBiller()?.zip = binding.thirdInput.text
        getBiller()?.accountNumber = binding.firstInput.text.trim()
        getBiller()?.memo = binding.secondInput.text
        getBiller()?.let { data ->
            viewModel.addPayeeEvent(data)
        }
    }


    protected fun onBackClick(view: View?) {
        popBackStackOrFinish()
    }

    private fun bindToolbar() {
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
    }

    private fun bindSaveButton() = with(binding.actionButton) {
        setOnClickListener(::onSaveClick)
    }

    fun showErrorState(errorState: UiState.ErrorState) {
        val error = errorState.errorResponse

        // Field-level errors in the response show the invalid-address modal, while a null or empty
        // errors list falls back to the generic dialog.
        if (!error.errors.isNullOrEmpty()) {
            showModal(message = getString(StringRes.ADDRESS_TITLE_INVALID_ERROR))
        } else {
            showGenericErrorDialogDefault()
        }
    }
}
