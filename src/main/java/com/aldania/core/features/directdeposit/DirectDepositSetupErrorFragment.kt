/*
 * Shows a direct deposit setup-error page whose content depends on the isGenericError navigation
 * argument. The page has either a generic title with a try-later message, or a specific title with
 * a message carrying a FAQ link. onPrepareViews picks the title and body as a pair and hands them
 * to the base page through pageDomain, together with the theme's fonts and colours. onNavigateNext
 * leaves the page by popping the back stack.
 */
package com.aldania.core.features.directdeposit

import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import deposit.DirectDepositFaqDirections
import deposit.DirectDepositSetupErrorFragmentArgs
import util.SpannableLinkBuilder
import theme.ThemeManager

class DirectDepositSetupErrorFragment : StandardThemedPageFragment() {

    private val args by navArgs<DirectDepositSetupErrorFragmentArgs>()
    override fun onPrepareViews() {
        val theme = ThemeManager.instance.theme
        // first is the page title and second the body. The body is typed CharSequence so the link
        // branch can return styled, clickable text.
        val uiContent: Pair<String, CharSequence> = if (args.isGenericError) {
            Pair(
                getString(R.string.direct_deposit_setup_generic_error_title),
                getString(R.string.direct_deposit_setup_try_later),
            )
        } else {
            val errorTitle = getString(R.string.direct_deposit_setup_error_title)
            val linkText = getString(R.string.direct_deposit_setup_error_see_faq)
            val message = getString(R.string.direct_deposit_setup_error_content)
            // theme is nullable, so linkTextColor is null when no theme is set.
            val linkTextColor = theme?.getColor(theme.global?.color?.linkText)
            // Tapping the FAQ link navigates to the FAQ screen and passes a report name built from
            // the DdsSetupErrorPage page name.
            val onClickAction: (String) -> Unit = {
                val reportName = Report.Name(Report.Name.PageNames.DdsSetupErrorPage.value)
                val directions = DirectDepositFaqDirections(
                    getString(R.string.support_direct_deposit_faq_title),
                    false,
                    false,
                    null,
                    null,
                    reportName
                )

                findNavController().navigate(directions)
            }

            // Only the link branch sets a movement method on the body, since the generic body
            // holds no clickable text.
            standardThemedPageBinding.bodyView.apply {
                movementMethod = LinkMovementMethod.getInstance()
                //  Disable link tap highlighting (yellow box when clicked)
                highlightColor = Color.TRANSPARENT
            }
            Pair(
                errorTitle,
                SpannableLinkBuilder.build(
                    linkText, message, linkTextColor, onClickAction = onClickAction,
                )
            )
        }
        pageDomain = PageDomain(
            false,
            false,
            StandardThemedPageFragment.IconType.GENERAL_ERROR,
            uiContent.first,
            contentCharSequence = uiContent.second,
            gravity = 3,
            positiveButtonText = getString(R.string.ok),
            backDestinationStyle = 4,
            titleFont = theme?.global?.font?.mediumTitleEmphasis,
            titleTextColor = theme?.global?.color?.black,
            contentFont = theme?.global?.font?.regularText,
            contentTextColor = theme?.global?.color?.grey10
        )
    }

    /**
     * Returns to whichever destination sits below this page on the navigation back stack.
     */
    override fun onNavigateNext() {
        findNavController().popBackStack()
    }
}
