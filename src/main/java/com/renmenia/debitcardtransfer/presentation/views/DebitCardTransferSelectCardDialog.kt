/*
 * Shows a bottom sheet listing the debit cards passed in its arguments and lets the user pick one,
 * start linking a new card, or open the transfer-destination flow. onCreate sets the dialog style,
 * onCreateView inflates the themed layout, and onViewCreated reads the list, fills the adapter and
 * wires the click handlers, so the arguments must be set before the view is created. A picked card
 * is reported through onItemSelected at most once, and every click path dismisses the sheet.
 */
package com.renmenia.debitcardtransfer.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.LinkCardAccountRoute
import com.renmenia.debitcardtransfer.databinding.TransactionListBinding
import com.renmenia.debitcardtransfer.model.DebitCardType
import com.renmenia.debitcardtransfer.model.DebitCardUiItem
import com.renmenia.debitcardtransfer.util.AccountIdentifierProvider
import com.renmenia.debitcardtransfer.util.openLinkDebitCardSuccess
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.mp.KoinPlatformTools

/**
 * onItemSelected is a var so it can be cleared after its first call.
 */
class DebitCardTransferSelectCardDialog(
    private var onItemSelected: ((Int, DebitCardUiItem) -> Unit)? = null
) : BaseBottomSheetDialogFragment() {

    private lateinit var binding: TransactionListBinding

    private val theme: ThemeModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            ThemeResources.MyDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater,container,savedInstanceState)
        // Inflate the layout for this fragment
        binding = TransactionListBinding.inflate(inflater, container)
        binding.setModel(theme)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if no arguments bundle was set; a missing key yields null, and
        // submitList(null) leaves the list empty.
        val list =
            this.requireArguments()
                .getParcelableArrayList<DebitCardUiItem>("DebitCardTransferSelectCardDialogArgList")

        binding.logoImage.setOnClickListener {
            onDismissClick(it)
        }

        binding.itemsList.layoutManager = LinearLayoutManager(requireContext())
        // A row of type LINK_DEBIT_CARD opens the link-card flow with the application context
        // instead of reporting a selection.
        val adapter = DebitCardTransferSelectCardAdapter(theme) { position, item ->
            if (item.type == DebitCardType.LINK_DEBIT_CARD) {
                this.dismiss()
                openLinkDebitCardSuccess(requireContext().applicationContext)
            } else {
                onItemSelected?.invoke(position, item)
                // Clearing the callback means further taps before the sheet is gone cannot report
                // a second selection.
                onItemSelected = null
                this.dismiss()
            }
        }
        binding.itemsList.adapter = adapter
        adapter.submitList(list)

        binding.captionLabel.setOnClickListener { navigateToTransferDestination(it) }
    }

    private fun navigateToTransferDestination(view: View) {
        this.dismiss()
        // Resolved from Koin lazily, so the repository is looked up only when this click handler
        // runs.
        val featureControlRepository by inject<FeatureControlRepository>(
            mode = KoinPlatformTools.defaultLazyMode()
        )
        // Lazy, so the identifier is computed only when the visibility check first needs it;
        // because any stops at the first match, the second key is queried only when the first is
        // not visible.
        val accountIdentifier: String by lazy { AccountIdentifierProvider(this)() }
        val linkCardAccountRoute = LinkCardAccountRoute.instance

        // Bank transfer is offered when either external bank account feature is visible
        val featureIsVisible = listOf(
            FeatureKey.TransferFromAccountToExternalBankAccount,
            FeatureKey.FundAccountViaExternalBankAccount
        ).any { key ->
            featureControlRepository.isFeatureVisible(
                accountIdentifier,
                key
            )
        }

        // With safe calls, a route without a bundle gets neither flag; when a bundle is present,
        // debit-card destinations are always marked supported and bank transfer follows the
        // feature check.
        linkCardAccountRoute.bundle?.putBoolean("destination_debit_card_feature_supported", true)
        linkCardAccountRoute.bundle?.putBoolean("destination_bank_transfer_feature_supported", featureIsVisible)
        // The postcard is built from the shared route instance, so it carries the flags just
        // written to its bundle.
        ArouterNavigator.resolveNavigation(
            null,
            ArouterNavigator.buildPostcard(linkCardAccountRoute)
        )
    }

    private fun onDismissClick(view: View) {
        // Closes the sheet without selecting anything, so onItemSelected is not called.
        this.dismiss()
    }

    companion object

}
