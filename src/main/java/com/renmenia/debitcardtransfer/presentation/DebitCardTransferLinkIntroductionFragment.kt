/*
 * Shows the introduction screen for linking a debit card: a toolbar, a subtitle with a FAQ link
 * span, and a cancel button. onCreate subscribes to PlaidCardEvent on an EventBusCore obtained
 * from FlowStoreOwner. On ADD_DEBIT_CARD_SUCCESS it navigates to debitCardTransferFragment and
 * runs the survey tracker's link-card action if one is set. onCreateView assigns the binding that
 * onViewCreated and the click setup then use. onViewCreated also starts InitDataCollector for this
 * view.
 */
package com.renmenia.debitcardtransfer.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.PlaidCardEvent
import com.renmenia.debitcardtransfer.databinding.ToolbarButtonBinding
import com.renmenia.debitcardtransfer.logic.DebitCardTransferLinkIntroductionViewModel
import com.renmenia.debitcardtransfer.util.openLinkDebitCardSuccess
import com.renmenia.greendotmobilesdk.R
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.component.inject

internal class DebitCardTransferLinkIntroductionFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ToolbarButtonBinding

    private val themeModel: ThemeModel by inject()

    internal val viewModel by viewModel<DebitCardTransferLinkIntroductionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventBusCore = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        // Events are handled only while the fragment is at least STARTED, on
        // Dispatchers.Main.immediate, so the navigation call runs on the main thread.
        eventBusCore.observeEvent<PlaidCardEvent>(
            this,
            PlaidCardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) {
            when (it) {
                PlaidCardEvent.ADD_DEBIT_CARD_SUCCESS -> {
                    findNavController().navigate(R.id.debitCardTransferFragment)
                    get<SurveyTracker>().cardLinkSurvey?.linkCardAction?.invoke()
                }

                else -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ToolbarButtonBinding.inflate(inflater, container).also {
            it.setModel(themeModel)
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // A null theme link color leaves faqLinkColor null, and that null is passed to the span.
        // Example: "#11223344" gives rgb "112233" and alpha "44", so the result is "#44112233".
        // Color.parseColor throws IllegalArgumentException on strings it cannot parse.
        val faqLinkColor = themeModel.linkTextColor?.let { color ->
            // A "#RRGGBBAA" value is reordered to "#AARRGGBB" before parsing.
            val colorString = if (color.length == 9 && color.startsWith("#")) {
                val rgb = color.removePrefix("#").substring(0..5)
                StringBuilder("#").append(color.removePrefix("#").substring(6..7)).append(rgb).toString()
            } else {
                color
            }
            Color.parseColor(colorString)
        }
        binding.subtitleLabel.applySpanToCustomText(
            spanText = getString(R.string.gd_sdk_debitcardtransfer_faq_link),
            clickHandler = ClearStateAction,
            color = faqLinkColor
        )
        setupCancelButton()
        // The collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed rather than when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            InitDataCollector(this@DebitCardTransferLinkIntroductionFragment).collect()
        }
    }

    companion object {
        private fun onNavigationClicked(fragment: DebitCardTransferLinkIntroductionFragment, view: View) {
            fragment.popBackStackOrFinish()
        }
        private fun onHelpClicked(fragment: DebitCardTransferLinkIntroductionFragment, view: View) {
            val applicationContext = fragment.requireContext().applicationContext
            openLinkDebitCardSuccess(applicationContext)
        }
    }
    /**
     * The cancel button goes through onHelpClicked, which calls openLinkDebitCardSuccess with the
     * application context instead of leaving the screen.
     */
    private fun setupCancelButton() {
        binding.cancelButton.setOnClickListener {
            DebitCardTransferLinkIntroductionFragment.onHelpClicked(this, it)
        }
    }
    /**
     * Toolbar navigation calls popBackStackOrFinish on this fragment.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            DebitCardTransferLinkIntroductionFragment.onNavigationClicked(this, it)
        }
    }
}
