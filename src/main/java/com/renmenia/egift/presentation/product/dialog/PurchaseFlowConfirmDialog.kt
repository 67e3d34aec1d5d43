/*
 * A bottom sheet that cannot be cancelled. It shows a purchase amount and cash-back text, lists a
 * transactor row and a source-of-funds row, and tells its parent fragment when the swipe button
 * confirms. newInstance puts PurchaseFlowData into the arguments under one key. onViewCreated
 * reads that data twice: once in bindArguments for the header, and once to build the list rows.
 * The confirmed flag is set on swipe and stops the close icon from dismissing after that.
 */
package com.renmenia.egift.presentation.product.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.renmenia.commonui.adapter.ItemListAdapter
import com.renmenia.commonui.adapter.uiModel.UiItem
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.egift.databinding.RewardsListBinding
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class PurchaseFlowConfirmDialog : BaseBottomSheetDialogFragment() {

    /**
     * The parent fragment implements this to hear about confirmation. If the parent does not
     * implement it, the swipe still sets confirmed but nobody is notified.
     */
    interface Listener {
        fun onConfirmed()
    }

    /**
     * Arguments for the dialog, passed through newInstance. A null or empty transactorID selects
     * the default transactor label and leaves that row's value empty.
     */
    @Keep
    @Parcelize
    data class PurchaseFlowData(
        val amount: String,
        val cashBackDescription: String,
        val transactorID: String? = null
    ) : Parcelable

    private lateinit var binding: RewardsListBinding
    private val themeModel: ThemeModel by inject()
    private val localStore: SharedPrefsStore by inject()
    private val adapter by lazy { ItemListAdapter(themeModel, onItemClick = null) }
    /**
     * Becomes true when the swipe confirms, after which the close icon no longer dismisses.
     * bindArguments resets it to false each time the view is created.
     */
    private var confirmed: Boolean = false

    /**
     * Takes a View so it can be passed as a method reference to setOnClickListener.
     */
    private fun onDismissClick(view: View) {
        if (!confirmed) {
            dismiss()
        }
    }

    private fun bindArguments() {
        confirmed = false
        arguments?.getParcelable<PurchaseFlowData>("PurchaseFlowConfirmDialogArgList")?.let {
            binding.titleText.text = it.amount
            binding.subtitleText.text = it.cashBackDescription
        }
        binding.iconImage.setOnClickListener(::onDismissClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetStyle)
        // With cancelling off, back presses and outside touches do not close the sheet, so the
        // close icon is the only way to dismiss it shown here.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = RewardsListBinding.inflate(inflater, container).apply {
            setTheme(themeModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindArguments()
        binding.itemList.adapter = adapter

        val purchaseFlowData =
            arguments?.getParcelable<PurchaseFlowData>("PurchaseFlowConfirmDialogArgList")
        if (purchaseFlowData != null) {
            // A different label is shown when no transactor id is known
            val transactorCategory = getString(
                if (purchaseFlowData.transactorID.isNullOrEmpty()) {
                    StringRes.purchaseConfirmTransactorDefault
                } else {
                    StringRes.purchaseConfirmTransactorLabel
                }
            )
            val transactor = getString(StringRes.purchaseConfirmSourceOfFundsLabel)
            // Reads the stored value with an empty default. The as? cast gives null if the stored
            // value is not a String.
            val sourceOfFunds = localStore.read(String::class, "bank_account_last4pan", "") as? String
            val sourceOfFundsString =
                getString(StringRes.purchaseConfirmSourceOfFundsValue, AppConfig.baseUrl, sourceOfFunds)
            val items = arrayOf(
                UiItem(transactorCategory, purchaseFlowData.transactorID.orEmpty(), null, true, false, null),
                UiItem(transactor, sourceOfFundsString, null, true, false, null),
            )
            // For example, a null transactorID produces two rows: the default label with an empty
            // value, then the source-of-funds row.
            adapter.setItems(items.asList())
        }

        binding.swipeButton.loadingEnabled = true
        binding.swipeButton.setDefaultContent(getString(StringRes.slideButtonLoadingTitle))
        binding.swipeButton.setRevealContent(getString(StringRes.slideButtonDoneTitle))
        binding.swipeButton.setConfirmListener {
            // Set before notifying the parent, so a close click during the parent's handling
            // cannot dismiss the sheet.
            confirmed = true
            (parentFragment as? Listener)?.onConfirmed()
        }
    }

    companion object {
        /**
         * The data travels in the arguments bundle, which the fragment keeps when it is recreated,
         * instead of through a constructor.
         */
        fun newInstance(data: PurchaseFlowData) =
            PurchaseFlowConfirmDialog().apply {
                arguments = bundleOf(
                    "PurchaseFlowConfirmDialogArgList" to data
                )
            }
    }
}
