package com.aldania.core.features.p2p

import androidx.fragment.app.viewModels
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import enums.FundingTypes

/**
 * The base of the send-money pages that offer ways to pay: the flow's shared state, the account's
 * linked cards and the flow ([flowType] 1: send, 2: paying a request).
 */
abstract class BaseP2PFragment : BaseFragment() {
    lateinit var sendViewModel: P2PSendViewModel
    val fundingOptionsViewModel: P2PFundingOptionsViewModel by viewModels()
    var flowType = 0

    /**
     * Rebuilds the ways to pay each time the linked cards load: the account balance, each linked
     * card, adding a card while the account may link more, and, when sending, cash at a store.
     * The page's own observer ([observeFundingOptions]) comes after, so it sees the new list.
     */
    fun setupFundingSection() {
        fundingOptionsViewModel.fundingOptionsLiveData.observe(viewLifecycleOwner) { response ->
            val options = sendViewModel.fundingOptions
            options.clear()
            options.add(P2PFundingOptionsFragment.FundingOption(FundingTypes.WALLET.ordinal, getString(R.string.p2p_funding_wallet)))
            val cards = response.externalcards.orEmpty()
            cards.forEachIndexed { index, card ->
                options.add(
                    P2PFundingOptionsFragment.FundingOption(
                        FundingTypes.LINKED_DEBIT_CARD.ordinal, card.bankname ?: card.network.orEmpty(), index,
                        card.network.orEmpty(), card.pan.orEmpty().takeLast(4)
                    )
                )
            }
            if (cards.size < (response.maxcardsallowed ?: Int.MAX_VALUE)) {
                options.add(P2PFundingOptionsFragment.FundingOption(FundingTypes.ADD_DEBIT_CARD.ordinal, getString(R.string.add_debit_card)))
            }
            if (!sendViewModel.isRequestee()) {
                options.add(P2PFundingOptionsFragment.FundingOption(FundingTypes.ECASH.ordinal, getString(R.string.p2p_funding_ecash)))
            }
        }
        observeFundingOptions()
    }

    open fun observeFundingOptions() {}

    /** Called with true when the page shows to the customer, false when it stops showing. */
    open fun onUserVisibleChanged(visible: Boolean) {}

    override fun onResume() {
        super.onResume()
        onUserVisibleChanged(true)
    }

    override fun onPause() {
        onUserVisibleChanged(false)
        super.onPause()
    }
}
