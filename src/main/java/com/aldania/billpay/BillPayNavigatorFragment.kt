/*
 * Routes into a bill-pay screen chosen by the fragment arguments. onCreate reads REQUEST_PAGE_NAME
 * and navigates to the matching destination; the payee-list and scheduled-history cases pass the
 * arguments along. onCreateView inflates the data-bound layout. If the nav controller's current
 * destination still names this fragment, onCreateView pops it from the back stack.
 */
package com.aldania.billpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment

import util.NavControllerHelper

import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

import databinding.FragmentBillPayNavigatorBinding

class BillPayNavigatorFragment : BaseFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHostFragment = NavHostFragment.findNavController(this)
        // A missing argument bundle or an unlisted page name matches no branch, so no navigation
        // happens.
        when (arguments?.getString("REQUEST_PAGE_NAME")) {
            "payment_payee_list" -> navHostFragment.navigate(R.id.to_payment_biller_list_fragment, arguments)
            "payment_add_payee" -> navHostFragment.navigate(R.id.to_add_payee)
            "payment_detail_scheduled_history" -> {
                // Only detail types 1 and 2 navigate. A missing key reads as 0 from the Bundle,
                // and a null bundle compares unequal, so both return without navigating.
                if (arguments?.getInt("intent_payment_detail_type") == 1 || arguments?.getInt("intent_payment_detail_type") == 2) {
                    navHostFragment.navigate(R.id.to_payment_schedule_history_detail, arguments)
                } else return
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding: FragmentBillPayNavigatorBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bill_pay_navigator,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        // The check works on the destination's string form, which is expected to contain this
        // class's full name.
        if (NavControllerHelper.findNavController(this).currentDestination.toString()
                .contains("com.aldania.billpay.BillPayNavigatorFragment")
        ) {
            NavControllerHelper.findNavController(this).popBackStack()
        }
        return binding.root
    }
}
