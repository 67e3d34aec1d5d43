/*
 * Displays one cashback transaction by inflating its detail layout with the current theme provider
 * and the CashbackTransaction taken from the navigation arguments. No logic runs beyond binding.
 */
package com.aldania.cashback.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import databinding.FragmentCashbackTransactionDetailBinding

import theme.ThemeManager

import com.aldania.baseuilib.basecomponent.BaseFragment

class CashbackTransactionDetailFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentCashbackTransactionDetailBinding.inflate(inflater, container, false).run {
            lifecycleOwner = viewLifecycleOwner
            themeProvider = ThemeManager.getProvider()
            // Without arguments the binding's transaction stays unset.
            arguments?.let { args ->
                transaction = CashbackTransactionDetailFragmentArgs.fromBundle(args).transaction
            }
            return root
        }
    }
}
