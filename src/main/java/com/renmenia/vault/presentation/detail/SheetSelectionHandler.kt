/*
 * Bottom-sheet selection callback that reports the picked row's position to the detail view model
 * as ClickBottomListItem; the item object itself is ignored, so only the index reaches the view
 * model.
 */
package com.renmenia.vault.presentation.detail

import com.renmenia.commonui.components.modal.GDBottomSheetListDialog

class SheetSelectionHandler(private val fragment: VaultDetailFragment) : (Int, GDBottomSheetListDialog.BottomSheetItem) -> Unit {

    override fun invoke(index: Int, item: GDBottomSheetListDialog.BottomSheetItem) {
        fragment.detailViewModel().onEvent(
            VaultDetailViewEvent.ClickBottomListItem(index)
        )
    }

}
