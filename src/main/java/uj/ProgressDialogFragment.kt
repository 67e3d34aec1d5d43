/*
 * Builds an AlertDialog whose only content is a new ProgressBar, made each time the fragment
 * creates its dialog.
 */
package uj

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A dialog that shows the page is waiting. */
class ProgressDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setView(ProgressBar(requireContext())).setCancelable(false).create()
}
