/*
 * Shows the details of one transfer or payment as a list of label and value rows and reacts to the
 * actions the user takes on it. In onViewCreated the fragment reads a TransferDetailModel from its
 * arguments into the TransferDetailsViewModel and tags the analytics event with an account label.
 * It then either asks for fresh details from the view model or builds the rows at once from the
 * model it was given. observeViewModel connects the view model's LiveData streams and a fragment
 * result listener to callbacks that hold this fragment. updateDetailsModel shares a send summary
 * with the activity-scoped P2PSendViewModel, and finishWithResult closes the confirm dialog, pops
 * back to the pager and publishes the payee through ReturnResultStore.
 */
package com.aldania.core.features.p2p.transferdetails

import a7.DrawableHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import cf.ResultListener
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.commoncomponent.transaction.TransactionEvent
import com.aldania.baseuilib.commoncomponent.transaction.TransferDetailModel
import com.aldania.core.features.p2p.P2PSendViewModel
import com.aldania.core.features.p2p.request.P2PRequestResponseReportingEvent
import com.aldania.go2bank.R
import observers.ObserverWrapper
import java.util.Locale
import qf.ApiCallHelper
import qf.LoadingState
import rh.FragmentTransferDetailsBinding
import tm.ReturnResultStore
import uk.ConfirmCallback
import uk.DetailsAdapter
import uk.DialogCallback
import uk.StateObserver
import vk.LoadTransferDetailTask
import vk.TransferDetailErrorHandler
import vk.TransferDetailSuccessHandler
import vk.TransferDetailsViewModel
import xf.AccountDataHolder
import xm.CardState
import zm.DateFormatter
import zm.SpannableBuilder

/**
 * The type argument ties this fragment to TransferDetailsViewModel, and getViewModelClass returns
 * the same class, so the two must change together.
 */
class TransferDetailsFragment : BaseMvvmFragment<TransferDetailsViewModel>() {
    /**
     * Assigned in onCreateView. Every later method writes its view model and list adapter through
     * this binding, so none of them may run before the view is created.
     */
    lateinit var fragmentTransactionDetailsBinding: FragmentTransferDetailsBinding
    /**
     * Kept so that finishWithResult can dismiss the dialog that showConfirmDialog opened. It stays
     * null until showConfirmDialog runs, and the safe call makes the dismiss a no-op in that case.
     */
    var confirmDialog: BaseDialogHandle? = null
    var alertDialog: BaseDialogHandle? = null
    var progressDialog: BaseDialogHandle? = null
    /**
     * Set only in observeViewModel. Because it is lateinit, updateDetailsModel throws
     * UninitializedPropertyAccessException if it runs before observeViewModel has assigned it.
     */
    lateinit var p2pViewModel: P2PSendViewModel
    val TAG = "TransferDetailsFragment"
    /**
     * Created again on each onCreateView and marked as attempted there.
     */
    lateinit var reportingEvent: P2PRequestResponseReportingEvent
    /**
     * Holds the account type label that onViewCreated sets under Report.EventKey.AcctTypeKey.
     */
    val analyticsEvent = TransactionEvent()
    /**
     * The account identifier taken from the model's extraInfo, or empty when that is null. The
     * analytics lambda and every details request read it from this field.
     */
    var accountId = ""

