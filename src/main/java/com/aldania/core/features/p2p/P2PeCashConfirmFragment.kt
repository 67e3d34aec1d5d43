/*
 * Confirms a peer-to-peer send before it is submitted. The fragment reads the summary and transfer
 * info that the activity-scoped P2PSendViewModel holds, then fills the amount, fee and total rows
 * according to transferType. It wires the buttons, key events and view-model streams to helper
 * classes that take an integer code. While its view is created, it also asks for the last known
 * location, requesting location permissions when needed. Transfer types 3 and 5 start right away
 * from onViewCreated through processTransfer, and results come back through the ConfirmObserver
 * instances registered in observeViewModels.
 */
package com.aldania.core.features.p2p

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.models.NavigationType
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import base.BaseViewModelFragment
import com.aldania.baseuilib.commoncomponent.transaction.TransferDetailModel
import com.aldania.core.MainActivity
import com.aldania.core.features.moneymovement.MoneyMovementViewModel
import com.aldania.core.features.p2p.request.P2PRequestResponseReportingEvent
import com.aldania.core.features.p2p.send.P2PSendDetailReportingEvent
import com.aldania.go2bank.R

import api.LoadingState
import qf.launchApiCall as launchRequest

import balance.BalanceViewModel

import callbacks.SuccessListenerAdapter

import card.CardInfoStore

import xm.AppSession

import databinding.FragmentP2pEcashConfirmBinding

import util.MoneyFormatter

import input.KeyListenerAdapter

import java.math.BigDecimal

import money.CardState

import p2pactions.ConfirmClickListener
import p2pactions.ConfirmObserver
import p2pactions.LastLocationHandler
import p2pactions.LegacyLastLocationHandler
import p2pactions.PayeeLookupCall
import p2pactions.PayeeLookupHandler

import permissions.registerPermissionsLauncher

/**
 * The fragment's own viewModel is an EcashConfirmViewModel, which is separate from the shared
 * P2PSendViewModel held in p2pViewModel.
 */
class P2PeCashConfirmFragment : BaseViewModelFragment<EcashConfirmViewModel>() {
    override fun getViewModelClass(): Class<EcashConfirmViewModel> =
        EcashConfirmViewModel::class.java

    lateinit var binding: FragmentP2pEcashConfirmBinding
    var transferDetailModel: TransferDetailModel? = null
    var requestReportingEvent: P2PRequestResponseReportingEvent? = null

    var lastLocation: Location? = null
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var p2pViewModel: P2PSendViewModel
    lateinit var balanceViewModel: BalanceViewModel
    /**
     * Assigned only for transfer type 4 when a fee is present, and then holds amount plus fee.
     * sendMultiVaultTransfer checks isInitialized and otherwise charges transactionAmount.
     */
    lateinit var total: BigDecimal
    /**
     * Set in onViewCreated only when the summary has an amount, and it must be set before
     * sendMultiVaultTransfer reads it.
     */
    lateinit var transactionAmount: CardState
    /**
     * Scoped to this fragment and assigned in observeViewModels. While it is null, the safe calls
     * in sendMultiVaultTransfer do nothing.
     */
    var moneyMovementViewModel: MoneyMovementViewModel? = null
    var transferInfo: P2PSendViewModel.TransferInfo? = null

    // Transfer type ordinal + 1; 0 means no type
    var transferType: Int = 0
    var dialog: BaseDialogHandle? = null
    var sendDetailReportingEvent: P2PSendDetailReportingEvent? = null

    val TAG = "P2PeCashConfirmFragment"

