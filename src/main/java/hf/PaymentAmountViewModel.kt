package hf

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.go2bank.R
import xm.CardState
import java.math.BigDecimal

/** The amount page: the most the amount may be ([cardState]), whether Submit is on, and why not ([errorText]). */
class PaymentAmountViewModel : ViewModel() {
    val cardState = MutableLiveData<CardState>()
    val isSubmitEnabled = MutableLiveData(false)
    val errorText = MutableLiveData<Int?>()

    /** True for more than nothing and no more than [cardState]. */
    fun onAmountChanged(amount: BigDecimal): Boolean {
        val over = cardState.value?.let { amount > it } ?: false
        errorText.value = if (over) R.string.cbl_auto_pay_amount_over else null
        isSubmitEnabled.value = amount.signum() > 0 && !over
        return isSubmitEnabled.value == true
    }
}
