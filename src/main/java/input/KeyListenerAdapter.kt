package input

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.baseuilib.extension.VerifyTextInputField

/**
 * The key listeners of the app's views, one case a view: [which] names the case and [host] is the
 * view it works for. Enter in an input field hides the keyboard and leaves the field; back asks the
 * field's up-button listener; 4: the financial health web page's back goes back in it, then leaves; 5: the P2P confirmation's back cancels the send; 8: a vault result page's back press does its button's action; 9: a vault
 * success page's back press goes to the page.
 */
class KeyListenerAdapter(private val which: Int, private val host: Any) : View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean = when (which) {
        0 -> {
            val field = host as TextInputField
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    if (event?.action == KeyEvent.ACTION_UP) leaveField(field.originEditText)
                    true
                }
                KeyEvent.KEYCODE_BACK -> event?.action == KeyEvent.ACTION_UP && (field.getUpButtonListener()?.onUpButtonPressed() ?: false)
                else -> false
            }
        }
        1 -> {
            val field = host as VerifyTextInputField
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event?.action == KeyEvent.ACTION_UP) leaveField(field.getOriginEditText())
                true
            } else {
                false
            }
        }
        4 -> (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP).also {
            // the financial health web page: back a page in it, else leave it
            val page = host as com.aldania.core.features.financialhealth.FinancialHealthWebViewFragment
            if (it && page.binding.wvBrowseRules.canGoBack()) page.binding.wvBrowseRules.goBack()
            else if (it) androidx.navigation.fragment.NavHostFragment.findNavController(page).popBackStack()
        }
        // the rewards dashboard's search field: enter closes the keyboard, the results stay
        7 -> (keyCode == KeyEvent.KEYCODE_ENTER).also {
            if (it && event?.action == KeyEvent.ACTION_UP) (host as com.aldania.core.features.rewards.RewardsDashboardFragment).hideKeyboard()
        }
        8 -> (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP).also {
            if (it) (host as vaultui.BaseStatusPageFragment).onPrimaryAction()
        }
        9 -> keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP &&
            (host as vaultui.BaseSuccessPageFragment).handleBackPress()
        5 -> (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP).also {
            // the P2P confirmation: back cancels the send as its cancel button does
            if (it) p2pactions.ConfirmClickListener(host as com.aldania.core.features.p2p.P2PeCashConfirmFragment, 0).onClick(v)
        }
        else -> false
    }

    companion object {
        /** Hides the soft keyboard of [editText] and takes the focus from it. */
        @JvmStatic
        fun leaveField(editText: View) {
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            editText.clearFocus()
        }
    }
}
