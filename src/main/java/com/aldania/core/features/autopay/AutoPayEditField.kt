package com.aldania.core.features.autopay

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import java.util.Calendar
import java.util.Date

/** A field of the edit rule page: typed, or picked from a list or a calendar when one is set. */
class AutoPayEditField(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var adapter: ListAdapter? = null

    fun setRightIcon(icon: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)

    fun setAdapter(adapter: ListAdapter) {
        this.adapter = adapter
    }

    /** A pick from the list set by [setAdapter] shows its text and goes to [listener]. */
    fun setSelectItemListener(listener: (View, Int) -> Unit) = pickOnTap {
        val list = adapter ?: return@pickOnTap
        AlertDialog.Builder(context).setAdapter(list) { _, position ->
            setText(list.getItem(position).toString())
            listener(this, position)
        }.show()
    }

    /** A day picked on the calendar goes to [listener]. */
    fun setOnSelectDate(listener: (Date) -> Unit) = pickOnTap {
        val today = Calendar.getInstance()
        DatePickerDialog(context, { _, year, month, day ->
            listener(Calendar.getInstance().apply { set(year, month, day) }.time)
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }

    fun setTextChangeListener(listener: (String) -> Unit) {
        doAfterTextChanged { listener(it?.toString().orEmpty()) }
    }

    fun setFocusChangeListener(listener: (Boolean) -> Unit) {
        setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    private fun pickOnTap(pick: () -> Unit) {
        isFocusable = false
        setOnClickListener { pick() }
    }
}
