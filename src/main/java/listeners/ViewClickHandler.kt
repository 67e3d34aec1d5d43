package listeners

import android.view.View
import androidx.fragment.app.Fragment

/** Clicks of a page's views; [kind] 13 is the dashboard's profile picture: opens the menu tab. */
class ViewClickHandler(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 13) (fragment.activity as? com.aldania.core.LoginActivity)?.selectTab(2)
    }
}
