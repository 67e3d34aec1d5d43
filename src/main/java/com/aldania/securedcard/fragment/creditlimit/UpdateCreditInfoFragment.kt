/*
 * Collects income and expense amounts for a secured card credit limit increase, submits them
 * through CreditInfoViewModel, and routes the outcome to a warning page or to the increase-limit
 * screen. onCreate obtains SetCreditLimitViewModel, onCreateView binds the layout to the screen's
 * view model and the current theme, and onViewCreated starts a credit limit API call and observes
 * its failure and success. setupObservers reacts to CreditInfoViewModel's LiveData, with showPage
 * used for every error path. Typed amounts are kept in savedInputs when the view is destroyed and
 * put back on the next resume.
 */
package com.aldania.securedcard.fragment.creditlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import theme.ThemeManager
import theme.ThemeProvider

import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditInfo
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.securedcard.model.CreditLimit

import kotlinx.coroutines.launch

import databinding.FragmentUpdateCreditInfoBinding

import base.BaseViewModelFragment
import base.FragmentErrorHandler
import base.FragmentSuccessHandler

import api.callApi

import viewmodel.CreditInfoViewModel
import viewmodel.CreditLimitFailure
import viewmodel.CreditLimitSuccess
import viewmodel.SetCreditLimitViewModel
import viewmodel.SubmitIncomeInfo

import account.AccountDataHolder

import com.aldania.go2bank.R

import service.SecuredCardService

class UpdateCreditInfoFragment : BaseViewModelFragment<CreditInfoViewModel>() {

    /**
     * Used to refresh status on the wait error and to reset state just before the warning page is
     * shown.
     */
    var securedCardService: SecuredCardService = SecuredCardService(this)

    lateinit var mBinding: FragmentUpdateCreditInfoBinding
    /**
     * Copied onto the CreditLimit model just before navigating to the increase screen.
     */
    var limitAmount: String? = null
    /**
     * Lives on the fragment rather than the view, so it survives view destruction while the
     * fragment stays on the back stack.
     */
    var savedInputs: Bundle? = null

    lateinit var mCreditLimitViewModel: SetCreditLimitViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the same instance is returned after the view is recreated.
        mCreditLimitViewModel = ViewModelProvider(this).get(SetCreditLimitViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentUpdateCreditInfoBinding.inflate(inflater, container, false)
        // The view lifecycle owner stops binding updates once the view is destroyed.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.viewmodel = viewModel
        // The cast throws if the current theme is not a ThemeProvider; showPage later reads its
        // fonts from this value.
        mBinding.global = ThemeManager.instance.currentTheme() as ThemeProvider

        return mBinding.root
    }

    override fun onDestroyView() {
        // Read before super.onDestroyView so the binding still refers to live views.
        val inputIncome = mBinding.edtIncome.getFinalAmount().toString()
        val inputExpense = mBinding.edtExpense.getFinalAmount().toString()

        savedInputs = bundleOf(
            "income" to inputIncome,
            "expense" to inputExpense
        )

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Restore the amounts kept in onDestroyView
        savedInputs?.takeIf { !it.isEmpty }?.let { inputs ->
            mBinding.edtIncome.setText(inputs.getString("income") ?: "")
            mBinding.edtExpense.setText(inputs.getString("expense") ?: "")
            // Clearing stops a later resume without a new view from overwriting what the user has
            // typed since.
            inputs.clear()
        }

        // Tracked on every resume, not only the first.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.SccIncreaseLimit))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs again each time the view is recreated.
        mCreditLimitViewModel.callApi(
            mCreditLimitViewModel.failure,
            CreditLimitSuccess(null),
            CreditLimitFailure(mCreditLimitViewModel)
        )

        with (mBinding) {
            edtIncome.setDisplayZeroAmount(true)
            edtExpense.setDisplayZeroAmount(true)
        }

        // Both observers are tied to the view lifecycle, so they are removed with the view and
        // registered again here.
        mCreditLimitViewModel.failure.observe(viewLifecycleOwner, Observer(FragmentErrorHandler(this)))
        mCreditLimitViewModel.success.observe(viewLifecycleOwner, Observer(FragmentSuccessHandler(this)))
    }

    override fun viewModelClass(): Class<CreditInfoViewModel> {
        return CreditInfoViewModel::class.java
    }

