/*
 * Shows a full-screen message dialog that cannot be cancelled, built from the nsfFail strings,
 * with cancel and confirm buttons. Cancel only closes it. Confirm closes it, posts a MOVE_MONEY
 * deep link event on the shared event bus and finishes the host activity. When the external card
 * feature is enabled, a footer link is shown, and tapping it calls onDismissCallback, which the
 * host sets. Koin lookups prefer the host context's container.
 */
package com.renmenia.banktransfer.presentation.views

import android.content.ComponentCallbacks
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.renmenia.banktransfer.databinding.ConfirmationBinding
import com.renmenia.banktransfer.util.isExternalCardFeatureEnabled
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.core.config.AppConfig
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

internal class BankTransferNsfFailDialog : DialogFragment(), KoinComponent {
    private lateinit var binding: ConfirmationBinding
    private val themeModel: ThemeModel by inject()

    /**
     * Only the footer link tap calls this, and the dialog does not dismiss itself there, so the
     * callback's owner decides what follows. When it is null the tap does nothing.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, ThemeResources.fullScreenDialogStyle)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ConfirmationBinding.inflate(inflater, container)

        binding.setModel(themeModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.apply {
            // The window is stretched here, after onCreateView, when the dialog and its window
            // exist. If dialog is null the step is skipped.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        binding.cancelButton.setOnClickListener(::onDismissClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)

        binding.titleText.isAccessibilityHeading = true
        binding.messageText.text = getString(StringRes.nsfFailMessage, AppConfig.baseUrl)

        val isFeatureEnabled = isExternalCardFeatureEnabled()
        // When the feature is off the footer is hidden and left unstyled, so its link cannot be
        // tapped.
        binding.footerText.isVisible = isFeatureEnabled
        if (isFeatureEnabled) {
            binding.footerText.applySpanToCustomText(
                getString(StringRes.nsfFailSubContentTwoEmphasis),
                clickHandler = { onDismissCallback?.invoke() },
                color = themeModel.linkColor?.parseThemeColor()
            )
        }
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()

        // The event is posted before the host activity is finished. Its key is DeepLinkSection's
        // class name and its value is the MOVE_MONEY section.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .postEvent(DeepLinkSection::class.java.name, DeepLinkSection.MOVE_MONEY, 0L)
        activity?.finish()
    }

    /**
     * Uses the Koin instance of the host context when that context implements ComponentCallbacks.
     * Otherwise, including when the fragment is detached, it falls back to the KoinComponent
     * default.
     */
    override fun getKoin(): Koin =
        (context as? ComponentCallbacks)?.getKoin() ?: super.getKoin()

    companion object
}

// Moves a trailing alpha pair (#RRGGBBAA) to the front (#AARRGGBB) before parsing.
private fun String.parseThemeColor(): Int {
    var color = this
    // Same reordering as the link dialog's helper: "#AABBCCDD" becomes "#DDAABBCC", and any other
    // shape is parsed as given.
    if (color.length == 9 && color.startsWith("#")) {
        val rgb = color.removePrefix("#").slice(0..5)
        color = "#" + color.removePrefix("#").slice(6..7) + rgb
    }
    return Color.parseColor(color)
}
