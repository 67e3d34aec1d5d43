/*
 * Shows one bank transfer's details, built from an AccountTransaction passed in the fragment
 * arguments and sent to the view model as an Init event in onCreate. The view model's uiState flow
 * fills the binding fields, sets whether the cancel button is visible and supplies the adapter's
 * rows. Its effects flow opens dialogs or leaves the screen. Tapping cancel opens a warning modal,
 * and only confirming it sends CancelRequested. The adapter belongs to the fragment rather than
 * the view, so the binding takes it in onCreateView and drops it in onDestroyView.
 */
package com.renmenia.banktransfer.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.renmenia.banktransfer.databinding.TransferDetailsBinding
import com.renmenia.banktransfer.logic.BankTransferTransactionDetailViewModel
import com.renmenia.banktransfer.util.showErrorDialog
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonui.adapter.DetailUiType
import com.renmenia.commonui.adapter.LinearDataAdapter
import com.renmenia.commonui.adapter.TransactionDetailInfoUiModel
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class BankTransferTransactionDetailFragment : BaseFragment() {

    internal lateinit var binding: TransferDetailsBinding

    private val themeModel: ThemeModel by inject()
    internal val viewModel: BankTransferTransactionDetailViewModel by viewModel()
    /**
     * Read lazily from the arguments. It is null when the bundle or key is missing, and then no
     * Init is sent, so nothing loads; ReloadTransactionAction reads it too.
     */
    internal val transactionArgs by lazy {
        arguments?.getParcelable<AccountTransaction>("destination_transaction_detail_bundle")
    }

    /**
     * Created once per fragment instance and reused if the view is recreated, so rows set earlier
     * stay in it.
     */
    internal var adapter: LinearDataAdapter? = LinearDataAdapter()

    /**
     * Dismissing with the negative button sends nothing to the view model.
     */
    internal fun showCancelWarning(view: View) {
        showModal(
            title = getString(StringRes.cancel_transfer_title),
            icon = ModalIcon.WARNING,
            message = getString(StringRes.cancel_transfer_message),
            positiveButtonText = getString(StringRes.cancel_transfer_confirm),
            negativeButtonText = getString(StringRes.not_now),
            positiveButtonCallback = {
                viewModel.handleIntents(TransferDetailEvent.CancelRequested)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sent in onCreate rather than onCreateView, so recreating only the view does not load the
        // transaction again.
        transactionArgs?.let { viewModel.handleIntents(TransferDetailEvent.Init(it)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransferDetailsBinding.inflate(inflater, container, false)
        return binding.apply {
            setTransferModel(themeModel)
            lifecycleOwner = viewLifecycleOwner
            detailsAdapter = adapter
        }.root
    }

    override fun onDestroyView() {
        // Clears the binding's reference to the fragment-held adapter before the view is torn
        // down.
        binding.detailsAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen counts as another page view.
        viewModel.trackPageView("Transaction_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Collection is tied to the view lifecycle: it pauses below STARTED and is cancelled when
        // the view is destroyed.
        this.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collectLatest { state ->
                if (state.isShowLoading) showProgress() else hideProgress()
                binding.subtitle = state.amount
                binding.note = state.transferContent
                binding.count = state.icon
                binding.cancelButton.visibility = if (state.cancelEnable) View.VISIBLE else View.GONE
                // When transferInfo is null, the adapter keeps its previous rows. Each triple
                // holds a string resource label, a value and an alternate-style flag; for example
                // (label, "x", true) becomes a row with AltUiType.
                state.transferInfo?.let { items ->
                    adapter?.setItems(items.map { (label, value, isAltUIType) ->
                        TransactionDetailInfoUiModel(
                            title = getString(label),
                            content = value,
                            uiType = if (isAltUIType) DetailUiType.AltUiType() else DetailUiType.DefaultUiType()
                        )
                    })
                }
            }
        }
        this.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Runs in a separate coroutine from state updates. It uses collect, so each effect is
            // handled in turn.
            viewModel.effects.collect { effect ->
                when (effect) {
                    is TransferDetailEffect.ReturnToList -> showErrorDialog {
                        // Runs once the error dialog is acknowledged; it pops the back stack or
                        // finishes the activity.
                        AndroidUtils.popBackStackOrFinish(this@BankTransferTransactionDetailFragment)
                    }

                    is TransferDetailEffect.ShowErrorDialog -> {
                        activity?.showModalResult(
                            style = ModalStyle.ALTERNATE,
                            title = getString(StringRes.transaction_load_error_title),
                            message = getString(StringRes.transaction_load_error_message),
                            buttonText = getString(StringRes.try_again),
                            primaryCallback = ReloadTransactionAction(this@BankTransferTransactionDetailFragment)
                        )
                    }

                    is TransferDetailEffect.ShowTransferCancelFailedDialog -> {
                        // The cancel-failed dialog is passed to handleError as its action when online.
                        handleError(handleOtherError = ShowCancelFailedDialogAction(this@BankTransferTransactionDetailFragment, effect))
                    }
                }
            }
        }
        binding.cancelButton.setOnClickListener {
            showCancelWarning(it)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            navigateBack(it)
        }
    }

    private fun navigateBack(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }
}
