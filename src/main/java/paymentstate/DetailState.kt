package paymentstate

import android.view.View
import androidx.lifecycle.MutableLiveData

/** What a loan transaction's detail page shows: its icon, amount and title, its rows, its cancel (or edit) button. */
data class DetailState(
    val iconResource: Int = 0,
    val amount: String = "",
    val title: String = "",
    val paymentVisibility: Int = View.GONE,
    val nonPaymentVisibility: Int = View.GONE,
    val fromTitle: String = "",
    val fromDetail: String = "",
    val dateTitle: String = "",
    val date: String = "",
    val transactionTitle: String = "",
    val transactionDetail: String = "",
    val buttonText: String = "",
    val buttonColor: Int = 0,
    val dividerVisibility: Int = View.GONE,
    val isCancelable: Boolean = false
)

/** The detail page's state, which its layout is bound to. */
class DetailHolder {
    val stateLiveData = MutableLiveData<DetailState>()
}
