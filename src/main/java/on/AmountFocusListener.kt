package on

import android.view.View
import com.aldania.baseuilib.extension.AmountInputField

/** An amount field taking focus ([kind] 0): the cursor goes after the amount, where typing adds digits. */
class AmountFocusListener(private val field: AmountInputField, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) field.mEditTextView.setSelection(field.originEditText.text.length)
    }
}
