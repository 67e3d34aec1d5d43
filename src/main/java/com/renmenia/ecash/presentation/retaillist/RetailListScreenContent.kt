/*
 * Draws a successful retailer list as a full-width lazy column. Rows are separated by dividers,
 * and each row gets its own click handler.
 */
package com.renmenia.ecash.presentation.retaillist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun RetailListContent(
    state: RetailListState.Success,
    onItemClick: (RetailerItemModel) -> Unit,
) {
    val list = state.list
    LazyColumn(Modifier.fillMaxWidth()) {
        itemsIndexed(
            items = list,
            contentType = { _, _ -> null },
        ) { index, item ->
            if (index > 0) {
                Divider()
            }
            // Remembered per callback and item, so the row keeps the same lambda across
            // recompositions until either of them changes.
            val onItemClickWrapper = remember(onItemClick, item) {
                {
                    onItemClick(item)
                }
            }
            RetailListItem(
                retailerItemModel = item,
                modifier = Modifier.clickable(
                    onClick = onItemClickWrapper,
                )
            )
        }
    }
}
