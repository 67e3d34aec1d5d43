/*
 * Fragment where the user enters a debit card transfer amount and continues to CVV verification.
 * In onCreate it subscribes to card link and delete events, then asks the transfer view model for
 * the first page load. Once the view exists, it styles the FAQ note with the theme text color,
 * wires the listeners and starts two collectors on the view lifecycle. Amount edits and info taps
 * go into transferViewModel as intents. Continue reads that view model's current state to build
 * the navigation arguments.
 */
package com.renmenia.debitcardtransfer.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.PlaidCardEvent
import com.renmenia.debitcardtransfer.databinding.TransferAmountBinding
import com.renmenia.debitcardtransfer.logic.DebitCardTransferMakeTransferViewModel
import com.renmenia.debitcardtransfer.logic.DebitCardTransferViewModel
import com.renmenia.greendotmobilesdk.R
import com.renmenia.security.fraud.AnalyticsEvent
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DebitCardTransferMakeTransferFragment : BaseFragment() {
    private val themeModel: ThemeModel by inject()

    lateinit var binding: TransferAmountBinding

    /**
     * Scoped to the activity, so it outlives this fragment and is shared by every fragment that
     * requests it from the same activity.
     */
    private val fragmentViewModel: DebitCardTransferViewModel by activityViewModel<DebitCardTransferViewModel>()

    /**
     * Created per fragment, with the activity-scoped view model passed in as its parameter.
     */
    internal val transferViewModel: DebitCardTransferMakeTransferViewModel by viewModel<DebitCardTransferMakeTransferViewModel> {
        parametersOf(
            fragmentViewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance, with the fragment itself as owner rather than
        // viewLifecycleOwner; Dispatchers.Main.immediate runs the handler on the main thread.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .observeEvent(
                this,
                PlaidCardEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate
            ) { event: PlaidCardEvent ->
                when (event) {
                    PlaidCardEvent.ADD_DEBIT_CARD_SUCCESS -> {
                        // After a card is linked, the page reloads with the LoadAfterLinkDebitCard
                        // type.
                        transferViewModel.handleIntents(DebitCardTransferEvent.LoadPage(DebitCardTransferEvent.LoadPage.LoadPageType.LoadAfterLinkDebitCard))
                        // The null-safe chain does nothing when there is no cardLinkSurvey or it
                        // has no linkCardAction.
                        get<SurveyTracker>().cardLinkSurvey?.apply {
                            linkCardAction?.invoke()
                        }
                    }

                    PlaidCardEvent.DELETE_DEBIT_CARD_SUCCESS -> {
                        transferViewModel.handleIntents(DebitCardTransferEvent.LoadPage(DebitCardTransferEvent.LoadPage.LoadPageType.LoadAfterDeleteDebitCard))
                    }

                    else -> {
                        // ignore
                    }
                }
            }
        // Sent after the event subscription is set up, so a card event that follows the initial
        // load is already observed.
        transferViewModel.handleIntents(DebitCardTransferEvent.LoadPage(DebitCardTransferEvent.LoadPage.LoadPageType.InitLoad))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so any use of it before this assignment throws
        // UninitializedPropertyAccessException.
        binding = TransferAmountBinding.inflate(inflater, container)
        binding.setThemeModel(themeModel)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Reported on every start, including a return to this fragment from the back stack.
        AnalyticsEvent.DebitCardDeposit_State_DepositAmountShown.report()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        val noteFaq = binding.feeText
        val faqLink = getString(R.string.gd_sdk_debitcardtransfer_faq_link)
        var colorValue = themeModel.textColor
        val textColor: Int? = if (colorValue != null) {
            // a #RRGGBBAA color is reordered to the #AARRGGBB form that Color.parseColor reads
            if (9 == colorValue.length && colorValue.startsWith("#")) {
                val hex = colorValue.removePrefix("#")
                // For example, "#11223344" gives hex "11223344", color "112233" and alpha "44", so
                // colorValue becomes "#44112233"; a 7-character "#RRGGBB" skips this branch
                // unchanged.
                val color = hex.substring(0..5)
                colorValue = StringBuilder("#").append(hex.substring(6..7)).append(color).toString()
            }
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            Color.parseColor(colorValue)
        } else {
            null
        }
        // textColor is null when the theme has no text color.
        noteFaq.applySpanToCustomText(
            faqLink,
            ResetStateAction,
            textColor
        )
        setupListeners()
        // Both coroutines are bound to the view lifecycle, so they are cancelled when the view is
        // destroyed and launched again when a new view is created.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { MakeTransferStateCollector(this@DebitCardTransferMakeTransferFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { MakeTransferInitCollector(this@DebitCardTransferMakeTransferFragment)() }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onToolbarNavigationClick)
    }

    private fun setupListeners() {
        // Taps on the title and the header share one handler.
        arrayOf(
            binding.titleText,
            binding.headerText
        ).forEach {
            it.setOnClickListener(::onInfoClicked)
        }
        // Runs on each validated edit; null text becomes an empty string before it is wrapped in
        // Money.
        binding.amountInput.afterInputValidator = {
            transferViewModel.handleIntents(DebitCardTransferEvent.EditAmount(Money(binding.amountInput.text?.toString().orEmpty())))
        }
        binding.actionButton.setOnClickListener(::onContinueClicked)
    }

    private fun onToolbarNavigationClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun onContinueClicked(view: View) {
        // Flag is set on the shared activity-scoped view model before navigating, so it is already
        // set when the next screen opens.
        fragmentViewModel.event.tapContinue = true
        // Arguments are a snapshot of the state at the time of the tap; a missing card identifier
        // or account name is sent as an empty string.
        findNavController().navigate(
            MakeTransferToVerifyCvvArgs(
                transferViewModel.enteredAmount.amount,
                transferViewModel.selectedCardItem?.accountexternalpaymentidentifier.orEmpty(),
                transferViewModel.mutableUiState.value.fromAccountName.orEmpty(),
                transferViewModel.mutableUiState.value.fromAccountNameSuffix.orEmpty(),
                transferViewModel.mutableUiState.value.toAccountName.orEmpty(),
                transferViewModel.mutableUiState.value.toAccountNameSuffix.orEmpty(),
                transferViewModel.accountName,
                transferViewModel.balance.amount,
            )
        )
    }

    private fun onInfoClicked(view: View) {
        // Info taps send the ContinueClick intent, not a navigation.
        transferViewModel.handleIntents(DebitCardTransferEvent.ContinueClick)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
