/*
 * Builds a single-choice list from the Builder's items, labelling each row by the item's type and
 * checking the first item marked selected. A tap moves the selected flag onto the tapped item,
 * closes the dialog and then reports that item to the listener. The flags change on the same item
 * objects the Builder holds.
 */
package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.aldania.go2bank.R
import picker.AccountPickerItem

/**
 * Lists the accounts a transfer can use (the [Builder]'s items, the selected one checked); a tap
 * tells the listener (as the person's choice) and closes the list.
 */
class AccountPickerDialog(private val builder: Builder) : DialogFragment() {

    interface AccountPickerListener {
        fun onItemSelected(item: AccountPickerItem, userAction: Boolean)
    }

    class Builder(val fragmentManager: FragmentManager) {
        var title: String? = null
        var items: List<AccountPickerItem> = emptyList()
        var tag: String? = null
        var listener: AccountPickerListener? = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = builder.items
        // Type 2 names a linked bank by institution and last four digits, type 3 is the checking
        // account, and any other type (for example 1) shows the add-bank label.
        val labels = items.map { item ->
            when (item.type) {
                2 -> getString(R.string.ach_transfer_bank_account, item.account?.institutionname, item.account?.last4bankaccountnumber)
                3 -> getString(R.string.ach_transfer_checking_account)
                else -> getString(R.string.ach_transfer_add_bank)
            }
        }.toTypedArray()
        // indexOfFirst gives -1 when no item is selected, and the dialog then starts with no row
        // checked.
        return AlertDialog.Builder(requireContext())
            .setTitle(builder.title)
            .setSingleChoiceItems(labels, items.indexOfFirst { it.selected }) { dialog, which ->
                items.forEachIndexed { i, item -> item.selected = i == which }
                // The dialog is closed before the listener hears of the tapped item.
                dialog.dismiss()
                builder.listener?.onItemSelected(items[which], true)
            }
            .create()
    }
}
