/*
 * Turns the checked log-out time button into the session's time-out in minutes and shows that time
 * in the page's subtitle.
 */
package paymenttype

import android.widget.RadioGroup
import android.widget.TextView
import com.aldania.core.features.settings.security.SecuritySettingsFragment
import com.aldania.go2bank.R
import xm.AppSession

/** The security settings page's log-out time ([kind] 3): the minutes picked become the session's time-out. */
class PaymentTypeCheckListener(private val fragment: SecuritySettingsFragment, private val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any checked id other than the three listed buttons gives 10 minutes.
        val minutes = when (checkedId) {
            R.id.radiobutton_1_minute -> 1
            R.id.radiobutton_3_minute -> 3
            R.id.radiobutton_5_minute -> 5
            else -> 10
        }
        AppSession.instance.setLogoutTimeoutMinutes(minutes)
        // The subtitle changes only while the page's view exists; the minutes pick the plural form
        // and fill it, e.g. 3 gives the plural text with 3.
        fragment.view?.findViewById<TextView>(R.id.security_settings_logout_time_subtitle)?.text =
            fragment.resources.getQuantityString(R.plurals.security_logout_time_subtitle, minutes, minutes)
    }
}
