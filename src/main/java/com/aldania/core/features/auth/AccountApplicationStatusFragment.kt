/*
 * Shows the status of an account application, chosen by the applicationStatus navigation argument:
 * 1 means incomplete, 2 means declined and 3 means received. Each case sets its own icon and text.
 * The bottom navigation bar is hidden. The action button is wired with this fragment as its
 * callbacks, and onActionClick asks the view model to reauthenticate. When the view model's status
 * changes, the fragment logs a logout event and always sends the user to login.
 */
package com.aldania.core.features.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import base.AccountApplicationStatusFragmentArgs
import com.aldania.baseuilib.basecomponent.BaseViewModelFragment
import callbacks.HomeTabCallbacks
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.core.MainActivity
import com.aldania.core.features.auth.viewmodel.AccountApplicationStatusViewModel
import com.aldania.core.features.settings.LogoutReportingEvent
import com.aldania.go2bank.R
import databinding.FragmentAccountApplicationStatusBinding
import listeners.ActionClickListener
import theme.ThemeManager
import theme.ThemeProvider

class AccountApplicationStatusFragment : BaseViewModelFragment<AccountApplicationStatusViewModel>(),
    HomeTabCallbacks {
    private val args: AccountApplicationStatusFragmentArgs by navArgs()
    /**
     * Set in onCreateView, so it must not be used before the view exists.
     */
    private lateinit var binding: FragmentAccountApplicationStatusBinding

    override fun onActionClick() {
        viewModel().reAuth()
    }

    override fun getViewModelClass(): Class<AccountApplicationStatusViewModel> =
        AccountApplicationStatusViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAccountApplicationStatusBinding.inflate(
            inflater,
            container,
            false
        )
        // The current theme is handed to the layout binding before the root view is returned.
        binding.setTheme(ThemeManager.instance.currentTheme() as ThemeProvider)
        // Lets LiveData-backed bindings update while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.navigationBar()?.visibility = View.GONE

        // Clicks reach onActionClick through this fragment as HomeTabCallbacks, and that starts
        // reAuth().
        binding.actionButton.setOnClickListener(ActionClickListener(4, this))

        // Any other value, such as DEFAULT_STATUS of 0, matches no branch, and the icon and text
        // stay as the layout declares them.
        when(args.applicationStatus){
            1 -> {
                binding.statusIcon.setImageDrawable(requireContext().getDrawable(R.drawable.warning))
                binding.statusTitle.text = getString(
                    R.string.login_app_incomplete_title, getString(
                        R.string.brand_name))
                binding.statusDescription.setText(getText(R.string.login_app_incomplete_description))
            }
            2 -> {
                // The declined case sets only the icon and title and leaves the description
                // unchanged.
                binding.statusIcon.setImageDrawable(requireContext().getDrawable(R.drawable.ic_big_warning))
                binding.statusTitle.text = getString(R.string.idv_error_declined_multiuser,
                    getString(R.string.brand_name)
                )
            }
            3 -> {
                binding.statusIcon.setImageDrawable(
                    requireContext().getDrawable(R.drawable.ic_standard_icon_success))
                binding.statusTitle.setText(getText(R.string.login_ofac_application_received_title))
                binding.statusDescription.setText(getText(R.string.login_ofac_application_received_description))
            }
        }
    }


    /**
     * Observing through viewLifecycleOwner ends the observation when the view is destroyed.
     */
    override fun observeViewModel() {
        (viewModel()).status.observe(viewLifecycleOwner) {
            when (it) {
                is AccountApplicationStatusViewModel.ViewState.Empty -> {
                    // The Empty state is logged as a confirmed logout with result SUCCESS.
                    LogoutReportingEvent().apply {
                        modalOption = "confirm"
                        report(ReportResult.SUCCESS)
                    }
                }
                is AccountApplicationStatusViewModel.ViewState.Error -> {
                    LogoutReportingEvent().apply {
                        modalOption = "confirm"
                        // The failure is logged with the error code from the state, and
                        // report(null) leaves the result key unset.
                        setFailed(it.errorCode)
                        report(null)
                    }
                }
            }
            (activity as? MainActivity)?.apply {
                navigateToLogin("intent_extra_login_source_logout_button", backSession = true)
            }
        }
    }

    companion object {
        const val DEFAULT_STATUS = 0
    }
}
