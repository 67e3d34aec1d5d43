/*
 * Shows the confirmation screen that follows a card report, and its delivery-time text depends on
 * the origin passed in the arguments. The close button, the done button and system back all call
 * navigateBackToManageCard. That method reports through the tracker and posts an empty fragment
 * result under "intent_key_report_lost". It then pops either one step, in the dispute-transaction
 * flow, or back to manage_card_fragment.
 */
package com.aldania.core.features.settings.managecard

import util.NavControllerHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import featurecontrol.FeatureControlHelper
import pl.ComingFromTracker
import qf.BaseIdvActivity
import rh.FragmentGetCashNowBinding

internal class GetCashNowFragment : BaseFragment() {

    private lateinit var fragmentGetCashNowBinding: FragmentGetCashNowBinding
    private val comingFromTracker = ComingFromTracker(0)
    var accountIdentifier: String = ""


    companion object {
        private const val defaultRequestCode = 0
    }

    /**
     * The result is posted before the pop. Its Bundle is empty, so only the key tells a listener
     * that the flow finished. Popping to manage_card_fragment with inclusive false leaves that
     * screen on top of the back stack.
     */
    private fun navigateBackToManageCard(){
        comingFromTracker.report(null)
        parentFragmentManager.setFragmentResult(
            "intent_key_report_lost",
            Bundle(),
        )
        // in the dispute transaction flow, pop back instead of returning to manage card
        if (arguments?.getString("start_node_of_flow") == "start_node_dispute_transaction"){
            NavControllerHelper.findNavController(this).popBackStack()
        }else{
            NavControllerHelper.findNavController(this).popBackStack(R.id.manage_card_fragment, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentGetCashNowBinding =
            FragmentGetCashNowBinding.inflate(inflater, container, false)
        fragmentGetCashNowBinding.lifecycleOwner = viewLifecycleOwner
        // The unchecked cast throws ClassCastException if the current theme is not a
        // ThemeProvider.
        fragmentGetCashNowBinding.themeProvider = ThemeManager.getTheme() as ThemeProvider
        return fragmentGetCashNowBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.hide()
        if (activity != null && activity is BaseIdvActivity) {
            (activity as BaseIdvActivity).viewToolbarShadow.visibility = View.GONE
        }
        FeatureControlHelper.configureScreen(this)

        arguments?.let {
            // Falls back to "" when the key is missing or its value is null.
            accountIdentifier = it.getString("accountIdentifier", "")
            // A missing origin becomes Default. A stored value of any other type makes the cast
            // throw.
            val origin = (it.get("key_coming_from")?:ComingFromTracker.Origin.Default) as ComingFromTracker.Origin
            comingFromTracker.updateOrigin(origin)

            // Only ReplaceDamaged picks the damaged-card tip. Default and every other origin show
            // the lost/stolen tip. With no arguments at all, the layout's own text stays.
            fragmentGetCashNowBinding.deliveryTime.text =
                if(origin == ComingFromTracker.Origin.ReplaceDamaged){
                    getString(R.string.card_replace_damaged_new_card_delivery_time_tips)
                }else{
                    getString(R.string.card_lost_stolen_new_card_delivery_time_tips)
                }
        }


        fragmentGetCashNowBinding.closeButton.setOnClickListener { navigateBackToManageCard() }
        fragmentGetCashNowBinding.doneButton.setOnClickListener { navigateBackToManageCard() }
        fragmentGetCashNowBinding.cashNowIcon.setImageResource(R.drawable.ic_standard_icon_success)
        // back handling
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBackToManageCard()
        }
    }


}
