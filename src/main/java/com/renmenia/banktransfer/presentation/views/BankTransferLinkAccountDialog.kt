/*
 * Shows a bottom sheet that cannot be cancelled and asks the user to link an account. onCreateView
 * binds the injected ThemeModel and a title. onViewCreated then styles both texts and wires the
 * close icon and the action button. Tapping the link part of the description opens a privacy
 * policy URL in the web view destination through the navigation controller. The action button
 * closes the sheet and routes to the Plaid linking screen through ArouterNavigator, putting the
 * success button label in the route bundle.
 */
package com.renmenia.banktransfer.presentation.views

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.banktransfer.databinding.ActionBannerBinding
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.LinkPlaidRoute
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

internal class BankTransferLinkAccountDialog : BaseBottomSheetDialogFragment() {
    private lateinit var binding: ActionBannerBinding
    private val themeModel by inject<ThemeModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetDialogStyle)
        // Back presses and taps outside do not close the sheet, so only the close icon or the
        // action button ends it.
        isCancelable = false
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ActionBannerBinding.inflate(inflater, container)

        binding.setModel(themeModel)
        binding.setTitle(AppConfig.baseUrl)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.primaryText) {
            // The accent color goes to Color.parseColor as stored, without the alpha reordering
            // that parseThemeColor gives the link color, and a null accent passes null.
            applySpanToCustomText(
                getString(StringRes.linkAccountTitleEmphasis),
                null,
                themeModel.accentColor?.let { Color.parseColor(it) },
                1
            )
        }
        with(binding.secondaryText) {
            text = applySpanToCustomText(
                getString(StringRes.linkAccountDescLink),
                color = themeModel.linkColor?.parseThemeColor(),
                customText = getString(StringRes.linkAccountDesc, AppConfig.baseUrl, AppConfig.baseUrl) + " " + getString(StringRes.linkAccountDescLink),
                clickHandler = {
                    val bundle = Bundle()
                    bundle.putString("intent_extra_client_title", getString(StringRes.linkAccountDescLink))
                    bundle.putString("intent_extra_web_view_load_url", getString(StringRes.plaidPrivacyPolicyUrl))
                    ResourceIds.webViewNavIcon?.let {
                        // The icon key is set only when ResourceIds.webViewNavIcon is non-null,
                        // and the value is converted with toInt for the bundle.
                        bundle.putInt("intent_extra_web_view_nav_icon", it.toInt())
                    }
                    bundle.putBoolean("intent_key_web_view_can_go_back", false)
                    this@BankTransferLinkAccountDialog.findNavController()
                        .navigate(ViewIds.webViewDestination, bundle)
                })
        }

        binding.iconView.setOnClickListener(::onCancelClick)
        binding.actionButton.setOnClickListener(::onSuccessButtonClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSuccessButtonClick(view: View) {
        // The sheet is dismissed before routing. LinkPlaidRoute.instance is a shared object whose
        // bundle is written in place. If that bundle is null the label is skipped, and with no
        // context nothing is routed.
        dismiss()

        context?.let {
            val path = LinkPlaidRoute.instance
            path.bundle?.putString(
                "destination_link_account_success_button_text",
                it.getString(StringRes.linkAccountSuccessButtonText)
            )
            ArouterNavigator.resolveNavigation(null, ArouterNavigator.buildPostcard(path))
        }
    }

    companion object
}

// Moves a trailing alpha pair (#RRGGBBAA) to the front (#AARRGGBB) before parsing.
private fun String.parseThemeColor(): Int {
    var color = this
    // Example: "#11223344" has length 9, so rgb is "112233" and the result is "#44112233". A
    // six-digit "#112233" passes through unchanged.
    if (color.length == 9 && color.startsWith("#")) {
        val rgb = color.removePrefix("#").slice(0..5)
        color = "#" + color.removePrefix("#").slice(6..7) + rgb
    }
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    return Color.parseColor(color)
}