    /**
     * Created as a property initializer, so it exists before onCreateView can launch it.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerPermissionsLauncher(this)


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentP2pEcashConfirmBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val activity = this.activity as FragmentActivity
        // Scoped to the activity, so the summary and transfer info built on earlier send screens
        // are visible here.
        p2pViewModel = ViewModelProvider(activity).get(P2PSendViewModel::class.java)
        binding.viewModel = p2pViewModel
        binding.cardInfo = CardInfoStore.cardInfo.value
        binding.sendSummary = p2pViewModel.isFundingEnabled()
        binding.vm = viewModel
        transferDetailModel = arguments?.getParcelable("intent_p2p_transfer_mode")

        // Each view creation starts a new reporting event that is already marked as attempted.
        requestReportingEvent = P2PRequestResponseReportingEvent().also { it.setAttempted(true) }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Runtime permission checks apply only from API 23 on. Older versions grant permissions at
        // install, so they read the location directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                PackageManager.PERMISSION_GRANTED -> {
                    // Only success is listened for. The location goes to LastLocationHandler
                    // through an adapter with code 8.
                    fusedLocationClient.lastLocation.addOnSuccessListener(
                        SuccessListenerAdapter(8, LastLocationHandler(this))
                    )
                }

                else -> {
                    // Asks for both coarse and fine location. This branch does not read the
                    // location itself.
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    )
                }

            }

        } else {
            fusedLocationClient.lastLocation.addOnSuccessListener(
                SuccessListenerAdapter(9, LegacyLastLocationHandler(this))
            )
        }

        // Stays null when the arguments lack this key, and the amount report in onViewCreated is
        // then skipped.
        sendDetailReportingEvent = arguments?.getParcelable(P2PSendDetailReportingEvent.NameHolder.bundleKey)

        // Navigation is reported to Forter only when the session flag enables it.
        if (AppSession.isForterEnabled) {
            ForterSDK.getInstance().trackNavigation(
                NavigationType.PRODUCT, "iftSend.state.confirmScreenShown"
            )
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any dialog this screen left open, so it does not outlive the view it was shown
        // over.
        dialog?.dismiss()
    }

    /**
     * Returning true for the help item marks the selection as handled after the FAQ page event is
     * tracked.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_help -> {
            AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.P2pFaq))
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.PpScreen))

        // The view must be focusable and focused for the key listener set below to receive key
        // events.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(KeyListenerAdapter(5, this))
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        transferInfo = p2pViewModel.transferInfo
        transferType = p2pViewModel.transferInfo.type

        // When funding is enabled and a source is already chosen, the source field is locked.
        if (p2pViewModel.isFundingEnabled()) {
            if (!p2pViewModel.summary.value?.source.isNullOrBlank()) {
                binding.sourceLayout.sourceInput.originEditText.isEnabled = false
                binding.sourceLayout.sourceInput.background = null
            }
        }

        p2pViewModel.summary.value?.let { it ->
            binding.transferTypeLayout.transferTypeText.text = transferInfo?.description

            // The amount is shown read-only: no background, focus, cursor or key input.
            binding.amountLayout.amountInput.mEditTextView.setBackgroundResource(0)
            val originEdit = binding.amountLayout.amountInput.originEditText
            originEdit.run {
                isFocusableInTouchMode = false
                isEnabled = false
                isCursorVisible = false
                keyListener = null
            }

            // With a null amount, transactionAmount stays uninitialized and the amount text keeps
            // its layout value.
            it.amount?.let { amount ->
                transactionAmount = amount
                // The pattern groups thousands and keeps two decimals, so 1234.5 shows as
                // 1,234.50.
                binding.amountLayout.amountInput.text = MoneyFormatter.format(amount, "###,##0.00")
            }

            var noFee = false
            when (transferType) {
                // Type 1 has no fee, so the total shows the formatted amount and the fee row is
                // hidden.
                1 -> {
                    binding.transferTypeLayout.feeText.text = getString(R.string.p2p_funding_options_no_fee)
                    binding.totalLayout.totalText.text = binding.amountLayout.amountInput.getFormattedText(true)
                    binding.totalLayout.feeRow.visibility = View.GONE
                }

                // Types 3 and 5 start the transfer as soon as the view is created, before any
                // button press.
                3, 5 -> {
                    processTransfer(it)
                }

                4 -> {
                    // The fee row is hidden in both branches. Only the fee label and the total
                    // differ.
                    if (transferInfo?.fee.isNullOrBlank()) {
                        noFee = true
                        binding.totalLayout.feeRow.visibility = View.GONE
                        binding.totalLayout.totalText.text = MoneyFormatter.format(it.amount, "###,##0.00")
                    } else {
                        val fee = MoneyFormatter.format(transferInfo?.fee, "###,##0.00")
                        binding.transferTypeLayout.feeText.text = getString(R.string.p2p_fee_format_simple, fee)
                        binding.totalLayout.feeRow.visibility = View.GONE
                    }

                    // When a fee exists, total keeps amount plus fee so that
                    // sendMultiVaultTransfer charges the summed value.
                    if (!noFee) {
                        val amount: BigDecimal? = it.amount
                        if (amount != null) {
                            val sum = amount + CardState(transferInfo?.fee)
                            total = sum
                            binding.totalLayout.totalText.text = MoneyFormatter.format(sum, "###,##0.00")
                        }
                    }
                }
            }

            binding.transferTypeLayout.transferTypeIcon.setImageResource(p2pViewModel.transferTypeIcon(transferType))

            // INVISIBLE rather than GONE keeps the source row's space in the layout when no source
            // is set.
            when {
                it.source.isNullOrEmpty() -> {
                    p2pViewModel.sourceVisibility.setValue(View.INVISIBLE)
                }

                else -> {
                    p2pViewModel.sourceVisibility.setValue(View.VISIBLE)
                }
            }
            binding.sourceLayout.sourceInput.originEditText.setText(it.source)
        }

        // Reports the summary amount as a string, using "0" when the summary or its amount is
        // null.
        sendDetailReportingEvent?.let { event ->
            var amount: BigDecimal? = p2pViewModel.summary.value?.amount
            if (amount == null) amount = BigDecimal(0)
            val key = Report.EventKey.SendMoneyKey()
            val value = amount.toString()
            event.set(key, value)
        }

        // Type 4 keeps the button's layout text and uses click code 1. Every other type is
        // relabelled as send money and uses code 2.
        when (transferType) {
            4 -> {
                binding.buttonsLayout.primaryButton.setOnClickListener(ConfirmClickListener(this, 1))
            }

            else -> {
                binding.buttonsLayout.primaryButton.text = getString(R.string.p2p_send_money)
                binding.buttonsLayout.primaryButton.setOnClickListener(ConfirmClickListener(this, 2))
            }
        }

        // The secondary button uses click code 0 for all transfer types.
        binding.buttonsLayout.secondaryButton.setOnClickListener(ConfirmClickListener(this, 0))

        // Required for onCreateOptionsMenu to run and add the help menu.
        setHasOptionsMenu(true)
    }

    override fun observeViewModels() {
        // Requires the host to be MainActivity, because the cast fails for any other activity.
        val activity = this.activity as MainActivity
        balanceViewModel = ViewModelProvider(activity).get(BalanceViewModel::class.java)

        // Fragment-scoped, unlike the balance view model, which is shared through the activity.
        moneyMovementViewModel = ViewModelProvider(this).get(MoneyMovementViewModel::class.java)
        viewModel.run {
            // Each stream goes to its own ConfirmObserver code: 2 for screen state, 0 for transfer
            // result, 1 for result events and 3 for status events.
            screenState.observe(viewLifecycleOwner, ConfirmObserver(this@P2PeCashConfirmFragment, 2))
            moneyMovementViewModel?.transferResult?.observe(viewLifecycleOwner, ConfirmObserver(this@P2PeCashConfirmFragment, 0))
            resultEvent.observe(viewLifecycleOwner, ConfirmObserver(this@P2PeCashConfirmFragment, 1))
            statusEvent.observe(viewLifecycleOwner, ConfirmObserver(this@P2PeCashConfirmFragment, 3))
        }
    }

    /**
     * Submits only when paymentInfo has a non-blank card id and twl is not null.
     * AppSession.accountId must be set, or the assertion throws.
     */
    fun sendMultiVaultTransfer(
        twl: String?
    ) {
        if (transferInfo?.paymentInfo != null) {
            if (!transferInfo?.paymentInfo?.cardid.isNullOrBlank()) {
                val cardId = transferInfo?.paymentInfo?.cardid!!
                twl?.let {
                    val request = moneyMovementViewModel?.createMultiVaultTransferRequest(
                        "iftSend",
                        AppSession.accountId!!,
                        cardId,
                        twl,
                        transactionAmount,
                        p2pViewModel.summary.value
                    )
                    request?.let {
                        // Charges total when type 4 computed a fee-inclusive sum, and the bare
                        // transaction amount otherwise.
                        val charged = if (::total.isInitialized) total.toString() else transactionAmount.toString()
                        moneyMovementViewModel?.submitMultiVaultTransfer(it, true, CardState(charged))
                    }
                }
            }
        }
    }

