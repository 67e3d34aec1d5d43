/*
 * Renders each VaultLandingUiState onto the landing fragment. It sets the progress indicator, the
 * saving and interest texts, and a period description, then gives the vault list to the paging
 * adapter as one fixed page.
 */
package com.renmenia.vault.presentation.landing

import androidx.paging.PagingData
import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.core.extentions.toDate
import com.renmenia.greendotmobilesdk.R
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

internal class UiStateCollector(
    private val fragment: VaultLandingFragment,
) : FlowCollector<VaultLandingUiState> {
    override suspend fun emit(uiState: VaultLandingUiState) {
        with(uiState) {
            if (isShowLoading) fragment.showProgress() else fragment.hideProgress()
            fragment.binding.subtitleText.text = totalSaving
            fragment.binding.titleText.text =
                fragment.getString(R.string.gd_sdk_vault_landing_interest, interestAnnualPercentage, interestRate)
            fragment.binding.footerText.text = interestAmount
            // Calendar.MONTH counts from zero, so adding one maps January to 1 and December to 12.
            val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
            // January to March only show the year, later months show month and year
            fragment.binding.descriptionText.text = if (currentMonth <= 3) {
                // When interestData is null, or toDate returns null, the placeholder gets an empty
                // string.
                fragment.getString(
                    R.string.gd_sdk_vault_landing_interest_year,
                    interestData?.toDate("yyyy-MM-dd", false)?.formatDateWithPattern("yyyy") ?: ""
                )
            } else {
                fragment.getString(
                    R.string.gd_sdk_vault_landing_interest_month,
                    interestData?.toDate("yyyy-MM-dd", false)?.formatDateWithPattern("MMM, yyyy") ?: ""
                )
            }
            // Wraps the whole list as one static PagingData tied to the view lifecycle. Each new
            // state replaces the previous submission.
            fragment.adapter.submitData(
                fragment.viewLifecycleOwner.lifecycle,
                PagingData.from(vaultList)
            )
        }
    }
}
