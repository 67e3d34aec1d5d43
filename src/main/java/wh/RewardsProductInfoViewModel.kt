package wh

import androidx.lifecycle.MutableLiveData
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel.PullConfirmError

/** The bank transfer confirmation's identity check: its message, whether it runs, its error. */
class RewardsProductInfoViewModel {
    val resultData = MutableLiveData<String>()
    val loadingData = MutableLiveData<Boolean>()
    val errorData = MutableLiveData<PullConfirmError>()
}
