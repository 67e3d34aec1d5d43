/*
 * Screen states for the retailer list; only Success carries data: the rows and a banner flag.
 */
package com.renmenia.ecash.presentation.retaillist

sealed interface RetailListState {
    object Loading : RetailListState
    object Error : RetailListState
    object Empty : RetailListState
    data class Success(
        val isShowSettingBanner: Boolean,
        val list: List<RetailerItemModel>
    ) : RetailListState
}
