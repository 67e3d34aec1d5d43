/*
 * Shows the bank transfer introduction screen. On creation it records the current account in
 * shared storage as one that has started a bank transfer, and it listens for a Plaid success event
 * that moves to the card attach screen. The view inflates a themed header layout and colors the
 * tip text with the theme's link color. It also wires two buttons: the toolbar navigation pops
 * back, and backButton asks the view model for the bank account mapping. The onCreateView method
 * must run before onViewCreated, because it assigns the lateinit binding.
 */
package com.renmenia.banktransfer.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.renmenia.banktransfer.databinding.ThemeHeaderBaseBinding
import com.renmenia.banktransfer.logic.BankTransferIntroductionViewModel
import com.renmenia.banktransfer.presentation.views.BankTransferLinkAccountDialog
import com.renmenia.banktransfer.util.handleSimpleIntent
import com.renmenia.banktransfer.util.showErrorDialog
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.PlaidCardEvent
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class BankTransferIntroductionFragment : BaseFeatureEligibilityFragment() {

    lateinit var binding: ThemeHeaderBaseBinding
    private val viewModel by viewModel<BankTransferIntroductionViewModel>()
    private val themeModel: ThemeModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remember the current account among those that already started a bank transfer
        val localStorage = viewModel.sharedStorage
        // If the stored value is missing or is not a String, the identifier falls back to an empty
        // string.
        val accountIdentifier = localStorage.read(String::class, "account_identifier", "") as? String ?: ""
        val noAccounts = emptyArray<String>()
        val firstTransferAccounts =
            localStorage.read(Array<String>::class, "KEY_FIRST_BANK_TRANSFER", noAccounts) as? Array<String>
                ?: noAccounts
        if (!firstTransferAccounts.contains(accountIdentifier)) {
            // The new identifier is placed first, ahead of the old entries. The contains check
            // keeps each identifier stored once, so opening this screen again for the same account
            // writes nothing.
            localStorage.write("KEY_FIRST_BANK_TRANSFER", arrayOf(accountIdentifier, *firstTransferAccounts))
        }
        // Events are observed only while this fragment is at least STARTED. They are delivered on
        // Main.immediate, so navigation runs on the main thread.
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        eventBus.observeEvent<PlaidCardEvent>(
            this,
            PlaidCardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { event: PlaidCardEvent ->
            when (event) {
                // Any other PlaidCardEvent is ignored.
                PlaidCardEvent.PLAID_SUCCESS -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.BankTransferCardAttachFragment))
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ThemeHeaderBaseBinding.inflate(inflater, container)
        binding.setTheme(themeModel)
        binding.setTitle(AppConfig.baseUrl)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        val tipText = getString(R.string.gd_sdk_bank_transfer_introduction_tip_link)
        val tipLinkColor: Int? = themeModel.linkColor?.let { color ->
            var colorString = color
            // Theme colors come as #RRGGBBAA, Android expects #AARRGGBB
            if (colorString.length == 9 && colorString.startsWith("#")) {
                val colorSign = "#"
                // For example, "#11223380" gives an RGB part of "112233" and an alpha of "80",
                // which is rebuilt as "#80112233". Strings of any other length or prefix pass
                // through unchanged.
                val colorRgb = colorString.removePrefix("#").substring(0..5)
                val colorAlpha = colorString.removePrefix("#").substring(6..7)
                colorString = StringBuilder(colorSign).append(colorAlpha).append(colorRgb).toString()
            }
            // Color.parseColor throws IllegalArgumentException if the string is not a valid color.
            // If the theme has no link color, tipLinkColor is null.
            Color.parseColor(colorString)
        }
        // Because customText is the whole tipText, the span covers the entire tip.
        binding.subtitleText.applySpanToCustomText(
            tipText,
            color = tipLinkColor,
            customText = tipText
        )
        bindLinkButton()
    }

    fun bindLinkButton() {
        binding.backButton.setOnClickListener {
            onLinkClick(it)
        }
    }

    private fun onLinkClick(view: View) {
        // The request runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { handleSimpleIntent(
            flow = viewModel.getBankAccountMapping(),
            onSuccess = { complete ->
                if (complete == true) {
                    // Only an exact true counts as a complete mapping. Both false and null fall
                    // through to the link account dialog.
                    findNavController().navigate(ActionOnlyNavDirections(R.id.BankTransferCardAttachFragment))
                } else {
                    BankTransferLinkAccountDialog().show(
                        childFragmentManager,
                        "BankTransferLinkAccountDialog"
                    )
                }
            }
        , onFailure = {
            showErrorDialog(ExitIntroductionAction(this@BankTransferIntroductionFragment))
        }) }
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onNavigateUp(it)
        }
    }

    private fun onNavigateUp(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }
}
