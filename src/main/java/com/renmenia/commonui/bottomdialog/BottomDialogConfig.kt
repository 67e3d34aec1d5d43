/*
 * Describes a bottom dialog and builds it when show is called. For the LIST style it turns the
 * subclass's items, title and listener into a GDBottomDialogRecyclerView. It then shows that
 * dialog through the given FragmentManager, replacing any fragment already registered under the
 * same tag. Subclasses supply the rows by overriding createItems, which is called once per show.
 */
package com.renmenia.commonui.bottomdialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.renmenia.commonui.bottomdialog.recycleview.BottomDialogItem
import com.renmenia.commonui.bottomdialog.recycleview.GDBottomDialogRecyclerView
import com.renmenia.scc.presentation.ui.WhenToPaySheet

open class BottomDialogConfig(
    private val dialogStyle: DialogStyle = DialogStyle.LIST,
    private val title: String? = null,
    private val fullHeight: Boolean = false,
    private val items: List<BottomDialogItem>? = null,
    private val anchorView: View? = null,
    private val insertIndex: Int = 0,
    private val selectionListener: ItemSelectListener? = null,
) {
    enum class DialogStyle {
        LIST, CONTENT, CUSTOM, SLIDE
    }


    /**
     * Only LIST builds a populated dialog; other styles return an empty BaseBottomDialog. LIST
     * requires this config to be a WhenToPaySheet, otherwise the
     * cast throws ClassCastException.
     */
    fun show(manager: FragmentManager?): BaseBottomDialog {

        lateinit var dialog: BaseBottomDialog
        when (dialogStyle) {
            DialogStyle.LIST -> {
                dialog = (this as WhenToPaySheet).let {
                    // fullHeight is passed as hideCloseButton, and the divider is always on for
                    // this style.
                    GDBottomDialogRecyclerView(
                        title = it.title,
                        items = this.createItems(),
                        hideCloseButton = fullHeight,
                        showDivider = true,
                        headerView = anchorView,
                        headerIndex = insertIndex,
                        itemListener = it.listener
                    )
                }
                // With a null manager the dialog is still built and returned but never shown.
                manager?.let {
                    val transaction = it.beginTransaction()
                    // The old fragment is removed in the same transaction that adds the new one,
                    // so only one sheet with this tag stays attached.
                    val prev = it.findFragmentByTag(dialog.dialogTag)
                    if (prev != null) {
                        transaction.remove(prev)
                    }

                    dialog.show(transaction, dialog.dialogTag)
                }
            }
            else -> {
                dialog = BaseBottomDialog()
            }
        }

        return dialog
    }

    interface ItemSelectListener {
        fun onItemSelected(position: Int)
    }

    /**
     * The base version throws, so every subclass shown with the LIST style must override this.
     */
    open fun createItems(): List<BottomDialogItem> {
        throw NullPointerException()
    }
}
