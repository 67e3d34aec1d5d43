/*
 * Shows the backup-balance landing page with an on/off switch, a terms link and an error view.
 * onCreateView seeds the view model with refresh, retry and loading state before inflating the
 * data-bound layout. onViewCreated bolds part of the rule text, and observeData wires three
 * LiveData streams. termsResult triggers navigation to the terms page. stateLiveData shows or
 * hides a lazily inflated error view. switchLiveData either reverts the switch after a failed
 * update or refreshes the trigger texts to match it. The nested actions route the error view's
 * refresh and retry back to reloadData.
 */
package com.aldania.backupbalance.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.basecomponent.showDialog
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.Term
import com.aldania.networkcorelib.gateway.APICallStatus
import databinding.FragmentBackupbalanceLandingBinding
import databinding.LoadErrorViewBinding
import result.CashbackResult
import screens.TermsNavigationAction
import state.LoadingState
import theme.ThemeManager
import viewmodel.BackupBalanceLandingViewModel
import viewmodel.RefreshAction
import viewmodel.RetryAction

class BackupBalanceLandingFragment : BaseMvvmFragment<BackupBalanceLandingViewModel>() {
    /**
     * Nullable and never cleared here; every access uses safe calls, so work done without a
     * binding is silently skipped.
     */
    var viewBinding: FragmentBackupbalanceLandingBinding? = null

    override val viewModelClass: Class<BackupBalanceLandingViewModel>
        get() = BackupBalanceLandingViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation, so the view model starts in SHOW_LOADING with its actions in
        // place when the layout binds to it.
        viewModel.setState(RefreshAction(viewModel), RetryAction(viewModel), LoadingState.SHOW_LOADING)
        // A null parent means layout_* attributes on the layout's root are not applied when
        // inflating.
        val binding = DataBindingUtil.inflate<FragmentBackupbalanceLandingBinding>(
            inflater,
            R.layout.fragment_backupbalance_landing,
            null,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.themeProvider = ThemeManager.instance.getThemeProvider()
        binding.fragment = this
        binding.viewModel = viewModel
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context both strings become empty and the span spans nothing.
        val ruleString = context?.getString(R.string.backup_balance_rule_dollar) ?: ""
        val blueString = context?.getString(R.string.backup_balance_rule_dollar_bold) ?: ""

        // Bold the emphasized part of the rule text
        viewBinding?.ruleDollarText?.run {
            val spanString = SpannableString(ruleString)
            val boldSpan = StyleSpan(Typeface.BOLD)
            // The span covers the first occurrence of the bold string in the rule text, e.g. a
            // 5-character match at index 10 spans 10 to 15.
            spanString.setSpan(
                boldSpan,
                ruleString
                    .indexOf(blueString),
                ruleString
                    .indexOf(blueString) + blueString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text = spanString
        }
    }

    override fun observeData() {
        viewModel.termsResult.observe(
            viewLifecycleOwner, Observer<CashbackResult<Term>?> {
                // Null results, data or URLs are ignored; only a present URL navigates.
                it?.data?.url?.let { url ->
                    findNavController().navigate(TermsNavigationAction(url))
                }
            }

        )

        viewModel.stateLiveData.observe(
            viewLifecycleOwner, Observer<LoadingState> {
                when (it) {
                    LoadingState.SHOW_ERROR -> {
                        // Acts only while the stub is GONE, so repeated SHOW_ERROR events do not
                        // re-register the listener.
                        viewBinding?.loadErrorStub?.viewStub?.apply {
                            if (visibility == View.GONE) {
                                // Registered before visibility changes so it runs when VISIBLE
                                // triggers inflation of the stub.
                                setOnInflateListener { _, inflated ->
                                    val v = DataBindingUtil.bind<LoadErrorViewBinding>(inflated)
                                    v?.also { binding ->
                                        binding.loadErrorVM?.parent?.apply {
                                            recyclerView.visibility = View.GONE
                                            footer.visibility = View.GONE
                                            binding.loadErrorVM?.setState(
                                                refreshAction = LandingRefreshAction(this@BackupBalanceLandingFragment),
                                                retryAction = LandingRetryAction(this@BackupBalanceLandingFragment)
                                            )
                                        }
                                    }
                                }

                                // Making the stub VISIBLE inflates it on the first call.
                                visibility = View.VISIBLE
                            }
                        }
                    }

                    LoadingState.HIDE_ERROR -> {
                        viewBinding?.loadErrorStub?.viewStub?.apply {
                            if (visibility == View.VISIBLE) {
                                visibility = View.GONE
                            }
                        }
                    }

                    else -> {}
                }
            }
        )

        viewModel.switchLiveData.observe(
            viewLifecycleOwner, Observer<APICallStatus> {
                // A failed update flips the switch back to its previous state before showing the
                // generic error dialog.
                if (!it.isSuccess) {
                    // Revert the switch when the update failed
                    viewBinding?.backupBalanceSwitch?.toggle()
                    showDialog(getString(R.string.generic_error_title), getString(R.string.generic_error_msg_prompt),
                        getString(R.string.ok))
                } else {
                    // On success the texts follow the switch: checked picks the enable title and
                    // sub content, unchecked the not_enable pair.
                    viewBinding?.triggerTitleText?.run {
                        text = this@BackupBalanceLandingFragment.context?.getString(
                            if (viewBinding?.backupBalanceSwitch?.isChecked == true) {
                                R.string.backup_balance_trigger_enable
                            } else {
                                R.string.backup_balance_trigger_not_enable
                            }
                        )
                    }
                    viewBinding?.triggerSubContentText?.run {
                        text = this@BackupBalanceLandingFragment.context?.getString(
                            if (viewBinding?.backupBalanceSwitch?.isChecked == true) {
                                R.string.backup_balance_trigger_enable_sub_content
                            } else {
                                R.string.backup_balance_trigger_not_enable_sub_content
                            }
                        )
                    }
                }
            }
        )

        viewBinding?.backupBalanceSwitch?.setOnClickListener {

        }
    }

    /**
     * Both actions hold a strong reference to the fragment and only call reloadData.
     */
    class LandingRefreshAction(private val fragment: BackupBalanceLandingFragment) : () -> Unit {
        override fun invoke() {
            fragment.reloadData()
        }
    }

    /**
     * Same behaviour as LandingRefreshAction, used for the retry slot of the error view.
     */
    class LandingRetryAction(private val fragment: BackupBalanceLandingFragment) : () -> Unit {
        override fun invoke() {
            fragment.reloadData()
        }
    }
}
