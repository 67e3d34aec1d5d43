/*
 * Shows a non-cancellable, full-width dialog with a DatePicker that allows dates up to now,
 * optionally prefilled from a month/day/year argument. onCreate sets the style. onCreateView
 * inflates the binding with a lazily resolved ThemeModel. onViewCreated wires the submit icon, the
 * spinner hints and the initial date. Tapping the icon calls submitSelectedDate, which formats the
 * choice with two-digit month and day, passes it once to onDateSelected and dismisses, so callers
 * must set onDateSelected before the user submits.
 */
package com.renmenia.featurecontrol.presentation.activatecard.datepicker

import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.databinding.DatePickerBinding
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import java.util.Calendar

class DOBPickerDialog() : DialogFragment(), KoinComponent {
    lateinit var binding: DatePickerBinding
    /**
     * Resolved on first read by ThemeModelLoader, which looks it up through Koin using this
     * fragment.
     */
    private val themeModel: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ThemeModelLoader(this))
    private val defaultDate by lazy { arguments?.getString(DEFAULT_SELECT_DATE_KEY, "") }


    companion object {
        private const val DEFAULT_SELECT_DATE_KEY = "default_select_date_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so that the no-title style and theme take
        // effect.
        setStyle(STYLE_NO_TITLE, ThemeResources.theme)
        isCancelable = false
    }
    var onDateSelected: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DatePickerBinding.inflate(inflater, container, false)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog window exists by this point; it spans the full width while its height follows
        // the content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        with(binding) {
            iconView.setOnClickListener {
                submitSelectedDate()
            }
            val dp = datePicker
            // Caps selection at the current time in milliseconds, so future dates can't be picked.
            dp.maxDate = Calendar.getInstance().time.time

            // Spinners stay focusable only when a screen reader is active
            if (AndroidUtils.isScreenReaderEnabled(requireContext()).not()) {
                dp.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }

            // Looks up the platform spinner by resource name; if the picker has no such child, the
            // safe calls skip that spinner.
            val daySpinnerId = resources.getIdentifier("android:id/day", null, null)
            dp.findViewById<View>(daySpinnerId)?.apply {
                visibility = View.VISIBLE
            }
            val dayPicker = dp.findViewById<NumberPicker>(daySpinnerId)
            dayPicker?.children?.forEach {
                it as TextView
                it.hint = getString(StringRes.dayHint)
            }
            val monthSpinnerId = resources.getIdentifier("android:id/month", null, null)
            val monthPicker = dp.findViewById<NumberPicker>(monthSpinnerId)
            monthPicker?.children?.forEach {
                it as TextView
                it.hint = getString(StringRes.monthHint)
            }
            val yearSpinnerId = resources.getIdentifier("android:id/year", null, null)
            val yearPicker = dp.findViewById<NumberPicker>(yearSpinnerId)
            yearPicker?.children?.forEach {
                it as TextView
                it.hint = getString(StringRes.yearHint)
            }
            // Default date comes as month/day/year
            val dateSplit = defaultDate?.takeIf { it.length > 0 }?.split(Regex("/"))?.takeIf { it.isNotEmpty() && 3 == it.size }
            if(dateSplit != null) {
                val year = dateSplit[2].toInt()
                val month = dateSplit[0].toInt() - 1
                val dayOfMonth = dateSplit[1].toInt()
                datePicker.updateDate(
                    year,
                    month,
                    dayOfMonth
                )
            }
        }
    }

    fun submitSelectedDate() {
        var dayOfMonth = binding.datePicker.dayOfMonth.toString()
        if(dayOfMonth.toString().length <= 1) {
            dayOfMonth = "0$dayOfMonth"
        }
        // Example: picker month 2 and day 5 of 2001 become "03" and "05", which delivers
        // "03/05/2001".
        var month = (binding.datePicker.month + 1).toString()
        if(month.toString().length <= 1) {
            month = "0$month"
        }
        val year = binding.datePicker.year.toString()
        onDateSelected?.invoke("$month/$dayOfMonth/$year")
        // Cleared after use so the result is delivered at most once.
        onDateSelected = null
        dismiss()
    }

    /**
     * Uses the host context's Koin when that context is a ComponentCallbacks, and otherwise the
     * KoinComponent default.
     */
    override fun getKoin(): Koin {
        return (context as? ComponentCallbacks)?.getKoin() ?: super<KoinComponent>.getKoin()
    }
}
