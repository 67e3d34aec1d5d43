package com.renmenia.scc.presentation.hub

/** Fetches the secured card data that backs the hub banners. */
private suspend fun SCCHubViewModel.loadBanners() = sccImpl.fetchCardList()
