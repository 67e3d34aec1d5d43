package rewardsgift

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.core.features.rewards.RecentTransactorsResult
import request.LoadingHost

/** The rewards gift's recipient page: the customer's recent recipients and the failure to show. */
class RewardsSendAsGiftViewModel : ViewModel(), LoadingHost {
    val recentTransactors = MutableLiveData<RecentTransactorsResult>()
    val errorMessage = MutableLiveData<String>()
    override val loading = MutableLiveData<Boolean>()
}
