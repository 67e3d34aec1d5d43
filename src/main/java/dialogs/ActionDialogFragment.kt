/*
 * Chooses its layout by whether action1 and action2 are both null. The primary constructor leaves
 * them null, which gives a yes/no question on message: yes runs onConfirm and no only closes. The
 * secondary constructor sets the title, icon, button labels and cancelability. Its buttons then
 * run onPositiveAction and onNegativeAction, which action1Listener and action2Listener also read
 * and write. dismissListener runs after each dismissal.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.aldania.go2bank.R

/** Asks [message]; yes runs [onConfirm]. */
class ActionDialogFragment(
    private val message: String,
    private val onConfirm: () -> Unit,
) : DialogFragment() {
    private var title: String? = null
    private var action1: String? = null
    private var action2: String? = null
    private var icon: Drawable? = null
    var onPositiveAction: (() -> Unit)? = null
    var onNegativeAction: (() -> Unit)? = null
    var dismissListener: (() -> Unit)? = null
    /**
     * Reads and writes onPositiveAction, so setting either property replaces the other.
     */
    var action1Listener: (() -> Unit)?
        get() = onPositiveAction
        set(value) { onPositiveAction = value }
    var action2Listener: (() -> Unit)?
        get() = onNegativeAction
        set(value) { onNegativeAction = value }

    /** [message] under [title] and [icon], with the buttons [action1] and [action2] (none when null). */
    constructor(title: String?, action2: String?, action1: String?, message: String, icon: Drawable? = null, cancelable: Boolean = true) : this(message, {}) {
        this.title = title
        this.action1 = action1
        this.action2 = action2
        this.icon = icon
        // Controls whether back presses and outside taps close the dialog. The primary constructor
        // leaves the default.
        isCancelable = cancelable
    }

    /**
     * For example, with action1 "OK" and action2 null, the second branch is taken and only the
     * positive button appears, because the negative button is added only when action2 is non-null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        if (action1 == null && action2 == null) AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.goBankShop_status_cancel_order_yes) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.goBankShop_status_cancel_order_no, null)
            .create()
        else AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setIcon(icon)
            .setMessage(message)
            .setPositiveButton(action1) { _, _ -> onPositiveAction?.invoke() }
            .apply { action2?.let { setNegativeButton(it) { _, _ -> onNegativeAction?.invoke() } } }
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }
}
