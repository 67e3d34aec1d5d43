/*
 * Lets the user pick or clear a date in a bottom-sheet calendar and reports the outcome to the
 * parent fragment manager under DIALOG_ACTION_RESULT. The caller may pass a Date under
 * EXTRA_PARAM_DATE. onViewCreated preselects that date, sets the current time as the minimum and
 * wires the buttons and the date listener. Clearing sends the clear key and confirming sends the
 * select key, so a result listener tells the two apart by which key the bundle contains. Tapping
 * the image dismisses the sheet with no result.
 */
package com.renmenia.vault.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.renmenia.commonui.components.calendar.GDLptCalendar
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.CalendarBinding
import org.koin.android.ext.android.inject
import java.util.Calendar
import java.util.Date

class VaultCalendarDialog : BaseBottomSheetDialogFragment() {

    private val themeModel: ThemeModel by inject()
    private lateinit var binding: CalendarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.BottomSheetFullScreenStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CalendarBinding.inflate(inflater, container).apply {
            setItem(themeModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the key is missing or holds some other type, the safe cast gives null and nothing is
        // preselected.
        val date = requireArguments().getSerializable(EXTRA_PARAM_DATE) as? Date
        // The lower bound is taken once, when the view is created.
        val minimumDate = Calendar.getInstance().timeInMillis
        // Confirming is allowed only while a date exists; the listener below keeps this flag in
        // step with the calendar.
        binding.closeButton.isEnabled = date != null

        // The preselection is a Calendar set to the passed date, or null when none was given.
        binding.calendar.setupCalendar(
            date?.let { date ->
                Calendar.getInstance().also {
                    it.time = date
                }
            },
            IntArray(0),
            minimumDate,
            false,
            null,
            0,
            false,
            null,
            Calendar.getInstance(),
        )

        binding.image.setOnClickListener { dismiss() }
        binding.outlinedButton.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                DIALOG_ACTION_RESULT,
                bundleOf(DIALOG_ACTION_CLEAR_DATE_STR to "")
            )
            dismiss()
        }
        binding.closeButton.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                DIALOG_ACTION_RESULT,
                bundleOf(DIALOG_ACTION_SELECT_DATE_STR to binding.calendar.mStartDate?.time)
            )
            dismiss()
        }
        // Enables or disables the confirm button on every date change, including a change to no
        // date.
        binding.calendar.setOnDateChangeListener(object : GDLptCalendar.DateChangeListener {
            override fun onDateChanged(calendar: GDLptCalendar, date: Calendar?) {
                binding.closeButton.isEnabled = date != null
            }
        })
    }

    companion object {
        const val EXTRA_PARAM_DATE = "VaultCalendarDialogArg"
        /**
         * Result request key; the two keys below tell clearing apart from selecting.
         */
        const val DIALOG_ACTION_RESULT = "vault_calendar_dialog_action_result"
        const val DIALOG_ACTION_CLEAR_DATE_STR = "vault_calendar_dialog_action_clear_date_str"
        const val DIALOG_ACTION_SELECT_DATE_STR = "vault_calendar_dialog_action_select_date_str"
    }

}
