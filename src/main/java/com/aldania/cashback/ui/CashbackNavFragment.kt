/*
 * Acts as an entry fragment that inflates a navigator layout, then reads a Screen value from its
 * navigation arguments and forwards to the matching destination. With no arguments it stays on its
 * own layout and navigates nowhere.
 */
package com.aldania.cashback.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import databinding.FragmentCashbackNavigatorBinding

import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

import androidx.navigation.ActionOnlyNavDirections
import util.NavControllerHelper

class CashbackNavFragment : BaseFragment() {
    @Keep
    enum class Screen {
        LANDING
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentCashbackNavigatorBinding.inflate(inflater, container, false).run {
            lifecycleOwner = viewLifecycleOwner
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            CashbackNavFragmentArgs.fromBundle(args).screen.let { screen ->
                when (screen) {
                    // The when is the lambda's result, so it must cover every Screen value; adding
                    // an enum entry fails to compile until a branch for it is added here.
                    Screen.LANDING -> NavControllerHelper.findNavController(this)
                        .navigate(ActionOnlyNavDirections(R.id.action_navigator_to_landing))
                }
            }
        }
    }
}
