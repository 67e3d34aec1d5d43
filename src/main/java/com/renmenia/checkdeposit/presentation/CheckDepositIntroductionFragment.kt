/*
 * Shows the check deposit introduction screen and hands off to the Ingo flow. onCreateView
 * inflates the binding and gives it the theme. onViewCreated then fills the title and wires the
 * toolbar and action button, so the binding must already exist. Tapping the action button asks
 * CheckDepositIntegrateIngoHelper to launch Ingo, and a failed launch shows an error modal whose
 * button closes the whole activity.
 */
package com.renmenia.checkdeposit.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.checkdeposit.databinding.CheckDepositIntroductionBinding
import com.renmenia.checkdeposit.ingo.CheckDepositIntegrateIngoHelper
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.core.component.inject

class CheckDepositIntroductionFragment : BaseFragment() {

    private val themeModel: ThemeModel by inject()
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: CheckDepositIntroductionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CheckDepositIntroductionBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The string is chosen from CommonApiConfig.countryCode as it stands when the view is
        // created.
        val mainTitle = if (CommonApiConfig.isGbr()) StringRes.checkDepositIntroTextGbr else StringRes.checkDepositIntroText
        // The base URL is passed twice to fill two format arguments in the chosen string.
        binding.titleView.text = getString(mainTitle, AppConfig.baseUrl, AppConfig.baseUrl)
        setupToolbar()
        setupActionButton()
    }

    private fun onActionClick(v: View) {
        CheckDepositIntegrateIngoHelper.requestToLaunchIngo(
            this,
            true,
            onIntentLaunchAttempt = { },
            onLaunchFailure = {
                handleErrorWithCallback {
                    // If the fragment is detached, activity is null and no modal appears.
                    activity?.showModalResult(
                        message = getString(StringRes.ingoLaunchErrorMessage),
                        messageTitle = getString(StringRes.ingoLaunchErrorTitle),
                        onClick = { activity?.finish() }
                    )
                }
            })
    }

    private fun onNavigationClick(v: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }


    private fun setupActionButton() {
        binding.actionButton.setOnClickListener { onActionClick(it) }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

}
