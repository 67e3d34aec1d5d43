/*
 * Renders each VaultAboutUiState onto the about fragment's views. It checks the interest feature
 * flag for the account and picks the description and link texts to match. It colours the link from
 * the theme and fills the limit and interest items with the state's strings. Finally it shows or
 * hides progress, and every view is written again on each emission.
 */
package com.renmenia.vault.presentation.enroll

import android.graphics.Color
import android.view.View
import com.renmenia.commonui.ext.applySpanToCustomText as applySpanToText
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.StringRes
import kotlinx.coroutines.flow.FlowCollector

internal class VaultAboutStateCollector(
    private val fragment: VaultAboutFragment,
) : FlowCollector<VaultAboutUiState> {
    override suspend fun emit(value: VaultAboutUiState) {
        val hasInterest = fragment.isFeatureEnabled(
            FeatureKey.InterestOnVault,
            fragment.accountIdentifier,
            false
        )
        fragment.binding.subtitleText.text = fragment.getString(
            if (hasInterest) StringRes.vault_about_desc_with_interest
            else StringRes.vault_about_desc_without_interest
        )

        val descriptionTextRes = if (hasInterest) StringRes.vault_about_desc_link_with_interest else StringRes.vault_about_desc_link_without_interest
        // A null theme link colour stays null and is passed as-is to the span helper.
        val titleTextColor = fragment.themeModel.value.linkColor?.let { color ->
            var colorString = color
            // Move a trailing alpha pair to the front: #RRGGBBAA -> #AARRGGBB
            if (colorString.length == 9 && colorString.startsWith("#")) {
                // For example, "#11223344" gives rgb "112233" and alpha "44", producing
                // "#44112233". A seven-character "#RRGGBB" skips this step and is parsed
                // unchanged.
                val rgb = colorString.removePrefix("#").slice(0..5)
                colorString = "#" + colorString.removePrefix("#").slice(6..7) + rgb
            }
            // Color.parseColor throws IllegalArgumentException on any string it cannot parse,
            // which ends this emission before the remaining views are updated.
            Color.parseColor(colorString)
        }

        // The span's click handler gets this emission's state and interest flag.
        val clickAction = AboutTermsDialogShower(value, hasInterest, fragment)

        fragment.binding.subtitleText.applySpanToText(
            fragment.getString(descriptionTextRes),
            clickAction,
            titleTextColor
        )

        // The flag is read a second time here. The item is only ever set to GONE, never back to
        // visible, so once hidden it stays hidden on later emissions.
        if (!fragment.isFeatureEnabled(
                FeatureKey.InterestOnVault,
                fragment.accountIdentifier,
                false
            )
        ) {
            fragment.binding.rightItem.root.visibility = View.GONE
        }

        // The title is set even when the item is hidden; the format arguments are apyPercentage,
        // maxInterestLimit and interestRate, in that order.
        fragment.binding.rightItem.setTitle(
            fragment.getString(
                StringRes.vault_about_interest_item,
                value.apyPercentage,
                value.maxInterestLimit,
                value.interestRate
            )
        )
        fragment.binding.leftItem.setSubtitle(
            fragment.getString(
                StringRes.vault_about_limit_item, value.maxVaultLimit
            )
        )
        // Progress follows isShowLoading on every emission.
        if (value.isShowLoading) {
            fragment.showProgress()
        } else {
            fragment.hideProgress()
        }
    }
}
