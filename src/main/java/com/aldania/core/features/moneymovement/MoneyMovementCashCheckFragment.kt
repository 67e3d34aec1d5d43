/*
 * Shows the check-cashing screen. It inflates the binding, fills in the service blurb with the
 * brand name, and navigates to the confirmation screen when continue is tapped. A new
 * CheckDepositManager is created each time the view is built and is given this fragment before
 * observers are attached to its availability and feature-control LiveData.
 */
package com.aldania.core.features.moneymovement

import com.aldania.baseuilib.basecomponent.BaseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import theme.ThemeManager
import com.aldania.go2bank.R
import hk.CheckDepositObserver
import checkdeposit.CheckDepositManager
import rh.FragmentMoneyMovementCashCheckBinding
import featurecontrol.FeatureControlManager

class MoneyMovementCashCheckFragment : BaseFragment() {

    /**
     * Lazy because getString needs an attached fragment. The value is first read in onCreateView
     * and then reused.
     */
    val brandName: String by lazy {
        getString(R.string.brand_name)
    }

    lateinit var fragmentMoneyMovementCashCheckBinding: FragmentMoneyMovementCashCheckBinding
    lateinit var checkDepositManager: CheckDepositManager

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FeatureControlManager.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        checkDepositManager = CheckDepositManager.init()
        fragmentMoneyMovementCashCheckBinding = FragmentMoneyMovementCashCheckBinding.inflate(inflater, container, false)
        fragmentMoneyMovementCashCheckBinding.theme = ThemeManager.theme.value
        fragmentMoneyMovementCashCheckBinding.btnContinue.setOnClickListener {
            findNavController().navigate(R.id.action_moneyMovementCashCheckFragment_to_moneyMovementCashCheckConfirmationFragment)
        }
        // brandName fills both placeholders of whichever string is chosen.
        fragmentMoneyMovementCashCheckBinding.mmTxtCashCheckBlurb.text = when ("exampleBank".equals("exampleBank", ignoreCase = true)) {
            true -> getString(R.string.move_money_the_check_cashing_service_is_provided, brandName, brandName)
            else -> getString(R.string.move_money_the_check_cashing_service_is_provided_withGo2bank, brandName, brandName)
        }

        // The fragment is handed over before either observer is attached, so the manager already
        // has it when the first values arrive.
        checkDepositManager.setFragment(this)
        // One observer class handles both streams: 0, whether the account may cash checks; 1, check cashing starting.
        checkDepositManager.isCheckDepositAvailable.observe(viewLifecycleOwner, CheckDepositObserver(this, 0))
        checkDepositManager.checkDepositFeatureControl.observe(viewLifecycleOwner, CheckDepositObserver(this, 1))

        return fragmentMoneyMovementCashCheckBinding.root
    }
}
