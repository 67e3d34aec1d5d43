/*
 * Shows the privacy data-sharing screen, a switch whose state is loaded from and saved to the
 * server through the view model. When the view is created, it loads the DATA_SHARE term into
 * termState and observes both state streams with renderer objects. Each switch tap sends the new
 * checked value, and the result comes back through acceptanceState. The renderers reach back into
 * binding and the progress helpers, so binding must be set in onCreateView before any state is
 * rendered.
 */
package com.renmenia.settings.presentation.privacyManagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.settings.databinding.SwitchToolbarBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacyManagementFragment : BaseFragment() {
    private val viewModel by viewModel<PrivacyManagementViewModel>()
    /**
     * Resolved from Koin on first access, which happens in onCreateView.
     */
    private val themeModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ThemeModel>() }
    lateinit var binding: SwitchToolbarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwitchToolbarBinding.inflate(inflater, container).apply { setModel(themeModelLazy.value) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // termActionState and termState are the same object, so the loaded term is rendered by
        // StateRenderer.
        viewModel.launchWithLiveData({ LoadPrivacyTermCoroutine(viewModel)() }, viewModel.termState)
        viewModel.termActionState.observe(viewLifecycleOwner, StateRenderer(this))
        viewModel.acceptanceActionState.observe(viewLifecycleOwner, DetailedStateRenderer(this))
    }

    private fun setupViews() {
        val baseUrl = AppConfig.baseUrl
        // With the default base URL, the plain description is used. Otherwise the base URL is
        // inserted into the description text.
        if (baseUrl == getString(StringRes.defaultBaseUrl)) {
            binding.descriptionText.text = getString(StringRes.privacyDescription)
        } else {
            binding.descriptionText.text = getString(StringRes.privacyDescriptionWithBaseUrl, baseUrl)
        }
        binding.valueText.text = getString(StringRes.privacyValueWithBaseUrl, baseUrl)
        binding.toggle.setOnClickListener(::onCheckboxClick)

        binding.titleText.setAccessibilityHeading()
        setupToolbar()
    }

    private fun onNavigationClick(view: View) {
        popBackStackOrFinish()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onCheckboxClick(view: View) {
        // Read inside the click listener, after the switch has already flipped, so this is the new
        // value. A failed update flips it back.
        val newValue = binding.toggle.isChecked
        viewModel.launchWithLiveData({ UpdatePrivacyTermsCoroutine(viewModel, newValue)() }, viewModel.acceptanceState)
    }

    fun handleError(errorState: UiState.ErrorState) {
        showGenericErrorDialog()
    }
}
