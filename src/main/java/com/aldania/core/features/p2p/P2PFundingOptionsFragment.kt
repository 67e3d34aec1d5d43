/*
 * Shows the funding sources for a peer-to-peer send and sends the user on according to the chosen
 * one. onCreateView binds the layout, takes the send view model from the activity and a balance
 * view model from this fragment, and reads the reporting event and transfer detail from the
 * arguments. onViewCreated copies balance updates into the send summary, requests the account's
 * linked debit cards and wires up a non-scrolling list that reads sendViewModel.fundingOptions. A
 * tapped row writes its type and title into transferInfo, then moves on to retailers, card
 * scanning or card confirmation, or opens a linked-card dialog. The section container shows only
 * while it is requested and the keyboard is not up.
 */
package com.aldania.core.features.p2p

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import balance.BalanceViewModel
import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.models.NavigationType
import com.forter.mobile.fortersdk.models.TrackType
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.commoncomponent.transaction.TransferDetailModel
import com.aldania.core.features.p2p.send.P2PSendDetailReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.p2p.data.PeerPaymentRequest
import databinding.FragmentP2pFundingOptionsBinding
import databinding.ItemP2pFundingOptionBinding
import com.renmenia.commonui.components.customviews.DividerItemDecoration as ListDividerDecoration
import enums.FundingTypes
import java.io.Serializable
import listener.ItemClickListener
import androidx.navigation.findNavController
import request.LoadingMode as LoadingState
import request.launchRequest
import xf.AccountDataHolder
import strings.ToStringHelper
import theme.ThemeManager
import unnamed.EnumOrdinals
import unnamed.P2PDialogs

class P2PFundingOptionsFragment : BaseP2PFragment() {
    /**
     * Set in onCreateView; the click listener, the helpers and the companion extensions all reach
     * the views through it, so none of them may run before the view is created.
     */
    private lateinit var fragmentP2pFundingOptionsBinding: FragmentP2pFundingOptionsBinding
    /**
     * Holds the payment info most recently built by the wallet branch or by updatePaymentInfo; the
     * same object is also stored on sendViewModel.transferInfo.
     */
    private lateinit var paymentInfo: PeerPaymentRequest.PaymentInfo
    private lateinit var balanceViewModel: BalanceViewModel
    /**
     * Created in onViewCreated; observeFundingOptions reaches it through a safe call, so a list
     * refresh before then does nothing.
     */
    private var adapter: FundingOptionsAdapter? = null
    /**
     * Last value passed to onUserVisibleChanged; one of the two inputs to updateSectionVisibility.
     */
    private var sectionRequested = false
    /**
     * True while the soft keyboard is visible; only the send flow registers the keyboard listener
     * that sets it.
     */
    private var sectionDismissed = false
    /**
     * Comes from the arguments and may be null; each branch sets a value code on it before it is
     * put into the next screen's arguments.
     */
    private var reportingEvent: P2PSendDetailReportingEvent? = null
    private var transferDetail: TransferDetailModel? = null

