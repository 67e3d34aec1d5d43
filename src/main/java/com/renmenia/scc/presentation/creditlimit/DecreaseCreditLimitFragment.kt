/*
 * Shows a toolbar screen for lowering a credit limit: it inflates and themes the binding, wires
 * the toolbar and a button, asks CreditLimitViewModel for payments and routes balanceResult and
 * updateResult to separate handler objects that each receive this fragment. Pressing the button
 * opens a CreditLimitConfirmDialog whose listener reads the shared component state for the entered
 * amount and passes it to onLimitDecreaseConfirmed. The binding must exist before onViewCreated
 * runs, because the toolbar and button setup both read it.
 */
package com.renmenia.scc.presentation.creditlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.bottomdialog.BottomDialogCallback
import com.renmenia.core.config.AppConfig
import androidx.lifecycle.Observer
import com.renmenia.core.extentions.cleanAmount as normalizeAmount
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.databinding.ToolbarBinding
import com.renmenia.scc.presentation.creditlimit.component.CreditLimitComponentState
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DecreaseCreditLimitFragment : BaseFeatureEligibilityFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mBinding: ToolbarBinding

    private val themeModel: ThemeModel by inject()
    private val viewModel: CreditLimitViewModel by viewModel()
    /**
     * Read from the navigation arguments on first access only; requireArguments throws if the
     * fragment has no argument bundle.
     */
    internal val maxAllowedDecreaseAmount by lazy {
        DecreaseCreditLimitFragmentArgs.fromBundle(requireArguments()).maxAllowedDecreaseAmount
    }
    /**
     * Only read in this class; while it is null, the confirm listener submits nothing and the
     * dialog message is formatted with a null amount.
     */
    internal var component: CreditLimitComponentState? = null
    internal var dialogCallback: BottomDialogCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ToolbarBinding.inflate(inflater, container, false)
        mBinding.setTheme(themeModel)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Starts the payments request before the observers below are attached.
        viewModel.getPayments()
        bindConfirmButton()
        viewModel.balanceResult.observe(viewLifecycleOwner, Observer(DecreaseCreditLimitStateHandler(this)))
        // Either result closes the dialog kept by setDismissListener; a success shows the new limit,
        // a failure its modal, and both leave the screen.
        viewModel.updateResult.observe(viewLifecycleOwner, Observer(DecreaseCreditLimitResultHandler(this)))
    }

    private fun bindConfirmButton() {
        mBinding.backButton.setOnClickListener(::showConfirmDialog)
    }

    private fun showConfirmDialog(view: View) {
        // Each click builds a new dialog and listener, and the anonymous listener reads component
        // when the dialog asks, so it sees the current entry rather than a copy.
        CreditLimitConfirmDialog().apply { listener = object : CreditLimitState {
                override fun getMinimumLimit(): Int {
                    return StringRes.decrease_limit_dialog_title
                }

                // Invoked on confirmation: keeps the dialog handle and submits the entered amount
                override fun setDismissListener(callback: BottomDialogCallback) {
                    dialogCallback = callback
                    // Null when component, its amountText or that text's value is missing; the
                    // callback is still kept above, but no decrease is submitted.
                    val amount = component?.amountText?.value?.normalizeAmount()
                    if (amount != null) {
                        viewModel.onLimitDecreaseConfirmed(amount)
                    }
                }

                override fun getLimitComponent(): CreditLimitComponentState? {
                    return component
                }

                override fun getDisplayText(): String {
                    // The format arguments fill the message in order: the entered amount text,
                    // then AppConfig.baseUrl twice.
                    return getString(
                        StringRes.decrease_limit_dialog_message,
                        component?.amountText?.value,
                        AppConfig.baseUrl,
                        AppConfig.baseUrl
                    )
                }

                override fun getMaximumLimit(): Int {
                    return StringRes.decrease_limit_dialog_confirm
                }

                override fun getIncrement(): Int {
                    return StringRes.decrease_limit_dialog_cancel
                }

                override fun getSelectedLimit(): Int {
                    return StringRes.decrease_limit_dialog_note
                }

                override fun resetLimit() {
                    // no-op
                }

                override fun isConfirmEnabled(): Boolean {
                    return false
                }
            } }
            .showDialog(childFragmentManager)
    }

    private fun setupToolbar() {
        // Every toolbar navigation press leaves the screen through popBackStackOrFinish.
        mBinding.toolbar.setNavigationOnClickListener(::navigateBack)
    }

   private fun navigateBack(view: View) {
        popBackStackOrFinish()
    }
}
