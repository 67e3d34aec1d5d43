/*
 * Queries the zipcode repository for one zip and posts the first match, or null when there is
 * none, to the view model's mutableAddress.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

internal class LocationByZipCodeLoader(
    private val viewModel: EditAddressViewModel,
    private val zip: String,
) {

    suspend fun load() {
        viewModel.mutableAddress
            .postValue(viewModel.zipcodeRepository.query(zip).firstOrNull())
    }
}
