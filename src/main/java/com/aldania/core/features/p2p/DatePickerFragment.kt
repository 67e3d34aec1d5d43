package com.aldania.core.features.p2p

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The card form's expiry picker (from today on): the date picked goes to the card form that opened
 * it, as month and year, or as the whole date when the field's input type is a date.
 */
class DatePickerFragment : DialogFragment() {
    object DateLabels {
        const val DATE_LABEL = 1
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, day) }
            val dateOnly = requireArguments().getInt(INPUT_TYPE) and InputType.TYPE_MASK_VARIATION == InputType.TYPE_DATETIME_VARIATION_DATE
            val text = SimpleDateFormat(if (dateOnly) "MM/dd/yyyy" else "MM/yy", Locale.US).format(picked.time)
            @Suppress("DEPRECATION")
            (targetFragment as? P2PCardDetailsFragment)?.getScreenViewModel()?.selectedExpiryDate?.value = text
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = today.timeInMillis
        return dialog
    }

    companion object {
        const val DATE_PICKER_FRAGMENT_TAG = "DatePickerFragment"
        private const val INPUT_TYPE = "input_type"

        @JvmStatic
        fun newInstance(inputType: Int) = DatePickerFragment().apply { arguments = bundleOf(INPUT_TYPE to inputType) }
    }
}
