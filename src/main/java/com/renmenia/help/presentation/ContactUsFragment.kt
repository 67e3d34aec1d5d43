/*
 * Shows the Contact Us screen: it inflates a themed toolbar layout, starts the data load once the
 * view exists and hands each state change to ContactUsStateHandler. Errors open a retry dialog
 * whose callback leaves the screen, as toolbar navigation does.
 */
package com.renmenia.help.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.help.databinding.ToolbarScreenBinding
import com.renmenia.help.logic.ContactUsDataLoader
import com.renmenia.help.logic.ContactUsViewModel
import com.renmenia.help.logic.IdentityMapper
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactUsFragment : BaseFeatureEligibilityFragment() {

    val viewModel: ContactUsViewModel by viewModel()

    var phoneNumber: String? = null

    val themeModel: ThemeModel by inject()

    companion object {
        const val INITIAL_VALUE = 0
    }
    lateinit var binding: ToolbarScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarScreenBinding.inflate(inflater, container, false)
        binding.setTheme(themeModel)
        // Binds data-binding updates to the view's lifecycle rather than the fragment's, so they
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so returning to this screen tracks the page
        // again.
        viewModel.trackPageView("Contact_us")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        viewModel.launchTransformed({ ContactUsDataLoader(viewModel)() }, viewModel.mutableState,
            transform = IdentityMapper)

        // Uses the view lifecycle owner so the handler is dropped with the view and not kept
        // across back-stack view recreation.
        viewModel.state.observe(viewLifecycleOwner, ContactUsStateHandler(this))
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener({
            popBackStackOrFinish()
        })
    }

    override fun showError(errorState: UiState.Error) {
        showRetryDialog { popBackStackOrFinish() }
    }
}
