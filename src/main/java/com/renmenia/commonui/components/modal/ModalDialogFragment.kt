/*
 * A non-cancelable modal reads ModalDialogParams from its arguments and binds them, along with the
 * injected theme, into an inflated layout. It reports a page view on each resume when the params
 * name an event. Once the view exists, it tints the icon by icon id, shows either the vertical or
 * the horizontal button set, and sends each click to one of three caller-set callbacks. The
 * callbacks are plain fields rather than arguments, so a recreated instance starts with them null.
 */
package com.renmenia.commonui.components.modal

import android.content.ComponentCallbacks
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.renmenia.commonui.databinding.DialogButtonsBinding
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class ModalDialogFragment : DialogFragment(), KoinComponent {

    lateinit var binding: DialogButtonsBinding

    /**
     * Callers assign these after construction; a null callback just skips to the dismiss logic.
     */
    var primaryAction: (() -> Unit)? = null
    var secondaryAction: (() -> Unit)? = null
    var tertiaryAction: (() -> Unit)? = null

    /**
     * Read once on first access; null when there are no arguments or nothing is stored under the
     * key.
     */
    val params: ModalDialogParams? by lazy {
        arguments?.getParcelable("modal_param_key")
    }

    private val analytics: AnalyticsTracker by inject()
    val themeModel: ThemeModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, ThemeResources.modalStyle)
        // Back press and outside taps do nothing, so the buttons are the only way out.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogButtonsBinding.inflate(inflater, container)
        binding.setModel(themeModel)
        binding.setModal(params)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val trackEvent = params?.pageViewEventNameText
        if (!trackEvent.isNullOrBlank()) {
            analytics.reportPageView(trackEvent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val win = dialog?.window
        // Runs after the dialog window exists, making the modal full width and only as tall as its
        // content.
        win?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.titleView.setAccessibilityHeading()

        // closeButton and linkButton both run primaryAction, positiveButton runs secondaryAction,
        // and secondaryButton and tertiaryButton both run tertiaryAction.
        binding.closeButton.setOnClickListener { onPrimaryClickAndCheckDismiss (it) }
        binding.secondaryButton.setOnClickListener { onClosePressed(it) }
        binding.linkButton.setOnClickListener { onPrimaryClick (it) }
        binding.positiveButton.setOnClickListener { onSecondaryClick (it) }
        binding.tertiaryButton.setOnClickListener { onTertiaryClick (it) }
        // The params hold a drawable id, so matching against each ModalIcon's drawableId picks the
        // theme tint.
        val colorString = when (params?.icon) {
            ModalIcon.WARNING.drawableId -> {
                themeModel.warningIconColorAttr
            }
            ModalIcon.SUCCESS.drawableId -> {
                themeModel.successIconColorAttr
            }
            else -> {
                themeModel.modalIconColorAttr
            }
        }

        var formatColor = colorString
        //Color format is not #AARRGGBB
        if (formatColor != null && 9 == formatColor.length && formatColor.startsWith("#")) {
            val colorSign = formatColor.removePrefix("#").slice(0..5)
            formatColor = StringBuilder("#")
                .append(formatColor.removePrefix("#").slice(6..7))
                .append(colorSign)
                .toString()
        }
        val iconColor = formatColor?.let {
            Color.parseColor(it)
        }
        // With no colour, the value 0 under SRC_IN paints the icon fully transparent.
        binding.icon.setColorFilter(
            iconColor ?: 0,
            PorterDuff.Mode.SRC_IN
        )

        val hasNegativeButton = !TextUtils.isEmpty(params?.negativeButtonText)
        // The extra button in each layout (the negative one) is shown only when it has a text.
        if (params?.isVertical == true) {
            binding.closeButton.isGone = true
            binding.secondaryButton.isGone = true
            binding.linkButton.isVisible = true
            binding.tertiaryButton.isVisible = hasNegativeButton
            binding.positiveButton.isVisible = !TextUtils.isEmpty(params?.middleButtonText)
        } else {
            binding.linkButton.isGone = true
            binding.tertiaryButton.isGone = true

            binding.closeButton.isVisible = true
            binding.secondaryButton.isVisible = hasNegativeButton
            binding.positiveButton.isGone = true
        }
        // Both primary buttons get the destructive colours because only one of them is visible in
        // the chosen layout.
        if (params?.positiveButtonIsDestructive == true) {
            binding.linkButton.setButtonColors(themeModel.destructiveTintColor, themeModel.destructiveTextColor)
            binding.closeButton.setButtonColors(themeModel.destructiveTintColor, themeModel.destructiveTextColor)
        }
    }

    /**
     * Resolves injection from the hosting context's Koin when that context is a
     * ComponentCallbacks, and otherwise uses the default global instance.
     */
    override fun getKoin(): Koin {
        val callback = (context as? ComponentCallbacks)
        if (callback != null) {
            return callback.getKoin()
        }
        return super.getKoin()
    }

    private fun onPrimaryClick(view: View) {
        primaryAction?.invoke()
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        secondaryAction?.invoke()
        dismiss()
    }

    private fun onTertiaryClick(view: View) {
        tertiaryAction?.invoke()
        dismiss()
    }

    /**
     * Unlike the other handlers, this one stays open unless params exist and canDismiss is true.
     */
    private fun onPrimaryClickAndCheckDismiss(view: View) {
        primaryAction?.invoke()
        if (params?.canDismiss == true) {
            dismiss()
        }
    }

    /**
     * Shares tertiaryAction with the vertical tertiary button, so both layouts fire the same
     * negative callback.
     */
    private fun onClosePressed(view: View) {
        tertiaryAction?.invoke()
        dismiss()
    }

}
