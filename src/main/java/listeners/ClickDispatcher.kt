package listeners

import android.content.Context
import android.view.View
import androidx.navigation.fragment.findNavController
import android.view.inputmethod.InputMethodManager
import com.aldania.baseuilib.extension.VerifyTextInputField

/**
 * The click listeners of the app's views, one case a view: [which] names the case and [host] is the
 * view it works for.
 */
class ClickDispatcher(private val which: Int, private val host: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (which) {
            // a verify field's edit icon: the value becomes editable, with the cursor at its end
            21 -> {
                val editText = (host as VerifyTextInputField).getOriginEditText()
                editText.requestFocus()
                editText.setSelection(editText.text.length)
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            // the cash back landing: its tier opens the programme's details, the chart's period the filter
            25 -> {
                val page = host as com.aldania.cashback.ui.CashbackLandingFragment
                val model = page.obtainViewModel()
                if (v?.id == com.aldania.go2bank.R.id.tv_cbr_tier) {
                    page.findNavController().navigate(com.aldania.go2bank.R.id.action_cashback_landing_to_program_detail,
                        android.os.Bundle().apply { putParcelable("cbr_config_response_key", model.config) })
                } else model.showFilterMenu()
            }
        }
    }
}
