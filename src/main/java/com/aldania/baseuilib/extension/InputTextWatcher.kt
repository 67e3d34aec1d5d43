package com.aldania.baseuilib.extension

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.aldania.go2bank.R

/**
 * Shows the code typed into an MFA layout's hidden edit text in its boxes: one digit a box, the bar
 * under each filled box shown. The code is cut at the number of boxes on show.
 */
class InputTextWatcher(private val layout: MFAInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val row = layout.findViewById<LinearLayout>(R.id.linear_mfa_layout_input)
        val boxes = (0 until row.childCount).map { row.getChildAt(it) }.filter { it.visibility != View.GONE }
        if (s.length > boxes.size) {
            s.delete(boxes.size, s.length)
            return
        }
        boxes.forEachIndexed { i, box ->
            box.findViewById<TextView>(R.id.text_mfa_item_input).text = if (i < s.length) s[i].toString() else ""
            box.findViewById<View>(R.id.view_mfa_item_color).visibility = if (i < s.length) View.VISIBLE else View.INVISIBLE
        }
    }
}
