package com.renmenia.overdraft.presentation.tile

/**
 * On failure, marks the tile as not eligible and resets the amount to "0".
 */
class TileLoadErrorHandler(private val viewModel: OverdraftTileViewModel) : (Throwable) -> Unit {
    /**
     * The error is ignored, so every failure resets the tile identically.
     */
    override fun invoke(error: Throwable) {
        viewModel.mutableEligible.postValue(false)
        viewModel.mutableAmount.postValue("0")
    }
}
