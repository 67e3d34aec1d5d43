/*
 * Builds an error page saying identity-number verification is blocked, with a tappable hotline
 * number in the body and a single OK button. onCreate reads an optional destination id from the
 * arguments, and onPrepareViews then builds themed text and passes everything to the base page as
 * a PageDomain. The id must be read before onPrepareViews runs, because it decides where the
 * button leads.
 */
package com.aldania.vault.ui

import xf.AccountDataHolder
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.core.features.settings.managecard.LinkAction as HotlineClickListener
import util.SpannableLinkBuilder

class VaultBlockedByVerifySSNFragment : StandardThemedPageFragment() {
    /**
     * A value of -1 means no destination, and it stays -1 when the arguments are missing or lack
     * the key.
     */
    var destinationId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            destinationId = bundle.getInt("extra_key_destination_id", -1)
        }
    }

    override fun onPrepareViews() {
        // Without a destination the CTA falls back to its default action.
        val singleCTAInterface = destinationId.takeIf { it != -1 }
        // Exactly one of the destination and the fallback style is non-null: an id of -1 gives a
        // null destination and style 1, while any other id, such as 42, gives 42 and a null style.
        val singleCTAFallbackAction: Byte? = if (singleCTAInterface != null) null else 1

        val title = getString(R.string.vault_verify_ssn_blocked_error_title)

        val themeProvider = standardThemedPageBinding.theme
        val phoneNumber = getString(R.string.vault_verify_consumer_hotline)
        // The phone number is both the link text found inside the formatted message and the number
        // given to the click listener. The link colour is null when no theme is set.
        val placeholderText = SpannableLinkBuilder
                .build(
                        phoneNumber,
                        resources.getString(R.string.vault_verify_ssn_blocked_by_attempts,
                                AccountDataHolder.getIdTypeName(), phoneNumber),
                        themeProvider?.getColor(
                                themeProvider.themeGlobal?.color?.linkText
                        ),
                        onClick = HotlineClickListener(
                                this@VaultBlockedByVerifySSNFragment,
                                phoneNumber))

        // LinkMovementMethod lets the link span receive taps, and the transparent highlight stops
        // a coloured box from showing when the link is pressed.
        standardThemedPageBinding.bodyView.apply {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        val singleCTAText = getString(R.string.ok)
        val singleCTATextFont = themeProvider?.themeGlobal?.font?.mediumTitleEmphasis
        val singleCTATextColor = themeProvider?.themeGlobal?.color?.black
        val placeholderTextFont = themeProvider?.themeGlobal?.font?.regularText
        val placeholderTextColor = themeProvider?.themeGlobal?.color?.grey10

        // The content is the spanned text built above, so the clickable-content flag is set for
        // its link to work.
        pageDomain = PageDomain(
                false,
                iconType = StandardThemedPageFragment.IconType.GENERAL_ERROR,
                title = title,
                contentCharSequence = placeholderText,
                positiveButtonText = singleCTAText,
                positiveButtonDestination = singleCTAInterface,
                positiveButtonDestinationStyle = singleCTAFallbackAction,
                titleFont = singleCTATextFont,
                titleTextColor = singleCTATextColor,
                contentFont = placeholderTextFont,
                contentTextColor = placeholderTextColor,
                shouldHandleContentCharSequenceClickable = true
        )
    }
}
