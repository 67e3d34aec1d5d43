package deposit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.aldania.go2bank.R

/** The direct deposit landing's introduction: its details show on the first visit only. */
class DirectDepositIntroView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /** 0: the title alone; any other state: the details too. */
    fun updateState(state: Int) {
        findViewById<View>(R.id.intro_details)?.visibility = if (state == 0) View.GONE else View.VISIBLE
    }
}
