package com.renmenia.billpay.presentation.billers.manual

import com.renmenia.core.extentions.toTitleCase

class LookupLocationByZipContinuation(
    private val viewModel: AddManuallyBillPayeeViewModel,
    private val zipCode: String
) :
    suspend () -> Unit {
    // Posts the first two ", "-separated parts of the first match, or null when there are fewer
    override suspend operator fun invoke() {
        // Empty results, a null suggestion or a single part post null; postValue returns Unit, so
        // the elvis branch never follows a successful post.
        viewModel.zipcodeRepository.query(zipCode)
            .firstOrNull()
            ?.suggestion
            ?.split(", ")
            ?.takeIf { it.size > 1 }
            ?.let {
                viewModel.zipLocationState.postValue(
                    it[0].lowercase().toTitleCase() to it[1]
                )
            } ?: viewModel.zipLocationState.postValue(null)
    }
}
