/*
 * Routes to an overdraft screen based on the "page_name" argument. onCreate stores the name, and
 * onViewCreated navigates to the intro or protection screen, passing its own arguments bundle
 * along. A missing or unknown name causes no navigation.
 */
package com.aldania.overdraft.ui

import util.NavControllerHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.OverdraftNavigatorBinding as FragmentOverdraftNavigatorBinding
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

class OverdraftNavigatorFragment : BaseFragment() {
    /**
     * Stays null when there are no arguments or no "page_name" key, so nothing is navigated.
     */
    private var pageName : String? = null

    /**
     * Retrieves arguments passed to this fragment during its creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            pageName = args.getString("page_name")
        }
    }

    /**
     * Inflates the layout and sets up the data binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentOverdraftNavigatorBinding.inflate(inflater, container, false)
        isDataBound = false
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Navigates to the page named in the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Names other than the two handled below fall through without any navigation.
        pageName?.let { page ->
            when (page) {
                "OVERDRAFT_INTRO" -> {
                    // The whole bundle is passed along, so keys the caller set, such as
                    // should_refresh and current_tier_id, reach the intro screen.
                    NavControllerHelper
                        .findNavController(this)
                        .navigate(R.id.action_to_overdraft_intro, arguments, null)
                }
                "OVERDRAFT_ENROLLED" -> {
                    NavControllerHelper
                        .findNavController(this)
                        .navigate(R.id.action_to_overdraft_protection, arguments, null)
                }
            }
        }
    }
}
