package com.renmenia.dda.presentation.routingandaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.ext.copyTextToClipboard
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.presentation.UiState
import com.renmenia.dda.databinding.ThemeToolbarBinding
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment displays routing and account fragment
 */
class RoutingAndAccountFragment : BaseFragment() {
    /** Theme model of application */
    private val themeModel: ThemeModel by inject()

    /** Link to binding of root layout */
    private lateinit var binding: ThemeToolbarBinding

    /** Fragment view model */
    private val viewModel: RoutingAndAccountViewModel by viewModel()

    /**
     * Called to have the fragment instantiate its user interface view.
     * @param inflater The `LayoutInflater` object used to inflate the UI.
     * @param container The parent view that the fragment's UI should be attached to.
     * @param savedInstanceState If it isn't null then the fragment is being re-constructed from a previous saved state.
     * @return The root view of the fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThemeToolbarBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        return binding.root
    }

    /**
     * Called immediately after `onCreateView` has returned, but before any saved state has been restored in to the view.
     * Perform the setup of the toolbar and the presentation of the card to be displayed.
     * @param savedInstanceState If it isn't null then the fragment is being re-constructed from a previous saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initCopyViews()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not written after that.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.LoadingState -> showProgress()
                is UiState.Success -> {
                    hideProgress()
                    // The success data pairs account details with card details. Without direct
                    // deposit information, the number fields keep their layout text.
                    val (accountDetailsResponse, cardResponse) = state.result
                    accountDetailsResponse.directDepositInformation?.let { directDepositInfo ->
                        binding.subtitleText.text = directDepositInfo.accountNumber
                        binding.menuText.text = directDepositInfo.routingNumber
                    }
                    binding.helpText.text = getString(StringRes.debitCardTitle, cardResponse.last4Pan)
                }
                is UiState.Error -> handleError(handleOtherError = {
                    // Error codes that have a dedicated message
                    val description: Int? = when {
                        // Codes are checked in order, so 10052 wins if both codes are present.
                        state.containsErrorCode(10052) -> StringRes.errorCode10052Message
                        state.containsErrorCode(80000) -> StringRes.errorCode80000Message
                        else -> null
                    }

                    if (description != null) {
                        // Falls back to the generic dialog when showModal returns null.
                        showModal(
                            message = getString(description)
                        ) ?: showGenericErrorDialog(null)

                    } else showGenericErrorDialog(null)
                })
            }
        }
        // Called after the observer is registered and on every view creation, so returning to this
        // screen reloads the data.
        viewModel.loadData()
    }

    override fun hideProgress() {
        super.hideProgress()
        // Content stays hidden until progress is hidden.
        binding.buttonPanel.visibility = View.VISIBLE
    }

    /**
     * Initialization of the toolbar
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            AndroidUtils.popBackStackOrFinish(this)
        }
    }

    /**
     * Initialization of the elements responsible for copying information
     */
    private fun initCopyViews() {
        // Copies whatever menuText shows at tap time, which is the routing number once loaded.
        binding.closeText.setOnClickListener {
            copyTextToClipboard(
                binding.menuText.text.toString(),
                getString(StringRes.clipboardLabel),
                themeModel,
            )
        }
        binding.closeText.setButtonClassName()
        binding.backText.setButtonClassName()
        binding.helpText.setAccessibilityHeading()
        // Copies subtitleText, which holds the account number once loaded.
        binding.backText.setOnClickListener {
            copyTextToClipboard(
                binding.subtitleText.text.toString(),
                getString(StringRes.clipboardLabel),
                themeModel
            )
        }
    }

    /**
     * An offline retry leaves the screen instead of reloading.
     */
    override fun onOfflineModeRetry(message: String?) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private companion object {
        const val NO_FLAGS2 = 0
    }
}
