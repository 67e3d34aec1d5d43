package com.aldania.vault.ui

import account.AccountDataHolder
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import listener.HotlineClickListener
import spannable.SpannableLinkBuilder

/**
 * Error page with a single OK button whose target depends on the optional destination id argument.
 */
class VaultBlockedByVerifySSNFragment : StandardThemedPageFragment() {
    var destinationId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key leaves destinationId at -1, which means there is no
        // destination.
        arguments?.let { bundle ->
            destinationId = bundle.getInt("extra_key_destination_id", -1)
        }
    }

    override fun onPrepareViews() {
        // Without a destination the CTA falls back to its default action.
        val singleCTAInterface = destinationId.takeIf { it != -1 }
        // Exactly one of the interface and the fallback action is non-null. The fallback value 1
        // is used only when no destination id was supplied.
        val singleCTAFallbackAction: Byte? = if (singleCTAInterface != null) null else 1

        val title = getString(R.string.vault_verify_ssn_blocked_error_title)

        val themeProvider = binding.themeProvider
        val phoneNumber = getString(R.string.vault_verify_consumer_hotline)
        // The same phoneNumber string is formatted into the message and passed as the link text.
        // The link colour is null when there is no themeProvider.
        val placeholderText = SpannableLinkBuilder
                .buildLink(
                        phoneNumber,
                        resources.getString(R.string.vault_verify_ssn_blocked_by_attempts,
                                AccountDataHolder.getIDTypeName(), phoneNumber),
                        themeProvider?.getColor(
                                themeProvider.theme?.color?.linkText
                        ),
                        onClick = HotlineClickListener(
                                this@VaultBlockedByVerifySSNFragment,
                                phoneNumber))

        binding.textH4.apply {
            // Without LinkMovementMethod, clickable spans in textH4 ignore taps. The transparent
            // highlight stops a coloured background flashing on press.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        val singleCTAText = getString(R.string.ok)
        val singleCTATextFont = binding.themeProvider?.theme?.font?.mediumTitleEmphasis
        val singleCTATextColor = binding.themeProvider?.theme?.color?.black
        val placeholderTextFont = binding.themeProvider?.theme?.font?.regularText
        val placeholderTextColor = binding.themeProvider?.theme?.color?.grey10

        pageDomain = PageDomain(
                false,
                iconTypeStr = StandardThemedPageFragment.IconType.GENERAL_ERROR,
                title = title,
                placeholderText = placeholderText,
                singleCTAText = singleCTAText,
                singleCTAInterface = singleCTAInterface,
                singleCTAFallbackAction = singleCTAFallbackAction,
                singleCTATextFont = singleCTATextFont,
                singleCTATextColor = singleCTATextColor,
                placeholderTextFont = placeholderTextFont,
                placeholderTextColor = placeholderTextColor,
                addExplicitPadding = true,
                showSecondaryCTA = false,
                isScrollable = false
        )
    }
}
