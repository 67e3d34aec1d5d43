package com.renmenia.scc.presentation.tiles

import com.renmenia.commonui.ext.loadImageWithPlaceholder
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.ResourceIds

class PromoTileContentRenderer(private val fragment: SCCPromoTileFragment) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        // Both paths use the same placeholder and extension; error passes an empty URL instead of
        // sccMarketingUrl.
        fragment.handleUiState(
            state,
            errorAction = {
                fragment.binding.cardImage.loadImageWithPlaceholder("", ResourceIds.cardPlaceholder, ".png")
            },
            successAction = { data ->
                val imgUrl = data.sccMarketingUrl
                fragment.binding.cardImage.loadImageWithPlaceholder(imgUrl, ResourceIds.cardPlaceholder, ".png")
            }
        )
    }
}
