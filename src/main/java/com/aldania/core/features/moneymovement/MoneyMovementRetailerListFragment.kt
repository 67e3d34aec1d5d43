/*
 * Lists retailers in a money movement flow and passes the chosen one on to the confirm screen.
 * onViewCreated reads an optional amount and two optional reporting events from the arguments into
 * fields. When the base class reports a choice through onPartnerSelected, the partner name is
 * recorded on whichever events are present and a page event is tracked. The fields and the partner
 * are then packed into a new bundle for the confirm destination. The fields carry state from the
 * incoming arguments to that outgoing bundle.
 */
package com.aldania.core.features.moneymovement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.core.features.p2p.send.P2PSendDetailReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.ecash.data.ECashPartnersResponse
import databinding.FragmentMoneyMovementInRetailersBinding
import theme.ThemeManager
import java.math.BigDecimal

class MoneyMovementRetailerListFragment : retailer.BaseRetailerListFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_money_movement_in_retailers
    private lateinit var fragmentMoneyMovementInRetailersBinding: FragmentMoneyMovementInRetailersBinding

    // amount value from the arguments, reporting event objects to pass on for analytics
    private var amount: BigDecimal? = null
    private var cashDepositReportingEvent: CashDepositAtStoreReportingEvent? = null
    private var p2pReportingEvent : P2PSendDetailReportingEvent? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentMoneyMovementInRetailersBinding = FragmentMoneyMovementInRetailersBinding.inflate(inflater, container, false)
        fragmentMoneyMovementInRetailersBinding.lifecycleOwner = viewLifecycleOwner

        // Gives the binding the current theme value before the observer delivers its first update.
        fragmentMoneyMovementInRetailersBinding.apEntity = ThemeManager.darkTheme.value
        ThemeManager.darkTheme.observe(viewLifecycleOwner, {
            fragmentMoneyMovementInRetailersBinding.apEntity = it
        })

        return fragmentMoneyMovementInRetailersBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These fields are filled here, before the user can pick a partner, so onPartnerSelected
        // always sees whatever the arguments held.
        arguments?.let {
            (it.getParcelable<CashDepositAtStoreReportingEvent>("CashDepositAtStoreReportingEvent.Constants.bundleKey"))?.let { cashEvent ->
                cashDepositReportingEvent = cashEvent
            }

            p2pReportingEvent = it.getParcelable<P2PSendDetailReportingEvent>(P2PSendDetailReportingEvent.NameHolder.name.value)

            // The safe cast gives null when the key is missing or holds something that is not a
            // BigDecimal, and that null is forwarded as-is.
            amount = it.getSerializable(AMOUNT_VALUE_KEY) as? BigDecimal
        }

    }

    /**
     * Each safe call does nothing when its event is null, so a flow that passed only one event
     * records the name only on that one.
     */
    override fun onPartnerSelected(partner: ECashPartnersResponse.Partner) {
        p2pReportingEvent?.set(
            Report.EventKey.RetailPaymentMethodKey(),
            partner.partnername.toString()
        )
        cashDepositReportingEvent?.set(
            Report.EventKey.SelectStoreKey(),
            partner.partnername.toString()
        )


        // The keys mirror the ones read in onViewCreated, so the confirm screen finds the amount
        // and the events under the same names, plus the partner under RETAILER_KEY.
        val bundle = Bundle().apply {
            putSerializable(AMOUNT_VALUE_KEY, amount)
            putParcelable(RETAILER_KEY, partner)
            putParcelable("CashDepositAtStoreReportingEvent.Constants.bundleKey", cashDepositReportingEvent)
            putParcelable(P2PSendDetailReportingEvent.NameHolder.name.value, p2pReportingEvent)
        }

        // The page event is tracked before navigating, so it is sent even though this screen is
        // about to be replaced.
        AnalyticsTracker
            .track(AnalyticsEvent(Report.Name.PageNames.ECashLoadConfirmTransfer))
        findNavController().navigate(
            R.id.action_money_movement_in_confirm_fragment,
            bundle,
            null
        )
    }

    companion object {
        private const val AMOUNT_VALUE_KEY = "amount_value_key"
        /**
         * This key is public so the destination screen can read the selected partner from its
         * arguments.
         */
        const val RETAILER_KEY = "retailer_key"
    }
}
