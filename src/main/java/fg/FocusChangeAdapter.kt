package fg

import android.view.View
import com.aldania.baseuilib.extension.GEditAmountField
import com.aldania.baseuilib.extension.TextInputField
import baseuibindings.ItemTextLabelWithEditBinding

/**
 * The focus listeners of the app's input views, one case a view: [which] names the case and [host]
 * is the view that is told of the change.
 */
class FocusChangeAdapter(private val which: Int, private val host: Any) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (which) {
            // an amount field's input: its underline and label follow the focus, then its listener hears
            0 -> (host as GEditAmountField).run {
                updateUnderlineColorForFocus(hasFocus)
                updateLabelColor(hasFocus)
                focusChangeListener?.onFocusChanged(getOriginalEditText().originEditText.text.toString(), hasFocus)
            }
            4 -> (host as TextInputField).notifyFocusChange(hasFocus)
            // the rewards dashboard's search field: taking the focus opens the search
            15 -> (host as com.aldania.core.features.rewards.RewardsDashboardFragment).run { if (hasFocus) setSearchMode(true) }
            // the account number page: leaving a field checks the fields again
            7 -> (host as com.aldania.billpay.fragment.payee.InputAccountNumberFragment).run {
                if (!hasFocus) accountNumberWatcher.onTextChanged((v as? android.widget.TextView)?.text?.toString().orEmpty())
            }
            // a label row's edit field: its divider takes the theme's primary colour while it has
            // the focus, grey otherwise
            5 -> (host as ItemTextLabelWithEditBinding).run {
                val theme = themeProvider
                val color = theme?.getColor(if (hasFocus) theme.themeGlobal()?.color?.primary else theme.themeGlobal()?.color?.grey5)
                color?.let { labelDivider.setBackgroundColor(it) }
            }
        }
    }
}
