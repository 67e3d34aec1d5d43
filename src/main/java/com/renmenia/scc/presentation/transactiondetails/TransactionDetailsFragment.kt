/*
 * Shows one transaction's details from a transaction passed in the fragment arguments, binding it
 * to TransactionDetailsViewModel and a list adapter through data binding. onCreateView must run
 * first to create the binding. onViewCreated then wires the toolbar, observes the view model's
 * streams, copies the transaction into the view model and sets the analytics account label. A
 * scheduled transaction can be cancelled through a confirmation modal, whose result reaches
 * cardStateFlow and so TransactionStateHandler.
 */
package com.renmenia.scc.presentation.transactiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAccount
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.adapter.LinearDataAdapter
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.R
import com.renmenia.scc.databinding.TransactionDetailsBinding
import com.renmenia.scc.modal.TransactionDetails
import com.renmenia.theme.model.ThemeModel
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransactionDetailsFragment : BaseFragment() {

    private lateinit var binding: TransactionDetailsBinding

    /**
     * Lazy, so the arguments are read on the first use of value; yields null when the key or the
     * arguments are missing.
     */
    private val transactionDetailsArgument = lazy {
        arguments?.getParcelable<AccountTransaction>("SCC_TRANSACTION_DETAIL")
    }

    private val themeProvider: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    internal val viewModel: TransactionDetailsViewModel by viewModel<TransactionDetailsViewModel>()

    internal val transactionAdapter = LinearDataAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TransactionDetailsBinding.inflate(inflater, container)
        binding.theme = themeProvider
        binding.lifecycleOwner = viewLifecycleOwner
        binding.adapter = transactionAdapter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen logs the page view again.
        viewModel.trackPageView("Transaction_detail")
    }

	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Forces the binding to apply pending changes at once whenever new details are posted.
        viewModel.transactionDetailsLiveData.observe(viewLifecycleOwner) {
            binding.executePendingBindings()
        }

        val transactionStateHandler = TransactionStateHandler(this)

        // Receives the result of cancelling a scheduled payment, launched from onCancelClicked.
        viewModel.cardStateFlow.observe(viewLifecycleOwner) {
            transactionStateHandler.invoke(it)
        }

        val reloadStateReceiver = ReloadStateHandler(this)
        // Receives the result of the payment lookup that bindTransactionDetails launches for
        // transfers with no payer name.
        viewModel.cancelStateFlow.observe(viewLifecycleOwner) {
            reloadStateReceiver.invoke(it)
        }

        bindTransactionDetails()

        (viewModel.transactionEvent).apply {
            // The label index defaults to 1 and stays so when the card cache or its account list
            // is null.
            var index = 1
            val sccList = mutableListOf<SccAccount>()
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.let {
                sccList.clear()
                val accounts = it.sccAccounts
                accounts?.let {
                    for (account in accounts) {
                        val status: String? = account.status
                        // Only accounts in these four statuses are counted; any other status,
                        // including null, is skipped.
                        if (status == SecuredCardStatus.NORMAL.status || status == SecuredCardStatus.RESTRICTED.status || status == SecuredCardStatus.LOCKED.status || status == SecuredCardStatus.CLOSE.status) {
                            sccList.add(account)
                        }
                    }
                }
                if (!sccList.isNullOrEmpty()) {
                    for (i in 0 until sccList.size) {
                        // The target is the first cached account whatever its status; index
                        // becomes its 1-based position among the kept accounts, e.g. accounts [X
                        // NORMAL, Y LOCKED] match at i = 0, giving SCC - 1.
                        val accountId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
                        if (accountId == sccList[i].accountIdentifier) {
                            index = i + 1
                            break
                        }
                    }
                }
            }
            acctType = "SCC - $index"
        }
    }

    /**
     * Takes the transaction from SCC_TRANSACTION_DETAIL, turned into TransactionDetails with the
     * theme, or else a ready TransactionDetails under transaction; with neither, the view model is
     * left alone but the adapter and cancel button are still set up.
     */
    private fun bindTransactionDetails() {
        val transactionDetails =
            if (transactionDetailsArgument.value != null) {
                if (transactionDetailsArgument.value != null) {
                    TransactionDetails.create(
                        transactionDetailsArgument.value!!,
                        themeProvider
                    )
                } else null
            } else arguments?.getParcelable("transaction") as TransactionDetails?

        transactionDetails?.let {
            with(viewModel) {
                transactionDetailsLiveData.postValue(transactionDetails)
                this.transactionDetails = transactionDetails
                // The description falls back to an empty string and the icon to 0 when absent.
                errorMessage.postValue(transactionDetails.transactionDescription ?: "")
                subtitle.postValue(viewModel.transactionDetails?.transactionAmount.toString())
                statusCode.postValue(viewModel.transactionDetails?.transactionIcon ?: 0)
                partyNames =
                    viewModel.transactionDetails?.paymentFrom to
                        viewModel.transactionDetails?.paymentTo
                // For an SCC transfer with no payer name, the payer is fetched instead of tracking
                // the event here; two empty references go to PaymentResultHandler along with the
                // view model.
                if (isSccTransfer()) {
                    if (this.transactionDetails?.paymentFrom.orEmpty().isEmpty()) {

                        val accountNumberPrimary = Ref.ObjectRef<String>().apply { element = "" }
                        val accountNumberSecondary = Ref.ObjectRef<String>().apply { element = "" }
                        launchWithLiveData(
                            { getPaymentContinuation() },
                            cancelStateFlow,
                            onSuccess = PaymentResultHandler(
                                this@with,
                                accountNumberPrimary,
                                accountNumberSecondary
                            ), onError = PaymentFailureHandler(this@with)
                        )
                    } else trackEvent(transactionEvent)
                } else {
                    trackEvent(transactionEvent)
                }
                // Runs before the adapter is filled from transactionItems below.
                updateTransactionItems()
            }
        }

        binding.transactionViewModel = viewModel
        transactionAdapter.setItems(viewModel.transactionItems ?: emptyList())
        binding.cancelButton.apply {
            // Shown only for a status matching SCC_STATUS_SCHEDULED ignoring case; a null status
            // hides it.
            visibility =
                if (transactionDetails?.transactionStatus.equals(
                        TransactionDetails.SCC_STATUS_SCHEDULED,
                        ignoreCase = true
                    )
                ) View.VISIBLE else View.GONE
            // The click listener is attached only when a payment rule id is present.
            transactionDetails?.scheduledpaymentruleid?.toInt()?.let { paymentRuleId ->
                setOnClickListener {
                    onCancelClicked(paymentRuleId, it)
                }
            }

        }
    }

    /**
     * Only the modal's positive button marks the action as cancel and launches
     * cancelSccTransaction, whose state goes to cardStateFlow for TransactionStateHandler.
     */
    private fun onCancelClicked(paymentRuleId: Int, view: View) {
        showModal(
            title = getString(R.string.cancel_payment_title),
            positiveButtonText = getString(R.string.cancel_payment_primary_button),
            positiveButtonCallback = {
                viewModel.transactionActionEvent.actionType = "cancel"
                viewModel.launchWithLiveData(
                    { viewModel.cancelSccTransaction(paymentRuleId) },
                    viewModel.cardStateFlow,
                    onSuccess = CancelSuccessHandler(viewModel),
                    onError = CancelFailureHandler(viewModel),
                )
            },
            negativeButtonText = getString(R.string.cancel_payment_secondary_button),
        )
    }

    private fun onToolbarNavigateClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onToolbarNavigateClick)
    }
}
