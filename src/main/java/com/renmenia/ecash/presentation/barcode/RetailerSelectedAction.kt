/*
 * Function object that hands the Success state's retailerName to onSelect when invoked.
 */
package com.renmenia.ecash.presentation.barcode

class RetailerSelectedAction(
    val onSelect: (String) -> Unit,
    val state: BarCodeUiState.Success
) : () -> Unit {
    override operator fun invoke() {
        onSelect(state.retailerName)
    }
}
