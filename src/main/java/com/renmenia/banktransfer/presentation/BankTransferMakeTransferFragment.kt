/*
 * Runs the amount-entry screen for moving money between two accounts. User input and taps become
 * BankTransferViewEvent intents for the view model, which answers through two streams: uiState is
 * drawn onto the AmountEntryBinding views, and each eventFlow effect opens a dialog, a modal or
 * identity verification. Results from outside the screen arrive on the shared EventBusCore as
 * PlaidCardEvent and ResultStatus, and these either reload the page through dispatchLoad or leave
 * the flow. binding is assigned only in onCreateView, so nothing that touches it, dispatchLoad
 * included, may run before then.
 */
package com.renmenia.banktransfer.presentation

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.renmenia.banktransfer.BankTransferActivity
import com.renmenia.banktransfer.databinding.AmountEntryBinding
import com.renmenia.banktransfer.logic.BankTransferMakeTransferViewModel
import com.renmenia.banktransfer.presentation.BankTransferViewEvent.LoadPageEvent.LoadPageType
import com.renmenia.banktransfer.presentation.views.BankTransferConfirmTransferDialog
import com.renmenia.banktransfer.presentation.views.BankTransferLinkAccountDialog
import com.renmenia.banktransfer.presentation.views.BankTransferNsfFailDialog
import com.renmenia.banktransfer.presentation.views.BankTransferSelectAccountDialog
import com.renmenia.banktransfer.util.finishHostActivity
import com.renmenia.banktransfer.util.launchIdentityVerification
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.PlaidCardEvent
import com.renmenia.core.router.ResultStatus
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.concurrent.atomic.AtomicBoolean

