/*
 * Runs the credit-limit increase screen: it inflates a toolbar binding, puts an
 * IncreaseFoundingFragment in a child container, and confirms the amount through a bottom-sheet
 * dialog. The child's viewModel is kept in foundingModel. Its isLoading drives the button
 * observer, and its amountText feeds both the confirmation text and the amount that is sent. The
 * dialog calls setDismissListener on its CreditLimitState, which calls
 * viewModel.increaseCreditLimit. IncreaseCreditLimitStateHandler handles the results in
 * updateResult.
 */
package com.renmenia.scc.presentation.creditlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.renmenia.commonui.bottomdialog.BottomDialogCallback
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.cleanAmount as normalizeAmount
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.scc.databinding.ToolbarBinding
import com.renmenia.scc.presentation.creditlimit.component.CreditLimitComponentState
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IncreaseCreditLimitFragment : BaseFeatureEligibilityFragment() {

    val themeModel: ThemeModel by inject()
    val viewModel by viewModel<CreditLimitViewModel>()

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    internal lateinit var mBinding: ToolbarBinding
    /**
     * Stays null until onViewCreated, so every use goes through a safe call and is skipped while
     * it is null.
     */
    internal var foundingModel: CreditLimitComponentState? = null
    /**
     * Holds the callback that the confirm dialog hands over through setDismissListener.
     */
    internal var dialogListener: BottomDialogCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner to viewLifecycleOwner ties data-bound LiveData updates to the
        // view's lifetime rather than to the fragment's.
        mBinding = ToolbarBinding.inflate(inflater, container, false).apply {
            setTheme(themeModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, not just the first time the screen opens.
        viewModel.trackPageView("SCC_input_money")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // The child shares this fragment's arguments Bundle, so both read the same inputs.
        val founding = IncreaseFoundingFragment().apply {
            arguments = this@IncreaseCreditLimitFragment.arguments
        }
        // Captured here so the isLoading observer and the dialog callbacks can reach the child's
        // amount state.
        foundingModel = founding.viewModel
        foundingModel?.isLoading?.observe(viewLifecycleOwner, Observer(IncreaseButtonEnabledObserver(this)))
        // replace removes any fragment already in founding_container, and the tag lets the child
        // be looked up later.
        childFragmentManager
            .beginTransaction()
            .replace(
                ViewIds.founding_container,
                founding,
                "FoundingFragment_CLI"
            ).commit()

        setupConfirmButton()

        // Results of increaseCreditLimit calls reach IncreaseCreditLimitStateHandler, but only
        // while the view lifecycle is active.
        viewModel.updateResult.observe(viewLifecycleOwner,
            Observer(IncreaseCreditLimitStateHandler(this))
        )

    }

    /**
     * The View parameter matches the click-listener signature, so it can be passed as
     * ::onNavigateUpClick.
     */
    private fun onNavigateUpClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun setupConfirmButton() {
        mBinding.backButton.setOnClickListener(::openConfirmDialog)
    }

    private fun setupToolbar() {
        mBinding.toolbar.setNavigationOnClickListener(::onNavigateUpClick)
    }

    private fun openConfirmDialog(view: View) {
        // The label getters return string resource ids, and isConfirmEnabled is fixed to false.
        val listener = object : CreditLimitState {
            override fun getMinimumLimit() =
                StringRes.minimum_limit_label

            override fun getMaximumLimit() =
                StringRes.maximum_limit_label

            override fun getIncrement() =
                StringRes.increment_label

            override fun isConfirmEnabled() =
                false

            override fun getSelectedLimit() =
                StringRes.selected_limit_label

            override fun getLimitComponent() =
                foundingModel

            override fun getDisplayText(): String {
                // If no amount has been entered yet, a null amount is passed to the format string.
                return getString(
                    StringRes.confirm_display_text,
                    foundingModel?.amountText?.value,
                    AppConfig.baseUrl,
                    AppConfig.baseUrl,
                )
            }

            override fun resetLimit() {
                // Only marks the cancel tap on the event; the entered amount is left unchanged.
                viewModel.creditLimitEvent.tapConfirmCancel = true
            }

            override fun setDismissListener(listener: BottomDialogCallback) {
                dialogListener = listener
                // Submits the entered amount, normalized, once the user confirms
                foundingModel?.amountText?.value?.normalizeAmount()?.let {
                    viewModel.increaseCreditLimit(amount = it)
                }
            }

        }
        val bottomSheetDialogFragment = CreditLimitConfirmDialog()
        bottomSheetDialogFragment.listener = listener
        bottomSheetDialogFragment.showDialog(childFragmentManager)
        // Logged when the dialog is shown, whether or not the user confirms.
        viewModel.trackPageView("SCC_confirm_limit")
    }
}
