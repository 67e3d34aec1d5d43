/*
 * Drives the checking account hub screen: it binds account details and a paged transaction list,
 * and shows the card lock control and the routing/account numbers action only when their features
 * are enabled. Views are wired once in onViewCreated, while onResume reloads account details and
 * contact data on every return to the screen. A UiUpdateEvent from the shared event bus triggers
 * the same reload. Much of the work is handed to small helper objects that each receive this
 * fragment, which is why its fields are internal.
 */
package com.renmenia.dda.presentation.checkingAccount

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.core.extentions.digitsOrEmpty
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.core.utils.SpanUtils
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse
import com.renmenia.dda.databinding.CheckingAccountBinding
import com.renmenia.dda.domain.model.CheckingAccountModel
import com.renmenia.dda.domain.model.TransactionDetails
import com.renmenia.dda.presentation.overflowmenu.OverflowMenuDialog
import com.renmenia.dda.presentation.transactions.adapter.TransactionAdapter
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckingAccountFragment : BaseFeatureEligibilityFragment() {
    internal val themeModel: ThemeModel by inject()
    internal lateinit var binding: CheckingAccountBinding
    internal val viewModel: CheckingAccountViewModel by viewModel()
    internal lateinit var adapter: TransactionAdapter
    /**
     * Kept on the fragment rather than the binding, so showCheckingRoot runs only on the first
     * view creation of this instance, not again when the view is recreated.
     */
    internal var isInitialized = false


    public override fun showError(errorState: UiState.Error) {
        // Only error code 400809 gets the not-eligible modal with the care hotline; every other
        // error falls through to the generic dialog.
        if (errorState.containsErrorCode(400809)) {
            val notEligibleDefaultPhoneNumber = resources.getString(R.string.not_eligible_default_hotline)
            // Uses the care number from the cached FAQ when present, otherwise the default hotline
            // string resource.
            val customerHotline =
                ContactUsUseCase.cachedFaq?.carePhoneNumber ?: notEligibleDefaultPhoneNumber.orEmpty()
            val message = resources.getString(R.string.not_eligible_message, customerHotline)

            // Theme colors come as #RRGGBBAA and are reordered to #AARRGGBB before parsing
            val highlightColor = themeModel.linkColor?.let { colorString ->
                var color: String = colorString
                // Example: "#11223380" has length 9, so it becomes "#80112233". Strings of any
                // other length go to parseColor unchanged.
                if (color.length == 9 && color.startsWith("#")) {
                    val colorValue = color.removePrefix("#").substring(0..5)
                    val colorAlpha = color.removePrefix("#").substring(6..7)
                    color = StringBuilder("#").append(colorAlpha).append(colorValue).toString()
                }
                // Color.parseColor throws IllegalArgumentException if the string is not a color
                // format it accepts.
                Color.parseColor(color)
            }
            val spannedMessage = SpanUtils.applyClickableSpan(customerHotline, message, highlightColor, onClick = {
                if (context != null) {
                    dialPhone(customerHotline.digitsOrEmpty())
                }
            })

            // The hotline number doubles as the primary button text, and the close button gets the
            // EmptyAction no-op.
            requireActivity().showModalResult(
                ModalStyle.ERROR,
                title = getString(R.string.not_eligible_title),
                message = spannedMessage.toString(),
                buttonText = customerHotline,
                primaryCallback = { dialPhone() },
                cancelButtonText = getString(R.string.close),
                secondaryCallback = EmptyAction,
            )
        } else {
            showGenericErrorDialog(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CheckingAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so account details and FAQ data are refetched each time the user
        // comes back. The FAQ load passes an empty onError, so it supplies no error reaction of
        // its own.
        viewModel.trackPageView("DDA_hub")
        with(viewModel) { launchWithLiveData({ LoadDataCoroutine(this@with)() }, accountDetailsState) }
        with(viewModel) { launchWithLiveData({ LoadContactUsDataCoroutine(this@with)() }, faqState, onError = {}) }

        // Feature flags are read again on each resume, so a change in eligibility shows up without
        // recreating the view.
        binding.lockView.isVisible = isFeatureEnabled(FeatureKey.LockCard)
        binding.actionText.isVisible = isFeatureEnabled(FeatureKey.RoutingAndAccountNumbers)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.setTheme(themeModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        adapter = TransactionAdapter(themeModel, onClick = ::onTransactionClicked)
        binding.recyclerView.adapter = adapter

        // Pull-to-refresh is off; reloads come only from onResume and UiUpdateEvent.
        binding.refreshLayout.isEnabled = false

        binding.label3.setButtonClassName()
        binding.actionText.setButtonClassName()

        binding.label2.setAccessibilityHeading()

        setupClickListeners()

        // Subscribes on the view lifecycle at STARTED, on the main dispatcher, so each
        // UiUpdateEvent reloads account details while the screen is visible.
        val eventBusCore = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        eventBusCore.observeEvent(
            viewLifecycleOwner,
            UiUpdateEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            ::updateTransactionList
        )

        viewModel.accountDetailsView.observe(viewLifecycleOwner, ::handleCheckingState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The root container is revealed before InitObserversCoroutine starts, and only the
            // first time.
            if (isInitialized.not()) {
                isInitialized = true
                showCheckingRoot()
            }
            InitObserversCoroutine(this@CheckingAccountFragment)()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only refresh errors from the paging adapter reach viewModel.handleError; append and
            // prepend errors are not checked here.
            adapter.loadStateFlow.collect {
                val refresh = it.refresh
                if (refresh is LoadState.Error) {
                    viewModel.handleError(refresh.error)
                }
            }
        }

        viewModel.cardLockStatesView.observe(viewLifecycleOwner, ::handleState)
    }

    private fun setupClickListeners() {
        binding.arrowIcon.setOnClickListener { showOverflowMenu(it) }
        binding.actionText.setOnClickListener { onRoutingAndAccountNumbersClick(it) }
        binding.label3.setOnClickListener { navigateToAction(it) }
    }

    private fun showOverflowMenu(view: View) {
        val dialog = OverflowMenuDialog()
        // DialogFragment.show commits its transaction asynchronously, so these listeners are in
        // place before the dialog's view is built.
        dialog.show(requireActivity().supportFragmentManager, "OverflowMenuDialog")
        dialog.statementsListener = EStatementsClickHandler(this)
        dialog.disputeListener = DisputeClickHandler(this)
        dialog.routingListener = RoutingNumberClickHandler(this)
    }

    private fun handleState(data: UiState<PaymentInstrumentResponse>?) {
        // Success hands the payment instrument response to CardLockToggler and errors go to
        // CardLockUpdater. Null and any other state leave the lock view unchanged.
        when (data) {
            is UiState.SuccessState -> {
                data.data.apply {
                    with(binding.lockView) {
                        CardLockToggler(this@CheckingAccountFragment)(this@apply)
                    }
                }
            }
            is UiState.ErrorState -> {
                CardLockUpdater(this)(data)
            }
            else -> {}
        }
    }

    private fun onRoutingAndAccountNumbersClick(view: View) {
        // ShowRoutingMenuAction is passed as the action for the RoutingAndAccountNumbers
        // eligibility check.
        checkFeatureEligible(FeatureKey.RoutingAndAccountNumbers, ShowRoutingMenuAction(this))
    }

    private fun navigateToAction(view: View) {
        findNavController().navigate(ActionOnlyNavDirections(R.id.toSearchFragment))
    }

    private fun onTransactionClicked(transaction: AccountTransaction) {
        // The tapped transaction is converted to TransactionDetails with the current theme and
        // tagged with flow "checking" for the details screen.
        val action =
            TransactionDetailsAction(transaction = TransactionDetails.fromAccountItem(transaction, themeModel), flow = "checking")
        findNavController().navigate(action)
    }

    override fun onOfflineModeRetry(errorKey: String?) {
        // A retry from offline mode leaves the screen instead of reloading it.
        popBackStackOrFinish()
    }

    private fun updateTransactionList(event: UiUpdateEvent) {
        with(viewModel) { launchWithLiveData({ LoadDataCoroutine(this@with)() }, accountDetailsState) }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { popBackStackOrFinish() }
    }

    private fun handleCheckingState(checkingState: UiState<CheckingAccountModel>?) {
        // Null, loading and error states return early; only a successful result is bound to the
        // views.
        val checkingModel = (checkingState as? UiState.Success)?.result ?: return
        AccountDetailsBinder(this)(checkingModel)
    }

    internal fun showCheckingRoot() {
        binding.container.isVisible = true
    }
}
