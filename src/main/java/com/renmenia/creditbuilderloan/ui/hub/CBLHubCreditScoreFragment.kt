/*
 * Shows the credit score card on the loan hub and decides whether to load a score at all. After
 * the view is inflated, it observes the credit score opt-in result on the current back stack entry
 * and the view model's score state. It then checks the account's terms acceptances. Only an
 * accepted "EqCSACbl" entry triggers a fetch; otherwise the card is put into the "not_enrolled"
 * state. Taps on the card go to CreditScoreClickListener.
 */
package com.renmenia.creditbuilderloan.ui.hub

import xf.AccountDataHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.go2bank.R
import creditscore.CreditScoreViewModel
import databinding.CreditScoreFragmentBinding
import hub.CreditScoreBaseFragment
import hub.CreditScoreClickListener
import hub.CreditScoreOptObserver
import hub.CreditScoreStateObserver
import loan.CreditBuilderLoanNavigator
import service.CblService
import theme.ThemeManager

class CBLHubCreditScoreFragment : CreditScoreBaseFragment() {

    /**
     * Built directly rather than through ViewModelProvider, so the instance lives as long as this
     * fragment object and is not shared.
     */
    private val viewModel by lazy { CreditScoreViewModel(0) }
    private val activityViewModel by lazy { ViewModelProvider(activity as BaseActivity).get(CreditBuilderLoanNavigator::class.java) }
    /**
     * Stays null until onCreateView runs, so later calls go through safe calls.
     */
    private var binding: CreditScoreFragmentBinding? = null
    var listener: CblService? = null
    var viewCreated: Boolean = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CreditScoreFragmentBinding.inflate(inflater, container, false).apply {
            setTheme(ThemeManager.getCurrentTheme())
        }
        return binding?.root

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The snapshot handle is passed to the observer along with the result. If there is no
        // current back stack entry, no opt-in result is observed.
        findNavController().currentBackStackEntry?.savedStateHandle?.also { snapshot ->
            snapshot.getLiveData<CreditScoreResult>("credit_score_opt_result").observe(viewLifecycleOwner, CreditScoreOptObserver(this, snapshot))
        }
        // The observer is registered before fetchCreditScore runs, so the state that fetch
        // produces reaches CreditScoreStateObserver.
        viewModel.creditScore.observe(viewLifecycleOwner, CreditScoreStateObserver(this))
        val accountDataHolder = AccountDataHolder
        val termsAndConditionList = accountDataHolder.accountDetailsResponse?.termsacceptances
        // A missing account response, a missing terms list or no matching identifier all fall
        // through to "not_enrolled", the same as an entry whose flag is false.
        val enrollCblStatus = termsAndConditionList?.find { it.termsidentifier == "EqCSACbl" }
        if (enrollCblStatus != null) {
            if (enrollCblStatus.termsacceptanceflag) {
                viewModel.fetchCreditScore()
            } else {
                binding?.vantageScoreView?.updateState("not_enrolled")
            }
        } else binding?.vantageScoreView?.updateState("not_enrolled")
        binding?.vantageScoreView?.setOnVantageScoreViewClickListener(CreditScoreClickListener(this))

    }
}