    /**
     * Type and title are written to transferInfo before the branch, so they are recorded even for
     * an ordinal that matches no case.
     */
    private val itemClickListener: ItemClickListener =
        object : ItemClickListener {
            override fun onItemClick(position: Int) {
                sendViewModel.transferInfo.fundingType =
                    sendViewModel.fundingOptions[position].type
                sendViewModel.transferInfo.fundingTitle =
                    sendViewModel.fundingOptions[position].title
                // The branch is chosen by the ordinal EnumOrdinals gives for the option's type,
                // not by the raw type. Ordinals outside 0 to 4 do nothing beyond the two
                // assignments above.
                when (EnumOrdinals.ordinal(sendViewModel.fundingOptions[position].type)) {
                    // e-cash retailers
                    3 ->
                    {
                        // Value codes used here are 2 for retailers, 3 for either card path and 1
                        // for the wallet. The code is set before the event is parcelled, so the
                        // next screen receives it.
                        reportingEvent?.setValueCode(2)
                        // The amount is stored only if the summary holder already has a value;
                        // otherwise the safe call skips it.
                        sendViewModel.sendSummaryHolder.value?.finalAmount =
                            fragmentP2pFundingOptionsBinding.fundingInfo.amountField.getFinalAmount()
                        val args = Bundle()
                        args.putParcelable(
                            P2PSendDetailReportingEvent.NameHolder.name.value,
                            reportingEvent
                        )
                        NavHostFragment.findNavController(this@P2PFundingOptionsFragment)
                            .navigate(R.id.action_start_p2p_ecash_retailers, args, null)
                    }
                    // linked external cards
                    2, 4 -> {
                        reportingEvent?.setValueCode(3)
                        // Nothing happens if the linked card cannot be resolved; see
                        // showLinkedCardDialog.
                        showLinkedCardDialog(position)
                    }
                    // wallet
                    0 -> {
                        reportingEvent?.setValueCode(1)
                        // The wallet has no card, so card id and network type are empty. This
                        // matches updatePaymentInfo except that the subtitle is copied from the
                        // option rather than cleared.
                        paymentInfo = sendViewModel.buildPaymentInfo(
                            "",
                            "",
                            fragmentP2pFundingOptionsBinding.fundingInfo.noteField.text.toString(),
                            fragmentP2pFundingOptionsBinding.fundingInfo.amountField.getInputText(true)
                        )
                        sendViewModel.setPaymentInfo(
                            paymentInfo,
                            fragmentP2pFundingOptionsBinding.fundingInfo.referenceField.text.toString(),
                            fragmentP2pFundingOptionsBinding.fundingInfo.noteField.text.toString()
                        )
                        sendViewModel.transferInfo.fundingSubtitle =
                            sendViewModel.fundingOptions[position].subtitle
                        sendViewModel.transferInfo.paymentInfo = paymentInfo
                        navigateToCardConfirm()
                    }
                    // add a new debit card
                    1 -> {
                        reportingEvent?.setValueCode(3)
                        if (AccountDataHolder.isForterEnabled) {
                            ForterSDK.getInstance()
                                .trackAction(TrackType.TAP, "iftSend.action.addDebitCardTap")
                        }
                        // Clears the card id and network type in the payment info before the scan
                        // screen adds a card.
                        updatePaymentInfo("", "")
                        val cardScanArgument = Bundle().apply {
                            putInt(
                                "add_debit_card_source_type",
                                4
                            )
                            putParcelable(
                                P2PSendDetailReportingEvent.NameHolder.name.value,
                                reportingEvent
                            )
                        }
                        fragmentP2pFundingOptionsBinding.root.findNavController(
                        ).navigate(R.id.action_start_p2p_card_scan, cardScanArgument, null)
                    }
                    else -> {}
                }
            }
        }

