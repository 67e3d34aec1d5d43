/*
 * Forwards a bottom-sheet item click, with its position, to the dialog's onItemClick callback,
 * then clears that callback so later clicks reach nothing, and dismisses the dialog.
 */
package com.renmenia.commonui.components.modal

internal class BottomSheetItemClickAdapter(private val receiver: GDBottomSheetListDialog) : kotlin.jvm.functions.Function2<kotlin.Int, com.renmenia.commonui.components.modal.GDBottomSheetListDialog.BottomSheetItem, kotlin.Unit> {
  override fun invoke(p1: kotlin.Int, p2: com.renmenia.commonui.components.modal.GDBottomSheetListDialog.BottomSheetItem) {
    receiver.onItemClick?.invoke(p1, p2)
    receiver.onItemClick = null
    receiver.dismiss()
  }
}