class BankTransferMakeTransferFragment :
    BaseFeatureEligibilityFragment(),
    BankTransferConfirmTransferDialog.ConfirmListener {

    /**
     * Obtained through Koin's viewModel() delegate. It is internal, so code elsewhere in the
     * module can send it intents.
     */
    internal val viewModel: BankTransferMakeTransferViewModel by viewModel()

    private lateinit var binding: AmountEntryBinding

    /**
     * Holds the re-auth modal opened for ShowRequireAchReAuthDialog, so a later PlaidCardEvent can
     * dismiss that same modal. It is null when no such modal is open.
     */
    private var plaidDialog: DialogFragment? = null

    /**
     * This class only reads and clears the flag. getAndSet(false) means one PLAID_FAILED consumes
     * it, so a second failure reloads only if the flag was set to true again in between.
     */
    internal val linkAccountWaiting: AtomicBoolean = AtomicBoolean()

    /**
     * Kept so that DismissEffect closes the same instance that ShowConfirmTransferDialog opened.
     */
    private var confirmTransferDialog: BankTransferConfirmTransferDialog? = null

    private val themeModel: ThemeModel by inject()

    /**
     * Reloads the page for the given reason and always ends by sending the LoadPageEvent to the
     * view model. It reads binding, so it must not be called before onCreateView.
     */
    internal fun dispatchLoad(type: LoadPageType) {
        // The amount field is reset to "0" only for InitLoad and LoadAfterTransfer. After
        // LoadAfterLinkAccount or LoadAfterDeleteAccount, the typed amount is kept.
        if (type == LoadPageType.InitLoad || type == LoadPageType.LoadAfterTransfer) {
            binding.amountInput.setText("0")
        }
        if (type == LoadPageType.LoadAfterTransfer) {
            // Acts only when the host is a BankTransferActivity whose nav args hold
            // "flow_success_destination" equal to "HOME". Any other value, a null string or
            // another host skips this block.
            when ((activity as? BankTransferActivity)?.navArgs?.getString("flow_success_destination")) {
                DeepLinkSection.HOME.name -> {
                    FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                        .postEvent(DeepLinkSection::class.java.name, DeepLinkSection.HOME, 0)
                    // finish() does not return early, so the LoadPageEvent below is still sent.
                    activity?.finish()
                }
            }
        }
        viewModel.handleIntents(BankTransferViewEvent.LoadPageEvent(type))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent straight to the view model rather than through dispatchLoad, because the binding is
        // not yet inflated in onCreate and dispatchLoad would fail on the uninitialized lateinit.
        viewModel.handleIntents(BankTransferViewEvent.LoadPageEvent(LoadPageType.InitLoad))
        // Subscribes on the shared bus with this fragment as owner, STARTED as the state and
        // Dispatchers.Main.immediate. The handlers below can therefore touch views and dialogs.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent<PlaidCardEvent>(
            this,
            PlaidCardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) {
            when (it) {
                PlaidCardEvent.PLAID_SUCCESS -> {
                    plaidDialog?.dismiss()
                    plaidDialog = null
                    dispatchLoad(LoadPageType.LoadAfterLinkAccount)
                    // The safe calls mean nothing happens when the survey or its action is null.
                    get<SurveyTracker>().accountLinkSurvey?.addLinkAccountAction?.invoke()
                }

                PlaidCardEvent.PLAID_FAILED -> {
                    plaidDialog?.dismiss()
                    plaidDialog = null
                    // A failure reloads only when linkAccountWaiting was true. The re-auth modal
                    // is dismissed either way.
                    if (linkAccountWaiting.getAndSet(false)) {
                        dispatchLoad(LoadPageType.LoadAfterLinkAccount)
                    }
                }

                PlaidCardEvent.PLAID_DELETE_SUCCESS ->
                    dispatchLoad(LoadPageType.LoadAfterDeleteAccount)

                else -> Unit
            }
        }

        // Only ResultStatus.FAILED is acted on, and every other status is ignored. On FAILED, HOME
        // is posted to the bus before the host activity is finished.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent<ResultStatus>(
            this,
            ResultStatus::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { idvEvent ->
            if (idvEvent == ResultStatus.FAILED) {
                FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                    .postEvent(DeepLinkSection::class.java.name, DeepLinkSection.HOME, 0)
                finishHostActivity()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AmountEntryBinding.inflate(
            inflater,
            container
        ).apply {
            // The injected theme is applied to the inflated views before the root is returned.
            setTheme(themeModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initListeners()
    }

    private fun initListeners() {
        // Collection runs only while the view lifecycle is at least STARTED and ends with the
        // view's lifecycle scope. collectLatest drops the redraw of an older state once a newer
        // one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collectLatest { state ->
                when (state.isShowLoading) {
                    true -> showProgress()
                    else -> hideProgress()
                }
                // inputLimitArgs are spread as format arguments, and an empty array is used when
                // they are null. A null inputLimitRes clears the text.
                binding.noteText.text = state.inputLimitRes?.let {
                    getString(it, *(state.inputLimitArgs?.toTypedArray() ?: emptyArray()))
                }
                binding.noteText.setCustomColor(state.inputLimitTextColor)
                binding.labelText.text = state.fromAccountName
                binding.valueText.text = state.fromAccountNameSuffix
                binding.titleText.text = state.fromAccountTip
                // Each tip line is hidden when its tip is null or empty, so no blank row is shown.
                binding.titleText.isGone = state.fromAccountTip.isNullOrEmpty()
                binding.labelText.setCustomColor(state.fromAccountTextColor)
                binding.totalText.text = state.toAccountName
                binding.balanceText.text = state.toAccountNameSuffix
                binding.hintText.text = state.toAccountTip
                binding.hintText.isGone = state.toAccountTip.isNullOrEmpty()
                binding.totalText.setCustomColor(state.toAccountTextColor)
                // Empty parts are dropped before joining with a space. For example, footNote "A"
                // and bold "B" give "A B", with "B" passed as the bold span text. A missing
                // footNote gives just "B", and if both are missing the text is empty.
                val footNote = state.footNoteRes?.let {
                    getString(it, *(state.footNoteArgs?.toTypedArray() ?: emptyArray()))
                }.orEmpty()
                val footNoteBold = state.footNoteBoldRes?.let(::getString).orEmpty()
                binding.footerText.text = binding.footerText.applySpanToCustomText(
                    spanText = footNoteBold,
                    style = Typeface.BOLD,
                    customText = listOf(footNote, footNoteBold).filter { it.isNotEmpty() }.joinToString(" ")
                )
                binding.iconImage.isVisible = state.toggleBtnVisible
                binding.actionButton.isEnabled = state.continueBtnEnable
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Uses collect, not collectLatest, so every effect is handled in order and none is
            // dropped when another arrives.
            viewModel.eventFlow.collect { effect ->
                when (effect) {
                    is BankTransferEffect.ShowLoadingEffect -> {
                        // This effect starts identity verification, and the transfer is sent again
                        // only from its completion callback.
                        launchIdentityVerification {
                            viewModel.handleIntents(BankTransferViewEvent.RefreshEvent)
                        }
                    }

                    is BankTransferEffect.ShowFeatureLimitDialog -> {
                        // isAchInLimit picks both the title and the message from the same pair of
                        // strings, so they always match.
                        showModal(
                            title = getString(
                                if (effect.isAchInLimit) R.string.bank_transfer_transaction_limit_ach
                                else R.string.bank_transfer_transaction_limit
                            ),
                            message = getString(
                                if (effect.isAchInLimit) R.string.bank_transfer_limit_exceeded_ach
                                else R.string.bank_transfer_limit_exceeded
                            )
                        )
                    }

                    is BankTransferEffect.ShowSelectCardDialog -> {
                        // The dialog receives the fragment through ItemSelectAction, and its list
                        // and title go in under the keys below.
                        BankTransferSelectAccountDialog(ItemSelectAction(this@BankTransferMakeTransferFragment)).apply {
                            arguments = bundleOf(
                                "BankTransferSelectAccountDialogArgList" to effect.data,
                                "BankTransferSelectAccountDialogArgTitle" to effect.titleRes
                            )
                        }.show(childFragmentManager, "BankTransferSelectAccountDialog")
                    }

                    is BankTransferEffect.ShowNoticeDialogEffect -> {
                        BankTransferLinkAccountDialog().show(
                            childFragmentManager,
                            "BankTransferLinkAccountDialog"
                        )
                    }

                    is BankTransferEffect.DismissEffect -> {
                        confirmTransferDialog?.dismiss()
                        confirmTransferDialog = null
                    }

                    is BankTransferEffect.ShowConfirmTransferDialog -> {
                        confirmTransferDialog = BankTransferConfirmTransferDialog().apply {
                            arguments = bundleOf(
                                "BankTransferConfirmTransferDialogArgList" to effect.confirmData
                            )
                        }
                        confirmTransferDialog?.show(
                            childFragmentManager,
                            "BankTransferConfirmTransferDialog"
                        )
                    }

                    is BankTransferEffect.ShowRequireAchReAuthDialog -> {
                        // When activity is null, plaidDialog becomes null, and the Plaid handlers
                        // then have nothing to dismiss.
                        plaidDialog = activity?.showModalResult(
                            style = ModalStyle.ALTERNATE,
                            title = getString(R.string.require_ach_re_auth_title),
                            message = getString(R.string.require_ach_re_auth_msg),
                            buttonText = getString(R.string.bank_transfer_update_bank_account_dialog_button_neutral),
                            cancelButtonText = getString(R.string.cancel),
                            primaryCallback = LinkAccountSuccessAction(this@BankTransferMakeTransferFragment, effect)
                        )?.apply {
                            // Not cancelable, so the user must press one of the two buttons to
                            // close it.
                            isCancelable = false
                        }
                    }

                    is BankTransferEffect.ShowTransferFailDialog -> {
                        // messageArgs are spread into the message format string, and an empty
                        // array is used when they are null.
                        showModalDialog(
                            title = getString(effect.titleRes),
                            message = getString(effect.messageRes, *(effect.messageArgs?.toTypedArray() ?: emptyArray()))
                        )
                    }

                    is BankTransferEffect.ShowErrorEffect -> {
                        BankTransferNsfFailDialog().apply {
                            // Inside apply, this is the NsfFail dialog itself, not the fragment
                            // that the other action classes receive.
                            onDismissCallback = DismissNsfFailAction(this)
                        }.show(
                            childFragmentManager,
                            "BankTransferNsfFailDialog"
                        )
                    }

                    is BankTransferEffect.ShowTransferSuccessDialog -> {
                        // The result is not stored, so no later effect can dismiss this modal.
                        activity?.showModalResult(
                            style = ModalStyle.HIGHLIGHT,
                            title = getString(effect.titleRes),
                            message = getString(effect.messageRes),
                            buttonText = getString(R.string.ok),
                            primaryCallback = LoadAfterTransferAction(this@BankTransferMakeTransferFragment)
                        )
                    }

                    BankTransferEffect.CloseEffect -> {
                        activity?.showModalResult(
                            style = ModalStyle.ALTERNATE,
                            title = getString(R.string.bank_transfer_error_title),
                            message = getString(R.string.bank_transfer_error_message),
                            buttonText = getString(R.string.bank_transfer_error_button),
                            cancelButtonText = getString(R.string.cancel),
                            primaryCallback = ExitMakeTransferAction(this@BankTransferMakeTransferFragment),
                        )
                    }

                    else -> Unit
                }
            }
        }
        // The action button sends InitEvent.
        binding.actionButton.setOnClickListener(::onSubmitClick)
        // The icon sends RetryEvent.
        binding.iconImage.setOnClickListener(::onLinkAccountClick)
        // All three from-account views share one handler that sends BackEvent.
        listOf(
            binding.valueText,
            binding.labelText,
            binding.titleText,
        ).forEach { view ->
            view.setOnClickListener(::onFromAccountClick)
        }
        // All three to-account views share one handler that sends SubmitEvent.
        listOf(
            binding.balanceText,
            binding.totalText,
            binding.hintText,
        ).forEach { view ->
            view.setOnClickListener(::onToAccountClick)
        }
        // After each validation pass, the current text is wrapped in Money, and a null text
        // becomes an empty string.
        binding.amountInput.afterInputValidator = {
            viewModel.handleIntents(
                BankTransferViewEvent.EditAmountEvent(
                    amount = Money(binding.amountInput.text?.toString().orEmpty())
                )
            )
        }
    }

    /**
     * Sends the same RefreshEvent as the identity-verification completion callback does.
     */
    override fun onConfirm() {
        viewModel.handleIntents(BankTransferViewEvent.RefreshEvent)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
    }

    private fun onBackClick(view: View) {
        // Pops this fragment from the back stack, or finishes the screen when there is nothing to
        // pop.
        popBackStackOrFinish()
    }

    private fun onSubmitClick(view: View) {
        viewModel.handleIntents(BankTransferViewEvent.InitEvent)
    }

    private fun onLinkAccountClick(view: View) {
        viewModel.handleIntents(BankTransferViewEvent.RetryEvent)
    }

    private fun onFromAccountClick(view: View) {
        viewModel.handleIntents(BankTransferViewEvent.BackEvent)
    }

    private fun onToAccountClick(view: View) {
        viewModel.handleIntents(BankTransferViewEvent.SubmitEvent)
    }
}
