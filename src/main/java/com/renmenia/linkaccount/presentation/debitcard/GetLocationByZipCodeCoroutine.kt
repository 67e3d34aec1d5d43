/*
 * Looks up a ZIP code and posts the first two comma-separated parts of the first suggestion as a
 * pair, or posts null when there is no usable result.
 */
package com.renmenia.linkaccount.presentation.debitcard

import com.renmenia.core.extentions.toTitleCase

class GetLocationByZipCodeCoroutine(
    private val viewModel: LinkDebitCardDetailViewModel,
    private val zipcode: String,
) {
    suspend operator fun invoke() {
        // For example, "AB CD, EF" splits into ["AB CD", "EF"]. An empty result, a null suggestion
        // or fewer than two parts makes location null.
        val location = viewModel.zipcodeRepository.query(zipcode).firstOrNull()?.suggestion?.split(", ")?.takeIf { it.size >= 2 }

        if (location != null) {
            // The first part is lowercased and then passed through toTitleCase; the second is
            // posted as is. Any parts after the second are ignored.
            viewModel.mutableZipcodeLocation.postValue(location[0].lowercase().toTitleCase() to location[1])
        } else {
            viewModel.mutableZipcodeLocation.postValue(null)
        }
    }
}
