/*
 * Shows one payee's details, taken from the fragment arguments, along with a list of its
 * transaction sections, and lets the user delete the payee or go on to payment. onViewCreated
 * fills the header from the payee, attaches the adapter and subscribes to the view model's billers
 * and deleteResult streams. Only after that does it request the biller, so the subscriptions exist
 * before any result arrives. Deleting goes through a confirmation modal that calls deleteBiller,
 * and its outcome returns through deleteResult.
 */
package com.renmenia.billpay.presentation.billers.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.billpay.databinding.BillPayEntryBinding
import com.renmenia.billpay.presentation.billers.adapter.TransactionSectionsAdapter as BillPayTransactionAdapter
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class BillerDetailsFragment : BaseFeatureEligibilityFragment() {

    private val themeModel: ThemeModel by lazy {
        get<ThemeModel>()
    }
    private lateinit var binding: BillPayEntryBinding
    private val viewModel by viewModel<BillerDetailsViewModel>()

    /**
     * Built once per fragment instance, so the same adapter is reused if the view is recreated.
     */
    private val adapter: BillPayTransactionAdapter by lazy {
        BillPayTransactionAdapter(
            themeModel,
            ItemTransactionClickReference(this)
        )
    }

    /**
     * This is null when there are no arguments or the key is absent. The header then stays blank
     * and no biller load is requested.
     */
    internal val payee: Payee? by lazy {
        arguments?.getParcelable(
            "bundle_key_add_payee_data_info"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BillPayEntryBinding.inflate(inflater, container, false)
        binding.setItem(themeModel)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here before the view is torn down.
        binding.listView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()

        binding.statusView.text = getPayee()?.name

        // Longer account numbers are shown by their last four digits only
        val accountNumber = getPayee()?.accountNumber
        // For "12345678" (length 8) the substring runs from 4 to 8 and gives "5678". A length of
        // exactly 4 takes 0 to 4 and shows all four digits. Lengths 1 to 3 are formatted whole.
        // Null or empty gives "", which hides the view below.
        binding.accountNumber.text = when {
            !accountNumber.isNullOrEmpty() && accountNumber.length > 3 -> getString(
                StringRes.account_number_format,
                getPayee()?.accountNumber?.substring(
                    (getPayee()?.accountNumber?.length ?: 4) - 4,
                    getPayee()?.accountNumber?.length ?: 4
                )
            )
            !accountNumber.isNullOrEmpty() -> getString(
                StringRes.account_number_format,
                getPayee()?.accountNumber
            )
            else -> ""
        }

        with(binding.accountNumber) {
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
        with(binding.addressInfo) {
            text = getPayee()?.getFullAddress()
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }

        setupPayButton()

        binding.listView.adapter = adapter

        // Each emission hides progress. An error shows a modal whose positive button leaves the
        // screen. Success swaps in the new sections and redraws the whole list.
        getViewModel().billers.observe(viewLifecycleOwner) { uiState ->
            hideProgress()
            handleUiState(uiState,
                onErrorState = {
                    showModal(message = getString(StringRes.generic_error_msg_message),
                        title = getString(StringRes.generic_error_msg_title),
                        positiveButtonCallback = {
                            popBackStackOrFinish()
                        })
                },
                onSuccess = { data ->
                    with(adapter) {
                        sections = data
                        notifyDataSetChanged()
                    }
                })
        }

        getViewModel().deleteResult.observe(viewLifecycleOwner) { uiState ->
            hideProgress()
            handleUiState(uiState,
                onErrorState = { error ->
                    when {
                        // Only this error code maps to a specific message. Any other code yields
                        // null, so the elvis branch falls through to the generic dialog.
                        error.containsErrorCode(12004041) -> getString(StringRes.delete_biller_error_message)
                        else -> null
                    }?.also {
                        showErrorMessage(it)
                    } ?: showGenericErrorDialogDefault()
                },
                onSuccess = {
                    requireActivity().showModalResult(title = getString(StringRes.delete_biller_success_title),
                        message = getString(StringRes.delete_biller_success_message),
                        style = ModalStyle.ALTERNATE,
                        buttonText = getString(
                            StringRes.delete_biller_success_button
                        ),
                        primaryCallback = {
                            popBackStackOrFinish()
                        })
                })
        }

        // The request goes out last so the observers above are already registered. Without a payee
        // nothing loads and the list stays empty.
        getPayee()?.let {
            getViewModel().getBiller(it)
        }
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
        // A click on amountView opens the delete confirmation rather than anything amount-related.
        binding.amountView.setOnClickListener(::showDeleteConfirmation)
    }

    private fun navigateBack(view: View) {
        popBackStackOrFinish()
    }

    private fun getPayee() = payee

    /**
     * The JVM name keeps this function's signature from clashing with the generated getter of the
     * viewModel property.
     */
    @JvmName("pageViewModel")
    private fun getViewModel() = viewModel

    private fun setupPayButton() {
        binding.actionButton.setOnClickListener(::openPaymentScreen)
    }

    private fun openPaymentScreen(view: View) {
        // apply clears inputAmount on the cached payee object itself before it is placed in the
        // bundle, so any earlier amount is dropped for later uses of payee too.
        findNavController().navigate(ViewIds.action_to_bill_payment, bundleOf(
            "bundle_key_bill_payment_payee" to getPayee()?.apply { inputAmount = null },
            "bundle_key_payment_action_type" to 18,
            "bundle_key_cancel_payment_detail_operation_resource" to 1))
    }

    private fun showDeleteConfirmation(view: View) {
        showModal(icon = ModalIcon.WARNING,
            title = getString(StringRes.delete_biller_confirmation_title),
            message = getString(StringRes.delete_biller_confirmation_message),
            positiveButtonCallback = {
                getPayee()?.also {
                    // Deletion runs only when a payee exists. Its result comes back through the
                    // deleteResult observer, which pops back on success.
                    getViewModel().deleteBiller(it)
                }
            },
            positiveButtonText = getString(StringRes.delete_biller_confirm_button),
            negativeButtonText = getString(StringRes.cancel_button))
    }
}