    /**
     * A non-blank funding source id is used as twl for a multi-vault transfer. Without one, a
     * non-blank payee reference id starts a payee lookup that shows a processing state. With
     * neither, nothing happens.
     */
    fun processTransfer(summary: P2PSendViewModel.SendSummary) {
        when (!summary.fundingSourceId.isNullOrBlank()) {
            true -> sendMultiVaultTransfer(summary.fundingSourceId)
            false -> if (!p2pViewModel.transferInfo.paymentInfo?.payeereferanceid.isNullOrBlank()) {
                val confirmViewModel = viewModel
                val payeeReferenceId = p2pViewModel.transferInfo.paymentInfo?.payeereferanceid
                if (!payeeReferenceId.isNullOrBlank()) {
                    // The lookup's loading and error state flow through screenState, which
                    // observeViewModels routes to ConfirmObserver code 2.
                    confirmViewModel.launchRequest(
                        confirmViewModel.screenState,
                        PayeeLookupCall(confirmViewModel, payeeReferenceId, null),
                        PayeeLookupHandler(confirmViewModel),
                        loadingState = LoadingState.SHOW_PROCESSING
                    )
                }
            }
        }
    }

    /**
     * Needs observeViewModels to have run first, because balanceViewModel is lateinit and assigned
     * there.
     */
    fun refreshBalance() {
        balanceViewModel.refresh(null)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