    override fun getViewModelClass(): Class<TransferDetailsViewModel> = TransferDetailsViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        fragmentTransactionDetailsBinding = FragmentTransferDetailsBinding.inflate(inflater, container, false)
        // Uses the view lifecycle rather than the fragment lifecycle, so that LiveData bound in
        // the layout stops updating once the view is destroyed while the fragment lives on the
        // back stack.
        fragmentTransactionDetailsBinding.lifecycleOwner = viewLifecycleOwner
        // The layout gets this fragment as its click handler, so the layout's bindings can reach
        // public methods such as showDialogWithAction.
        fragmentTransactionDetailsBinding.clickHandler = this
        fragmentTransactionDetailsBinding.theme = ThemeManager.current() as ThemeProvider
        reportingEvent = P2PRequestResponseReportingEvent()
        reportingEvent.setAttempted(true)
        return fragmentTransactionDetailsBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the detail page view is reported again each time the user comes
        // back to this screen.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.TransactionDetail))
    }

    /**
     * Nothing below runs when the fragment has no arguments: no request is made, the binding gets
     * no view model and the list stays empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if(args != null) {
            // Every later branch reads this model through viewModel, so it has to be stored before
            // the account label is worked out or any details are fetched.
            viewModel.transferDetailModel = args.getParcelable<TransferDetailModel>("intent_p2p_transfer_mode")
            args.getInt("intent_transaction_icon", 0)

            // This local hides the field of the same name. The line below copies it into the
            // field, which is what the lambda and the fetch calls read.
            val accountId = viewModel.transferDetailModel?.extraInfo ?: ""
            this.accountId = accountId

            if(accountId.isNotEmpty()) {
                // The label is only worked out when an account identifier exists. With an empty
                // identifier the event gets no account type key at all.
                DrawableHelper.useInCompletion(analyticsEvent) {
                    // Label the account as "DDA - n" or "SCC - n" by its position in the loaded account lists
                    val account = this.accountId
                    // The run block returns through return@run on the first match. DDA accounts
                    // are searched before SCC accounts, so an identifier found in both lists is
                    // labelled as DDA. For example, a match at index 2 of the SCC list gives "SCC
                    // - 3". When neither list holds the identifier, or both lists are null or
                    // empty, the label falls back to "DDA - 1".
                    val accountType = run {
                        val ddaAccounts = AccountDataHolder.ddaAccounts
                        if(!ddaAccounts.isNullOrEmpty()) {
                            for(index in 0 until ddaAccounts.size) {
                                if(account == ddaAccounts[index].accountidentifier) {
                                    return@run "DDA - " + (index + 1)
                                }
                            }
                        }
                        val sccAccounts = AccountDataHolder.sccAccounts
                        if(!sccAccounts.isNullOrEmpty()) {
                            for(index in 0 until sccAccounts.size) {
                                if(account == sccAccounts[index].accountidentifier) {
                                    return@run "SCC - " + (index + 1)
                                }
                            }
                        }
                        "DDA - 1"
                    }
                    analyticsEvent.set(Report.EventKey.AcctTypeKey(), accountType)
                }
            }

            // transferType() == 1 selects the ACH layout. Any other value goes to the general
            // path, which ends in updateDetailsModel or a details request.
            if(viewModel.transferType() == 1) {
                val transferId = viewModel.transferDetailModel?.transferId
                val referenceId = viewModel.transferDetailModel?.referenceId
                // transferId wins over referenceId. When both are null or empty, nothing is
                // fetched, but the binding and the list below are still set up from the model that
                // was passed in.
                if(transferId != null && transferId.isNotEmpty()) {
                    viewModel.fetchDetails(transferId, this.accountId)
                } else if(referenceId != null && referenceId.isNotEmpty()) {
                    viewModel.fetchDetails(referenceId, this.accountId)
                }
                fragmentTransactionDetailsBinding.viewModel = viewModel
                // The ACH rows are built right away from the model as it is now. They do not wait
                // for the fetchDetails call above to finish.
                populateDetailList(1)
            } else {
                val transferId = viewModel.transferDetailModel?.transferId
                // A request is made only when a transferId exists and SpannableBuilder.containsAny
                // does not match the payee against the two operation markers. Otherwise the
                // passed-in model is shown as it is through updateDetailsModel.
                if(transferId != null && transferId.isNotEmpty() &&
                    !SpannableBuilder.containsAny(viewModel.transferDetailModel?.payee,
                        "operation_from_p2p_recent", "operation_from_p2p_history")) {
                    viewModel.transferDetailModel?.transferId?.let { detailId ->
                        val transferDetailsViewModel = viewModel
                        // The repository, the load task and the success and error handlers all
                        // take the same view model instance, and LoadingState.SHOW_LOADING is
                        // passed as the loading mode. The task also gets the account id read from
                        // the field.
                        ApiCallHelper.callApi(
                            transferDetailsViewModel,
                            transferDetailsViewModel.repository,
                            LoadTransferDetailTask(transferDetailsViewModel, detailId, this.accountId, null),
                            TransferDetailSuccessHandler(transferDetailsViewModel),
                            TransferDetailErrorHandler(transferDetailsViewModel),
                            LoadingState.SHOW_LOADING
                        )
                    }
                } else {
                    updateDetailsModel()
                }
            }
        }
    }

    override fun observeViewModel() {
        // Scoped to the host activity, so this fragment shares the same P2PSendViewModel instance
        // as the other fragments of that activity. The cast assumes the fragment is attached.
        p2pViewModel = ViewModelProvider(activity as FragmentActivity).get(P2PSendViewModel::class.java)
        // Each StateObserver gets this fragment and a number that picks the callback. All
        // observers use viewLifecycleOwner, so they are removed when the view is destroyed and are
        // not added twice when the view is created again.
        viewModel.detailsLiveData.observe(viewLifecycleOwner, StateObserver(this, 7))
        viewModel.errorLiveData.observe(viewLifecycleOwner, ObserverWrapper(19, DialogCallback(this)))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, StateObserver(this, 4))
        viewModel.dismissLiveData.observe(viewLifecycleOwner, StateObserver(this, 1))
        viewModel.navigateLiveData.observe(viewLifecycleOwner, StateObserver(this, 2))
        viewModel.shareLiveData.observe(viewLifecycleOwner, StateObserver(this, 3))
        viewModel.dialogLiveData.observe(viewLifecycleOwner, StateObserver(this, 5))
        viewModel.toastLiveData.observe(viewLifecycleOwner, StateObserver(this, 6))
        // Listens on the parent fragment manager for results sent under "request_key_make_pay".
        // The listener is bound to the view lifecycle, so it only receives results while this view
        // exists.
        parentFragmentManager.setFragmentResultListener("request_key_make_pay", viewLifecycleOwner, ResultListener(this, 10))
        viewModel.resultLiveData.observe(viewLifecycleOwner, StateObserver(this, 0))
    }

    /**
     * The resultSuccess argument is not read. The method always returns to navpager_fragment and
     * publishes the payee.
     */
    fun finishWithResult(resultSuccess: String) {
        confirmDialog?.dismiss()
        // With inclusive set to false, every destination above navpager_fragment is popped, while
        // navpager_fragment itself stays on the stack.
        NavHostFragment.findNavController(this).popBackStack(R.id.navpager_fragment, false)
        // Trigger the event
        ReturnResultStore.returnResult.value = viewModel.transferDetailModel?.payee
    }

    /**
     * Builds the send summary for the passed-in model without asking the server for anything, then
     * fills the general detail list. It needs p2pViewModel to be set already, which
     * observeViewModel does.
     */
    fun updateDetailsModel() {
        fragmentTransactionDetailsBinding.viewModel = viewModel
        val sendSummary = P2PSendViewModel.SendSummary()

        sendSummary.note = viewModel.transferDetailModel?.note
        // The amount is turned into a string before it is wrapped, so a null amount reaches
        // CardState as the text "null".
        sendSummary.amount = CardState(viewModel.transferDetailModel?.amount.toString())

        val transferModel = viewModel.transferDetailModel
        transferModel?.also {
            // Cancel is offered only when SpannableBuilder.containsAny matches one of the four
            // send methods and toAccount is exactly "pending". The comparison is case-sensitive,
            // so "Pending" hides the button. This whole block is skipped when the model is null,
            // and then cancelVisible keeps its earlier value.
            viewModel.cancelVisible.value = SpannableBuilder.containsAny(transferModel.transferMethod,
                "peerTransfer",
                "iftSend",
                "eCashSend",
                "TransferRequest") && viewModel.transferDetailModel?.toAccount == "pending"
            // Scheduled transfers take their party details from targetInformation, and all others
            // take them from sourceInformation. The handle type, last name and first name below
            // follow the same rule.
            sendSummary.accountIdentifier = if(it.scheduled) it.targetInformation?.accountidentifier else it.sourceInformation?.accountidentifier
        }

        val displayName = viewModel.displayNameForSend()
        sendSummary.recipientName = displayName
        sendSummary.handleType = if(viewModel.transferDetailModel?.scheduled == true)
            viewModel.transferDetailModel?.targetInformation?.handletype
        else viewModel.transferDetailModel?.sourceInformation?.handletype

        if(displayName != null) {
            // The "@" is added only for username handles. The type check ignores case, and a null
            // handle type never matches. For example, the name "jsmith" with the handle type
            // "USERNAME" becomes "@jsmith", while "@jsmith" is kept as it is. When displayName is
            // null, recipientHandle is left unset.
            if(sendSummary.handleType.equals("username", true) && !displayName.startsWith("@", false)) {
                sendSummary.recipientHandle = "@" + displayName
            } else {
                sendSummary.recipientHandle = displayName
            }
        }

        sendSummary.lastName = if(viewModel.transferDetailModel?.scheduled == true)
            viewModel.transferDetailModel?.targetInformation?.lastname
        else viewModel.transferDetailModel?.sourceInformation?.lastname

        sendSummary.firstName = if(viewModel.transferDetailModel?.scheduled == true)
            viewModel.transferDetailModel?.targetInformation?.firstname
        else viewModel.transferDetailModel?.sourceInformation?.firstname

        sendSummary.transferType = viewModel.transferDetailModel?.transferType
        // The summary goes into the activity-scoped P2PSendViewModel, so other screens of the same
        // activity can read it.
        p2pViewModel.sendSummaryHolder.update(sendSummary)

        // Passing 0 selects the general list layout. Any value other than 1 would do the same.
        populateDetailList(0)
    }

    /**
     * Each call creates a new DetailsAdapter and layout manager, so earlier rows are discarded
     * rather than merged. detailType 1 builds the ACH rows, and any other value builds the general
     * rows. The rows are collected in a local list first and then swapped into the adapter's items
     * in one step.
     */
    fun populateDetailList(detailType: Int) {
        val adapter = DetailsAdapter()
        fragmentTransactionDetailsBinding.detailList.adapter = adapter
        fragmentTransactionDetailsBinding.detailList.layoutManager = LinearLayoutManager(activity)
        val items = adapter.items
        when(detailType) {
            1 -> {
                val achItems: ArrayList<TransferDetailsViewModel.DetailItem> = ArrayList()
                // When an ACH account is active, the rows show a transfer in or transfer out
                // direction with both party names. Otherwise the type comes from the method name
                // and the To row always shows the brand name.
                if(AccountDataHolder.isACHAccountActive) {
                    // This one variable is reused for every optional row. A row is added only when
                    // the value assigned to it is not null.
                    var item: TransferDetailsViewModel.DetailItem?
                    viewModel.run {
                        // Read up front and used only when the status is exactly "successful".
                        val successText = statusText
                        transferDetailModel?.also { transferDetailModel ->
                            val transferType = transferDetailModel.transferMethod
                            if(transferType != null && transferType.isNotEmpty()) {
                                // equals with ignoreCase set to false is case-sensitive, so
                                // "ACHPull" counts as an outgoing transfer.
                                if(transferType.equals("achPull", false)) {
                                    item = TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_type),
                                        getResString(R.string.ach_transactions_detail_transfer_in))
                                    item?.also { achItems.add(it) }
                                    // For incoming pulls, sourceName fills the From row and
                                    // targetName fills the To row. Each row is left out when its
                                    // name is null.
                                    item = sourceName().run {
                                        if(this != null)
                                            TransferDetailsViewModel.DetailItem(getResString(R.string.ach_from), this)
                                        else
                                            null
                                    }
                                    item?.also { achItems.add(it) }
                                    item = targetName().run {
                                        if(this != null)
                                            TransferDetailsViewModel.DetailItem(getResString(R.string.ach_to), this)
                                        else
                                            null
                                    }
                                    item?.also { achItems.add(it) }
                                } else {
                                    item = TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_type),
                                        getResString(R.string.ach_transactions_detail_transfer_out))
                                    item?.also { achItems.add(it) }
                                    // In the transfer out branch the roles are swapped: targetName
                                    // fills the From row and sourceName fills the To row.
                                    item = targetName().run {
                                        if(this != null)
                                            TransferDetailsViewModel.DetailItem(getResString(R.string.ach_from), this)
                                        else
                                            null
                                    }
                                    item?.also { achItems.add(it) }
                                    item = sourceName().run {
                                        if(this != null)
                                            TransferDetailsViewModel.DetailItem(getResString(R.string.ach_to), this)
                                        else
                                            null
                                    }
                                    item?.also { achItems.add(it) }
                                }
                            }
                            // The transfer date row is added whenever transferDate() returns a
                            // value, whatever the status is.
                            transferDate()?.also {
                                achItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.ach_transfer_date), it))
                            }
                            // The expected funding date is the created date formatted with a full
                            // month name, a day without padding and a four-digit year. It is shown
                            // only while the status matches pending, sent or In Progress.
                            transferDetailModel.createdDate?.also { createdDateString ->
                                if(SpannableBuilder.containsAny(transferDetailModel.toAccount, "pending", "sent", "In Progress")) {
                                    DateFormatter.format(createdDateString, "MMMM d, yyyy").also {
                                        achItems.add(
                                            TransferDetailsViewModel.DetailItem(getResString(R.string.ach_expected_funding_date), it))
                                    }
                                }
                            }
                            // For a canceled status, with any case, transferDate() is added a
                            // second time under the cancellation label, so the list shows the same
                            // date twice. A null toAccount does not match.
                            if(transferDetailModel.toAccount.equals("canceled", ignoreCase = true)) {
                                transferDate()?.also {
                                    achItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.ach_cancellation_date), it))
                                }
                            }
                            transferDetailModel.toAccount?.also { toAccount ->
                                if(toAccount.isNotEmpty()) {
                                    // Only the exact text "successful" is replaced by the view
                                    // model's statusText. Any other non-empty status is shown with
                                    // its first letter in title case, so "pending" becomes
                                    // "Pending".
                                    if(toAccount == "successful") {
                                        item = TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_status), successText)
                                        item?.also { achItems.add(it) }
                                    } else {
                                        item = TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_status),
                                            toAccount.replaceFirstChar { if(it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
                                        item?.also { achItems.add(it) }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    viewModel.run {
                        val successText = statusText
                        transferDetailModel?.also { transferDetailModel ->
                            val transferType = transferDetailModel.transferMethod
                            if(transferType != null && transferType.isNotEmpty()) {
                                // Here an achPull is shown as a bank transfer. Any other method is
                                // shown by its own name with the first letter capitalised, so
                                // "achPush" becomes "AchPush".
                                if(transferType.equals("achPull", false)) {
                                    achItems.add(
                                        TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_type),
                                            getResString(R.string.p2p_bank_transfer)))
                                } else {
                                    achItems.add(
                                        TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_type),
                                            transferType.replaceFirstChar { if(it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }))
                                }
                            }
                            sourceName()?.also {
                                achItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.ach_from), it))
                            }
                            // This branch applies when no ACH account is active, and then the To
                            // row is always the brand name, whatever the model holds.
                            achItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.ach_to),
                                getResString(R.string.brand_name)))
                            transferDate()?.also {
                                achItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.ach_transfer_date), it))
                            }
                            transferDetailModel.createdDate?.also { createdDateString ->
                                if(SpannableBuilder.containsAny(transferDetailModel.toAccount, "pending",
                                        "sent", "In Progress")) {
                                    DateFormatter.format(createdDateString, "MMMM d, yyyy").also {
                                        achItems.add(
                                            TransferDetailsViewModel.DetailItem(getResString(R.string.ach_expected_funding_date), it))
                                    }
                                }
                            }
                            if(transferDetailModel.toAccount.equals("canceled", ignoreCase = true)) {
                                transferDate()?.also {
                                    achItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.ach_cancellation_date), it))
                                }
                            }
                            transferDetailModel.toAccount?.also { toAccount ->
                                if(toAccount.isNotEmpty()) {
                                    if(toAccount == "successful") {
                                        achItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_status),
                                            successText))
                                    } else {
                                        achItems.add(
                                            TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_status),
                                            toAccount.replaceFirstChar { if(it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }))
                                    }
                                }
                            }
                        }
                    }
                }
                // Both ACH sub-branches fill the same local list, which replaces the adapter
                // contents. notifyDataSetChanged is needed because the items list is changed
                // directly.
                items.clear()
                items.addAll(achItems)
                adapter.notifyDataSetChanged()
            }
            else -> {
                val detailItems: ArrayList<TransferDetailsViewModel.DetailItem> = ArrayList()
                viewModel.run {
                    // The status stays empty when statusDescription is null, so the status row
                    // below is still added, with an empty value.
                    var status = ""
                    // Payments always get exactly four rows: from, to, date and status. Missing
                    // values show as empty strings instead of dropping the row.
                    if(isPayment()) {
                        detailItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.transactions_modal_payment_from),
                            transferDetailModel?.paymentFrom ?: ""))
                        detailItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.transactions_modal_payment_to),
                            transferDetailModel?.paymentTo ?: ""))
                        detailItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.transactions_modal_payment_date),
                            transferDate() ?: ""))
                        val statusLabel = getResString(R.string.p2p_request_status)
                        transferDetailModel?.statusDescription?.let { description ->
                            status = description.replaceFirstChar { if(it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                        }
                        detailItems.add(TransferDetailsViewModel.DetailItem(statusLabel, status))
                    } else {
                        // When the model is null, no rows are added and the list ends up empty.
                        transferDetailModel?.also { model ->
                            val transferMethod = model.transferMethod
                            if(transferMethod != null && transferMethod.isNotEmpty()) {
                                val typeLabel = getResString(R.string.p2p_request_type)
                                val locale = Locale.getDefault()
                                // This title-cases the first character by hand. A lowercase first
                                // letter uses its titlecase form when that differs from its
                                // uppercase form, and otherwise uses the upper case of that letter
                                // in the current locale. The rest of the text is left unchanged,
                                // so "peerTransfer" becomes "PeerTransfer", while "Promo" stays
                                // "Promo".
                                val first = transferMethod[0]
                                val typeText = if(first.isLowerCase()) {
                                    val builder = StringBuilder()
                                    val titleChar = first.titlecaseChar()
                                    if(titleChar != first.uppercaseChar()) {
                                        builder.append(titleChar)
                                    } else {
                                        builder.append(transferMethod.substring(0, 1).uppercase(locale))
                                    }
                                    builder.append(transferMethod.substring(1)).toString()
                                } else {
                                    transferMethod
                                }
                                detailItems.add(TransferDetailsViewModel.DetailItem(typeLabel, typeText))
                            }
                            // The counterparty row is left out for "promo" transfers and whenever
                            // counterpartyName() is empty. counterpartyName() is called again for
                            // the row's value.
                            if(transferMethod != "promo" && counterpartyName().isNotEmpty()) {
                                val currentModel = transferDetailModel
                                // Scheduled sends of the listed methods, including eGift, are
                                // labelled with the send text. Every other case uses the plain
                                // From label.
                                val fromLabel = if(currentModel != null) {
                                    if(SpannableBuilder.containsAny(currentModel.transferMethod,
                                            "peerTransfer", "iftSend", "eCashSend", "TransferRequest", "eGift") && currentModel.scheduled)
                                        getResString(R.string.p2p_transfer_send)
                                    else
                                        getResString(R.string.transactions_modal_from)
                                } else {
                                    getResString(R.string.transactions_modal_from)
                                }
                                detailItems.add(TransferDetailsViewModel.DetailItem(fromLabel, counterpartyName()))
                            }
                            // The memo row shows the model's transferType field and is left out
                            // when that field is null or empty.
                            val memo = model.transferType
                            if(memo != null && memo.isNotEmpty()) {
                                detailItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_memo), memo))
                            }
                            val currentModel = transferDetailModel
                            // For any method other than "purseTransfer", the model's vaultId is
                            // used. For purse transfers the source purse number is preferred, and
                            // the target purse number is used only when the source one is null or
                            // empty. For example, a source of "" and a target of "P2" gives "P2".
                            // An empty result leaves the row out.
                            val vaultId = if(currentModel != null) {
                                if(currentModel.transferMethod != "purseTransfer") {
                                    currentModel.vaultId
                                } else if(currentModel.sourceInformation?.purseNumber.isNullOrEmpty()) {
                                    currentModel.targetInformation?.purseNumber
                                } else {
                                    currentModel.sourceInformation?.purseNumber
                                }
                            } else {
                                null
                            }
                            if(vaultId != null && vaultId.isNotEmpty()) {
                                detailItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_vault_id), vaultId))
                            }
                            val location = model.location
                            if(location != null && location.isNotEmpty()) {
                                detailItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_location), location))
                            }
                            // Posted date, gift sender and purchased item are each added only when
                            // they have a value, and always in this order.
                            transferDate()?.also {
                                detailItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_transfer_date_posted), it))
                            }
                            val giftFrom = model.giftFrom
                            if(giftFrom != null && giftFrom.isNotEmpty()) {
                                detailItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.transactions_modal_from), giftFrom))
                            }
                            val purchasedItem = model.purchasedItem
                            if(purchasedItem != null && purchasedItem.isNotEmpty()) {
                                detailItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_purchased_item), purchasedItem))
                            }
                            // The status row is left out when toAccount is null or empty.
                            val modelStatus = model.toAccount
                            if(modelStatus != null && modelStatus.isNotEmpty()) {
                                // For the credit card transaction types listed here, and for the
                                // view model's customTransactionType, the status row shows
                                // statusDescription instead of toAccount. Each comparison ignores
                                // case, and a null transactionType becomes "" and so matches none
                                // of them.
                                val transactionType = transferDetailModel?.transactionType ?: ""
                                // Credit-card related transactions show their own status description
                                if(transactionType.equals("sccpayment", true) || transactionType.equals("sccFunding", true)
                                    || transactionType.equals("creditLineIncrease", true) || transactionType.equals(customTransactionType, true)
                                    || transactionType.equals("creditLineDecrease", true)
                                    || transactionType.equals("SccWriteOffOverCreditLimit", true)
                                    || transactionType.equals("SccWriteOffFullBalance", true)
                                    || transactionType.equals("SccWriteOffNegativeBalance", true)
                                    || transactionType.equals("SccWriteOffPartialBalance", true) || transactionType.equals("adjustment", true)
                                    || transactionType.equals("SccOverCreditLimit", true)) {
                                    // The status variable is shared with the payment branch and
                                    // starts empty, so a null statusDescription gives a status row
                                    // with an empty value.
                                    val statusLabel = getResString(R.string.p2p_request_status)
                                    transferDetailModel?.statusDescription?.let { description ->
                                        status = description.replaceFirstChar { if(it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                                    }
                                    detailItems.add(TransferDetailsViewModel.DetailItem(statusLabel, status))
                                } else {
                                    // All other types show toAccount with its first letter in
                                    // title case, so "canceled" becomes "Canceled".
                                    detailItems.add(TransferDetailsViewModel.DetailItem(getResString(R.string.p2p_request_status),
                                        modelStatus.replaceFirstChar { if(it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }))
                                }
                            }
                        }
                    }
                }
                // The general rows replace the adapter contents as a whole, in the order they were
                // added above.
                items.clear()
                items.addAll(detailItems)
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun showDialogWithAction(title: String, msg: String?, actionString: String, resultStatus: String) {
        // Pressing the button runs finishWithResult, which dismisses any confirm dialog, pops back
        // to the pager and publishes the payee. resultStatus is passed on to it but is never read
        // there.
        BaseFragment.showDialog(this, title = title, msg = msg, okButton = actionString, dialogPromise = {
            finishWithResult(resultStatus)
        })
    }

    /**
     * The dialog is kept in confirmDialog so that finishWithResult can dismiss it later. Calling
     * this again replaces the reference, and only the newest dialog is then dismissed by
     * finishWithResult.
     */
    fun showConfirmDialog(cardImageUrl: String, titleString: String, msgString: String, iconRes: Int, hasPickup: Boolean) {
        val closeString = getString(R.string.common_close)
        // ConfirmCallback gets this fragment and the hasPickup flag. The callback receives the
        // dialog's button actions.
        val callback = ConfirmCallback(this, hasPickup)
        // The constructor arguments are positional. The close text is passed after the title and
        // message, and the trailing flags and zeros are passed through as they are.
        confirmDialog = BaseDialogHandle(
            1, iconRes, cardImageUrl, titleString, msgString, closeString, null, callback, false, 0, 0, 0
        )
        val fragmentManager = parentFragmentManager
        // Shown on the parent fragment manager under the tag "confirm_dialog".
        confirmDialog?.show(fragmentManager, "confirm_dialog")
    }

    companion object {
        @JvmStatic
        fun showDefaultConfirmDialog(fragment: TransferDetailsFragment, titleString: String, msgString: String, iconRes: Int) {
            fragment.showConfirmDialog("", titleString, msgString, iconRes, false)
        }
    }

}
