/*
 * Acts as a routing stop: onCreate reads the "cbl_navigator" argument and at once asks the nav
 * controller from NavControllerHelper to follow one of five actions, while onCreateView hands back
 * a bare View. The make-payment and auto-pay routes pass this fragment's whole arguments Bundle on
 * to the next screen, and the about, hub and debug routes pass no arguments. If the argument is
 * missing or its value is not listed, the fragment stays on screen and does not navigate.
 */
package com.renmenia.creditbuilderloan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import util.NavControllerHelper

/**
 * Routes to the CBL screen named by the "cbl_navigator" argument
 */

class CBLNavigatorFragment : BaseFragment() {

    /**
     * Starts as an empty string, which no branch of the when below matches, so nothing navigates
     * unless a known value is supplied.
     */
    var navigatorTarget: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // takeIf keeps the default when the key is absent; when the key is present, getString
        // replaces it, possibly with null, which skips the when entirely.
        arguments?.let { args ->
            args.takeIf { it.containsKey("cbl_navigator") }
                ?.let { navigatorTarget = it.getString("cbl_navigator") }

        }
        // Navigation runs in onCreate, before any view is created, so the empty view below is what
        // shows if no branch matches.
        navigatorTarget?.let {
            when (it) {
                "cbl_nav_about" -> NavControllerHelper.findNavController(this).navigate(
                    R.id.action_cbl_about,
                    null,
                    null
                )
                "cbl_nav_make_payment" -> {
                    // Navigate to CBL make payment fragment with this fragment's arguments
                    NavControllerHelper.findNavController(this)
                        .navigate(
                            R.id.action_cbl_make_payment,
                            arguments,
                            null
                        )
                }
                "cbl_nav_auto_pay" -> {
                    // Navigate to CBL setup auto payment fragment with this fragment's arguments
                    NavControllerHelper.findNavController(this)
                        .navigate(
                            R.id.action_cbl_auto_pay,
                            arguments,
                            null
                        )
                }
                "cbl_navigate_hub" -> {
                    // Navigate to CBL Hub
                    NavControllerHelper.findNavController(this)
                        .navigate(
                            R.id.action_cbl_hub,
                            null,
                            null
                        )
                }
                "cbl_nav_debug" -> {
                    // Navigate to CBL debug fragment
                    NavControllerHelper.findNavController(this).navigate(
                        R.id.action_cbl_debug,
                        null,
                        null
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isDataBound = false

        // Empty placeholder view; this fragment only navigates
        return View(requireContext())
    }
}
