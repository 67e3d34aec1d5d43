/*
 * Shows the loan closure screen and wires its close button. Because loaded is always true,
 * onCreateView inflates a fresh themed binding on every view creation. onViewCreated then fetches
 * the activity-scoped CreditBuilderLoanNavigator, the same instance the hub fills with loan
 * detail. It passes close-button clicks to ClickDispatcher with code 5 and this fragment.
 * LoanClosureObserver observes that instance's loanDetail for this view's lifecycle.
 */
package com.renmenia.creditbuilderloan.ui.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import click.ClickDispatcher
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.go2bank.R
import databinding.LoanClosureFragmentBinding
import hub.LoanClosureBaseFragment
import hub.LoanClosureObserver
import loan.CreditBuilderLoanNavigator
import service.CblService
import theme.ThemeManager

class CBLHubLoanClosureFragment  : LoanClosureBaseFragment() {

    var listener: CblService? = null
    lateinit var mBinding: LoanClosureFragmentBinding
    private val brandName by lazy { getString(R.string.brand_name) }
    lateinit var loanDetailViewModel : CreditBuilderLoanNavigator



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // loaded is a constant true, so this branch runs every time and mBinding is set before
        // onViewCreated uses it.
        return if(loaded) {
            mBinding = LoanClosureFragmentBinding.inflate(inflater, container, false).apply {
                setTheme(ThemeManager.getCurrentTheme())
            }
            mBinding.root
        } else{
            if(::mBinding.isInitialized) mBinding.root else View(requireContext())
        }
    }

    val loaded = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The instance is scoped to the hosting activity, so loanDetail here is the LiveData the
        // hub assigned and fetched into.
        loanDetailViewModel = ViewModelProvider(activity as BaseActivity).get(CreditBuilderLoanNavigator::class.java)
        mBinding.closeLoanButton.setOnClickListener(ClickDispatcher(5, this))
        loanDetailViewModel.loanDetail.observe(viewLifecycleOwner, LoanClosureObserver(this))
    }

}