    /**
     * Switches the activity window to resize while this fragment exists; onDestroy puts it back to
     * pan, so the two calls must stay paired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // resize the layout while the keyboard is shown
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Sent once for each creation of the fragment, and only when
        // AccountDataHolder.isForterEnabled is set.
        if (AccountDataHolder.isForterEnabled) {
            ForterSDK.getInstance()
                .trackNavigation(NavigationType.PRODUCT, "iftSend.state.p2pRecipientAmountScreenShown")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentP2pFundingOptionsBinding = FragmentP2pFundingOptionsBinding.inflate(
            inflater,
            container,
            false
        )
        fragmentP2pFundingOptionsBinding.lifecycleOwner = viewLifecycleOwner
        // Activity scope shares one send view model with the other screens of the flow. The cast
        // fails if the fragment is not attached.
        sendViewModel = ViewModelProvider(activity as FragmentActivity).get(P2PSendViewModel::class.java)
        // Scoped to this fragment, so every new instance of the fragment gets its own balance view
        // model.
        balanceViewModel =
            ViewModelProvider(this).get(BalanceViewModel::class.java)
        fragmentP2pFundingOptionsBinding.setViewModel(sendViewModel)
        fragmentP2pFundingOptionsBinding.setThemeProvider(ThemeManager.currentTheme.value)
        // Null when there are no arguments or the key is absent; every later use either goes
        // through a safe call or parcels the null.
        reportingEvent =
            arguments?.getParcelable(P2PSendDetailReportingEvent.NameHolder.name.value)
        transferDetail = arguments?.getParcelable("intent_p2p_transfer_mode")
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.SendMoney))
        return fragmentP2pFundingOptionsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The summary's balance is updated only when the resource, its data and its balance
        // summary are all non-null and the summary holder has a value.
        balanceViewModel.balances.observe(viewLifecycleOwner) { resource ->
            val summary = resource?.data?.balanceSummary
            if (summary != null) {
                sendViewModel.sendSummaryHolder.value?.balance = summary.availableBalanceAmount
            }
        }

        // load the linked debit cards of the current account
        val fundingViewModel = fundingOptionsViewModel as P2PFundingOptionsViewModel
        val accountId = AccountDataHolder.accountIdentifier ?: ""
        // The third lambda stores the response in cardsResponse, which showLinkedCardDialog later
        // indexes. Without an account identifier the request still runs, with an empty id.
        fundingViewModel.launchRequest(
            fundingViewModel.fundingOptionsLiveData,
            { fundingViewModel.getDebitCards(accountId) },
            { response -> fundingViewModel.cardsResponse = response },
            loadingState = LoadingState.SHOW_LOADING
        )

        setupFundingSection()

        // Nested scrolling is off and the layout manager refuses vertical scrolling, so the list
        // never scrolls itself; whatever contains it must do the scrolling.
        fragmentP2pFundingOptionsBinding.fundingOptionsList.setNestedScrollingEnabled(false)
        adapter = FundingOptionsAdapter(itemClickListener)
        fragmentP2pFundingOptionsBinding.fundingOptionsList.setLayoutManager(object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        fragmentP2pFundingOptionsBinding.fundingOptionsList.setAdapter(adapter)
        val dividerItemDecoration = ListDividerDecoration(
            requireContext(),
            0
        )
        fragmentP2pFundingOptionsBinding.fundingOptionsList.addItemDecoration(dividerItemDecoration)

        // flowType 1: send, 2: requestee
        if (flowType == 1) {
            // Resize UI for SoftInput keyboard appearance
            SoftInputLayoutHelper.instance.register(
                fragmentP2pFundingOptionsBinding.root
            ) { isKeyboardVisible ->
                sectionDismissed = isKeyboardVisible
                // Every keyboard change re-evaluates visibility. The section hides while the
                // keyboard is up and comes back when it closes, provided it is still requested.
                updateSectionVisibility()
            }

            // The requestee flow (2) gets its own heading; the send flow and any other value share
            // the payment-method heading.
            fragmentP2pFundingOptionsBinding.headingText.setText(
                getString(R.string.p2p_payment_method)
            )
        } else if (flowType == 2) {
            fragmentP2pFundingOptionsBinding.headingText.setText(
                getString(R.string.p2p_requestee_send_money_payment_method)
            )
        } else {
            fragmentP2pFundingOptionsBinding.headingText.setText(
                getString(R.string.p2p_payment_method)
            )
        }
    }

    override fun onDestroy() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onDestroy()
    }

    /**
     * Only the send flow registered the keyboard listener, so only it removes it from the root
     * view the helper holds. Left in place, the listener would keep calling into this fragment
     * after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (flowType == 1) {
            // Remove soft input keyboard listener
            val softInputLayoutHelper = SoftInputLayoutHelper.instance
            softInputLayoutHelper.rootView.viewTreeObserver
                .removeOnGlobalLayoutListener(softInputLayoutHelper.layoutListener)
        }
    }

    /**
     * Sets flowType to 2 for a requestee and to 1 otherwise. Each emission redraws the whole list,
     * because the adapter reads sendViewModel.fundingOptions and ignores the emitted value.
     */
    override fun observeFundingOptions() {
        flowType = if (sendViewModel.isRequestee()) {
            2
        } else {
            1
        }

        fundingOptionsViewModel.fundingOptionsLiveData.observe(
            viewLifecycleOwner
        ) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The flag is always stored, but visibility is re-evaluated only when flowType is 1 or 2.
     */
    override fun onUserVisibleChanged(visible: Boolean) {
        sectionRequested = visible
        if (flowType == 2) {
            updateSectionVisibility()
        } else if (flowType == 1) {
            updateSectionVisibility()
        }
    }

    /**
     * Builds payment info from the given card and network plus the current note and amount fields,
     * and registers it on the send view model together with the reference and the note. Used with
     * empty values before card scanning and with real values from the linked-card dialog callback;
     * either way it clears the funding subtitle.
     */
    fun updatePaymentInfo(cardId: String, networkType: String) {
        paymentInfo = sendViewModel.buildPaymentInfo(
            cardId,
            networkType,
            fragmentP2pFundingOptionsBinding.fundingInfo.noteField.text.toString(),
            fragmentP2pFundingOptionsBinding.fundingInfo.amountField.getInputText(true)
        )
        sendViewModel.setPaymentInfo(
            paymentInfo,
            fragmentP2pFundingOptionsBinding.fundingInfo.referenceField.text.toString(),
            fragmentP2pFundingOptionsBinding.fundingInfo.noteField.text.toString()
        )
        sendViewModel.transferInfo.fundingSubtitle = ""
        sendViewModel.transferInfo.paymentInfo = paymentInfo
    }

    /**
     * Requested with no keyboard gives VISIBLE; requested with the keyboard up gives GONE; not
     * requested always gives GONE. VISIBLE is written only when the container is not already
     * visible.
     */
    fun updateSectionVisibility() {
        if (sectionRequested && !sectionDismissed) {
            if (fragmentP2pFundingOptionsBinding.sectionContainer.visibility != View.VISIBLE) {
                fragmentP2pFundingOptionsBinding.sectionContainer.visibility = View.VISIBLE
            }
        } else {
            fragmentP2pFundingOptionsBinding.sectionContainer.visibility = View.GONE
        }
    }

    /**
     * An inner class, so it reads sendViewModel from the fragment directly; its item count is the
     * current size of fundingOptions.
     */
    inner class FundingOptionsAdapter(itemClickListener: ItemClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val clickListener: ItemClickListener = itemClickListener

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_p2p_funding_option, parent, false)
            val viewHolder: FundingOptionViewHolder = FundingOptionViewHolder(view)
            // The listener is attached once per holder and reads adapterPosition at click time, so
            // a recycled holder reports its current row. Clicks with no position are ignored.
            viewHolder.itemView.setOnClickListener {
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(position)
                }
            }
            return viewHolder
        }

        /**
         * If DataBindingUtil.bind returned null, the safe calls skip every step.
         * executePendingBindings runs after position and view model are set but before the option
         * and theme, so those two are applied on a later binding pass.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as FundingOptionViewHolder
            val viewModel = sendViewModel

            viewHolder.binding?.setPosition(position)
            viewHolder.binding?.setViewModel(viewModel)
            viewHolder.binding?.executePendingBindings()
            viewHolder.binding?.setFundingOption(viewModel.fundingOptions[position])
            viewHolder.binding?.setThemeProvider(ThemeManager.currentTheme.value)
        }

        override fun getItemCount(): Int {
            return sendViewModel.fundingOptions.size
        }

        inner class FundingOptionViewHolder : RecyclerView.ViewHolder {
            var binding: ItemP2pFundingOptionBinding? = null

            constructor(itemView: View) : super(itemView) {
                binding = DataBindingUtil.bind(itemView)
            }
        }
    }

    /**
     * externalCardsPosition defaults to -1. showLinkedCardDialog uses it as an index into
     * cardsResponse.externalcards.
     */
    class FundingOption(
        val type: Int, val title: String, val externalCardsPosition: Int = -1,
        val network: String = "", val pan: String = "", val isShowDetails: Boolean = false,
        val details: String = "", val fee: String = ""
    ) {
        val subtitle: String = ""
        val headingVisible: Boolean = false

        /**
         * Two FundingOptions are equal only when their types match and that type is 1 or 4. For
         * example, FundingOption(4, "A") equals FundingOption(4, "B"), but options of type 0 never
         * compare equal to each other. A non-FundingOption argument falls back to identity.
         */
        override fun equals(other: Any?): Boolean {
            var result = false
            if (other is FundingOption) {
                if (type == other.type) {
                    // only these two types compare equal by type alone
                    if (type == 1 ||
                        type == 4
                    ) {
                        result = true
                    }
                }
            } else {
                result = super.equals(other)
            }
            return result
        }

        /**
         * The hash comes from the type's ordinal, so options that compare equal (same type) also
         * share a hash.
         */
        override fun hashCode(): Int {
            return EnumOrdinals.ordinal(type)
        }

        /**
         * Type is written by name through FundingTypes.nameOf. The builder, the fee and the
         * closing parenthesis are handed together to ToStringHelper.appendAndBuild.
         */
        override fun toString(): String {
            return ToStringHelper.appendAndBuild(
                StringBuilder("FundingOption(type=").append(FundingTypes.nameOf(type))
                    .append(", title=").append(title)
                    .append(", subtitle=").append(subtitle)
                    .append(", externalCardsPosition=").append(externalCardsPosition)
                    .append(", headingVisible=").append(headingVisible)
                    .append(", network=").append(network)
                    .append(", pan=").append(pan)
                    .append(", isShowDetails=").append(isShowDetails)
                    .append(", details=").append(details)
                    .append(", fee="),
                fee,
                ')'
            )
        }
    }

    /**
     * These extensions are declared inside the class, so they can reach the fragment's private
     * binding, reporting event and transfer detail.
     */
    companion object {
        const val ZERO = 0
        /**
         * Passes the reporting event and transfer detail, either of which may be null, to card
         * confirmation.
         */
        private fun P2PFundingOptionsFragment.navigateToCardConfirm() {
            val args = Bundle()
            args.putParcelable(P2PSendDetailReportingEvent.NameHolder.name.value, reportingEvent)
            args.putParcelable("intent_p2p_transfer_mode", transferDetail)
            fragmentP2pFundingOptionsBinding.root.findNavController(
            ).navigate(R.id.action_start_p2p_card_confirm, args, null)
        }

        /**
         * externalCardsPosition must be a valid index into externalcards when that list is
         * present. The method does nothing when cardsResponse, the list or the card's payment
         * identifier is null.
         */
        private fun P2PFundingOptionsFragment.showLinkedCardDialog(position: Int) {
            val cardId =
                sendViewModel.fundingOptions
                    .get(position).externalCardsPosition
            val cards =
                (fundingOptionsViewModel as P2PFundingOptionsViewModel)
                    .cardsResponse
            val cardItem = if (cards?.externalcards != null) cards.externalcards!![cardId] else null
            val paymentIdentifier = cardItem?.accountexternalpaymentidentifier
            if (paymentIdentifier != null) {
                if (AccountDataHolder.isForterEnabled) {
                    ForterSDK.getInstance().trackAction(
                        TrackType.TAP, "iftSend.action.linkedCardTap"
                    )
                }
                // The lambda must be serializable to travel in the dialog's Bundle, which is written
                // out with the saved state; so it captures no fragment and is handed the page that
                // shows the dialog.
                val callback = @JvmSerializableLambda { page: Fragment, selectedCardId: String, networkType: String ->
                    (page as P2PFundingOptionsFragment).updatePaymentInfo(selectedCardId, networkType)
                    page.navigateToCardConfirm()
                }
                val dialog = P2PDialogs.P2PAccountDestinationDialogFragment()
                val dialogArguments = Bundle().apply {
                    // The explicit Serializable cast lets the function value be passed to
                    // putSerializable; the dialog receives it together with the payment identifier
                    // under card_id.
                    putSerializable("callback", callback as Serializable)
                    putString("card_id", paymentIdentifier)
                }
                dialog.arguments = dialogArguments
                // Shown through childFragmentManager, so the dialog is a child of this fragment
                // and is tagged with this fragment's tag.
                dialog.show(childFragmentManager, tag)
            }
        }
    }
}
