/*
 * Shows a non-cancelable dialog for choosing a card expiry month and year and returns the choice
 * as "MM/YY" through onDateSelected. The view is inflated with the injected theme model. The
 * picker is limited to the range from now to 30 years ahead, and its day spinner is hidden. An
 * optional "MM/YY" argument preselects a date. Tapping the icon formats the selection, invokes the
 * callback once and dismisses the dialog.
 */
package com.renmenia.featurecontrol.presentation.activatecard.datepicker

import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.renmenia.core.extentions.isScreenReaderEnabled
import com.renmenia.featurecontrol.databinding.DatePickerBinding
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import java.util.Calendar

internal class CardExpiryDatePickerDialog: DialogFragment(), KoinComponent {

    private val themeModel: ThemeModel by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, ThemeResources.dialogTheme)
        isCancelable = false
    }

    private lateinit var binding: DatePickerBinding
    var onDateSelected: ((String?) -> Unit)? = null
    private val defaultDate: String? by lazy {
        // Null when no arguments were set, and empty when the key is missing; both cases skip
        // preselection in onViewCreated.
        arguments?.getString("default_select_date_key", "")
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DatePickerBinding.inflate(inflater, container, false)
        binding.model = themeModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.iconView.setOnClickListener(::onConfirmClick)
        val picker = binding.datePicker
        val minDate = Calendar.getInstance()
        // The same Calendar is moved forward only after the minimum is read, so the range runs
        // from now to 30 years ahead.
        picker.minDate = minDate.time.time
        minDate.add(Calendar.YEAR, 30)
        picker.maxDate = minDate.time.time
        // Blocking descendant focus stops keyboard editing of the spinners; with a screen reader
        // on they stay focusable so each field can be reached.
        if (!requireContext().isScreenReaderEnabled())
            picker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS

        // The platform spinner ids are looked up by name; when a picker layout lacks one,
        // findViewById returns null and the safe call skips the step.
        val dayId = resources.getIdentifier("android:id/day", null, null)
        picker.findViewById<View>(dayId)?.visibility = View.GONE

        val monthId = resources.getIdentifier("android:id/month", null, null)
        picker.findViewById<NumberPicker>(monthId)?.children?.forEach {
            (it as TextView).hint = getString(StringRes.monthHint)
        }

        val yearId = resources.getIdentifier("android:id/year", null, null)
        picker.findViewById<NumberPicker>(yearId)?.children?.forEach {
            (it as TextView).hint = getString(StringRes.yearHint)
        }

        if (defaultDate?.isNotEmpty() == true)
            setDefaultDate(defaultDate!!)
    }

    private fun setDefaultDate(defaultDate: String) {
        // Only a value with exactly two parts separated by "/" is applied; the year is built from
        // the picker's current century digits plus the two given digits.
        val parts = defaultDate.split("[/]".toRegex())
        if (parts.isNotEmpty() && parts.size == 2) {
            val year = binding.datePicker.year.toString().dropLast(2) + parts[1]
            binding.datePicker.updateDate( year.toInt(), parts[0].toInt(), 0)
        }
    }

    private fun confirmSelection() {
        // DatePicker months are zero-based, so one is added and the value is zero-padded, for
        // example index 2 becomes "03"; the year keeps its last two digits.
        var month = (binding.datePicker.month + 1).toString()
        if (month.length <= 1)
            month = "0$month"
        val year = binding.datePicker.year.toString().takeLast(2)
        onDateSelected?.invoke("$month/$year")
        // Clearing the callback after invoking it ensures each assigned listener fires at most
        // once.
        onDateSelected = null
        dismiss()
    }

    private fun onConfirmClick(view: View) = confirmSelection()

    /**
     * Uses the Koin container of the host context when it implements ComponentCallbacks, otherwise
     * falls back to the default KoinComponent lookup.
     */
    override fun getKoin(): Koin =
        (context as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
}
