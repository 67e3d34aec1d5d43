/*
 * Shows a change-password form with current, new and confirm fields, and turns its submit button
 * on only when the new password is non-empty, flagged valid and equal to a non-empty confirmation.
 * Each field's text change reruns that one check, and the confirm field reuses a separate match
 * test for its own validation. Button clicks and view-model results go to listener objects built
 * with this fragment. A page-view event is tracked on every resume.
 */
package com.aldania.core.features.settings.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cm.ChangePasswordViewModel
import theme.ThemeManager
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import businessinfo.BusinessInfoClickListener
import lf.LiveDataObserver
import eligibility.FeatureEligibilityViewModel
import rh.FragmentChangePasswordBinding
import eligibility.FeatureEligibilityHelper

class ChangePasswordFragment : BaseMvvmFragment<ChangePasswordViewModel>() {

    private lateinit var fragmentChangePasswordBinding: FragmentChangePasswordBinding
    private lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching, because the fragment returns the root and the framework
        // attaches it.
        fragmentChangePasswordBinding = FragmentChangePasswordBinding.inflate(inflater, container, false).apply {
            themeProvider = ThemeManager.getCurrentThemeProvider()
        }

        // The eligibility model is created and observed here, before the view is handed back.
        featureEligibilityViewModel = FeatureEligibilityHelper.createViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this, featureEligibilityViewModel)


        return fragmentChangePasswordBinding.root
    }


    override fun onResume() {
        super.onResume()
        val event = AnalyticsEvent(Report.Name.PageNames.ChangePassword)
        AnalyticsTracker.track(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts disabled below, so clicks only happen once the submit check has passed.
        fragmentChangePasswordBinding.btnNext.setOnClickListener(BusinessInfoClickListener(11, this))
        // All three fields share one callback, so typing in any of them re-evaluates the button;
        // the check reads only the new and confirm fields.
        fragmentChangePasswordBinding.etfCurrentPassword.afterTextChange = updateSubmitState
        fragmentChangePasswordBinding.etfPassword.afterTextChange = updateSubmitState
        fragmentChangePasswordBinding.etfConfirmPassword.afterTextChange = updateSubmitState
        // The confirm field validates itself with the match test below.
        fragmentChangePasswordBinding.etfConfirmPassword.checkMethod = passwordsMatch

        // disable btn by default
        fragmentChangePasswordBinding.btnNext.isEnabled = false

        // password validation is bypassed for the current password field
        fragmentChangePasswordBinding.etfCurrentPassword.byPassedValidation = true
    }

    /** Clears the passwords typed, for another try. */
    fun reload() {
        fragmentChangePasswordBinding.etfCurrentPassword.originEditText.setText("")
        fragmentChangePasswordBinding.etfPassword.originEditText.setText("")
        fragmentChangePasswordBinding.etfConfirmPassword.originEditText.setText("")
    }

    override fun getViewModelClass() = ChangePasswordViewModel::class.java

    override fun observeViewModel() {
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        getViewModel().changePasswordLiveData.observe(viewLifecycleOwner, LiveDataObserver(23, this))
    }

    /**
     * For example, new "abc1" with confirm "abc" leaves the button off; once confirm reads "abc1"
     * and mPasswordIsValid is set, it turns on.
     */
    private val updateSubmitState: (String) -> Unit = {
        fragmentChangePasswordBinding.btnNext.isEnabled = fragmentChangePasswordBinding.etfPassword.originEditText.text.let { text -> text != null && !"".equals(text) } &&
                fragmentChangePasswordBinding.etfConfirmPassword.originEditText.text.let { text -> text != null && !"".equals(text) } &&
                fragmentChangePasswordBinding.etfPassword.mPasswordIsValid &&
                fragmentChangePasswordBinding.etfPassword.originEditText.text.toString() == fragmentChangePasswordBinding.etfConfirmPassword.originEditText.text.toString()
    }

    /**
     * Returns true while the confirm field is empty, so no mismatch is flagged before the user
     * types there.
     */
    private val passwordsMatch: () -> Boolean = {
        fragmentChangePasswordBinding.etfConfirmPassword.originEditText.text.toString().isEmpty() || fragmentChangePasswordBinding.etfPassword.originEditText
            .text.toString() == fragmentChangePasswordBinding.etfConfirmPassword.originEditText.text.toString()
    }
}