    override fun setupObservers() {
        viewModel.increasePageIsMonthly.observe(viewLifecycleOwner, Observer { monthlySelected ->
            val isMonthly = monthlySelected as Boolean
            val hintTxt = if (isMonthly) getString(R.string.income_monthly_capitalize)
                    else getString(R.string.income_annually_capitalize)
            mBinding.edtIncome.editHint = hintTxt
            mBinding.edtIncome.topLabelText = hintTxt
        })

        viewModel.responseErrorLiveData.observe(viewLifecycleOwner, Observer {
            val status = it as APICallStatus
            if (!status.isSuccess) {
                // Makes the root visible again after submitCreditInfo hid it.
                mBinding.root.visibility = View.VISIBLE
                // The wait error refreshes status and gets the plain sorry title, for example; any
                // other error gets the inconvenience title, with the message taken from the same
                // resource id.
                if (R.string.error_increase_wait_30 == viewModel.gerErrorMsg()) {
                    securedCardService.refreshStatus(viewLifecycleOwner, null)
                }
                val title: String
                title = if (R.string.error_increase_wait_30 == viewModel.gerErrorMsg()) {
                    getString(R.string.sorry)
                } else {
                    getString(R.string.check_limit_sorry_for_inconvenience_title)
                }
                showPage(title, getString(viewModel.gerErrorMsg()))
            }
        })

        viewModel.modelCallback.observe(viewLifecycleOwner, Observer {
            val isSuccess = it.getContentIfNotHandled() as Boolean?
            if (isSuccess != null) {
                // Here false means failure, whereas in modelCallbackStatus below true means show
                // the error.
                if (!isSuccess) {
                    showPage(getString(R.string.sorry), getString(R.string.check_limit_error_msg))
                }
            }
        })

        viewModel.modelCallbackStatus.observe(viewLifecycleOwner, Observer {
            val showError = it.getContentIfNotHandled() as Boolean?
            if (showError != null) {
                // Any non-null value restores the root, even when no page is shown.
                mBinding.root.visibility = View.VISIBLE
                if (showError) {
                    showPage(getString(R.string.sorry), getString(R.string.check_limit_error_msg))
                }
            }
        })

        viewModel.modelCheckCallback.observe(viewLifecycleOwner, Observer {
            val content = it.getContentIfNotHandled()
            if (content != null) {
                // The cast throws if the content is not a CreditLimit.
                val model = content as CreditLimit
                model.limitAmount = limitAmount
                val bundle = bundleOf("credit_limit" to model)
                findNavController().navigate(R.id.action_to_increase_credit_limit, bundle, null)
            }
        })
    }

    /**
     * Both the primary button and the exit button lead to newSccHub; the fonts come out null when
     * the theme has none.
     */
    fun showPage(title: String, message: String) {
        val buttonText = getString(R.string.ok)
        val page = PageDomain(
            icon_type = StandardThemedPageFragment.IconType.WARNING,
            title = title,
            message = message,
            button_primary = buttonText,
            navigation_id = R.id.newSccHub,
            showHeaderBar = true,
            exitButtonId = R.id.newSccHub,
            titlefont = mBinding.global?.themeGlobal?.font?.mediumTitleEmphasis,
            messagefont = mBinding.global?.themeGlobal?.font?.regularText
        )

        val bundle = bundleOf("page_key" to page, "navigation_title" to "")

        val navController = NavHostFragment.findNavController(this)
        // State is reset before navigation, so the warning page starts from a cleared service.
        securedCardService.resetState()
        navController.navigate(R.id.standard_themed_page_fragment, bundle, null)
    }

    fun submitCreditInfo() {
        val income = mBinding.edtIncome.getFinalAmount().toString()
        val expense = mBinding.edtExpense.getFinalAmount().toString()
        // The request frequency comes from the incomeMonthly control, while the analytics label
        // below comes from radioIncome.
        val frequency = if (mBinding.incomeMonthly.isChecked) "monthly" else "yearly"

        // Stays hidden until an error observer makes it visible again.
        mBinding.root.visibility = View.GONE

        val creditInfoViewModel = viewModel
        val info = SecuredCreditInfo(income, expense, frequency)
        // The request is only sent when an account id is available
        val accountId = AccountDataHolder.accountId()
        if (accountId != null) {
            // Runs in the view model's scope, so the request is not cancelled when this view is
            // destroyed.
            creditInfoViewModel.viewModelScope.launch(
                block = SubmitIncomeInfo(accountId, info, creditInfoViewModel, null)
            )
        } else {
            // With no account id nothing is sent, so the form is shown again at once.
            mBinding.root.visibility = View.VISIBLE
        }

        val isMonthly = mBinding.radioIncome.checkedRadioButtonId == R.id.rb_income_monthly
        // Reported whether or not the request was sent.
        val model = viewModel.creditLimitEvent.value
        val frequencyLabel = if (isMonthly) "Monthly" else "Annually"
        model.set(Report.EventKey.IncomeFrequency(), frequencyLabel)
        model.report(null)
    }
}
