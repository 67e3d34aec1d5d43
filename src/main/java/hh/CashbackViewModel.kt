package hh

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.cashback.CashbackRewardsConnection
import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsSummaryResponse
import com.aldania.networkcorelib.connections.cashback.data.Period
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * The customer's cash back rewards summary for this year, loaded as the model is made:
 * [summaryResult] holds the answer ([SummaryResult.data] null when it failed).
 */
class CashbackViewModel : ViewModel() {
    class SummaryResult(val data: CashbackRewardsSummaryResponse?)

    val summaryResult = MutableLiveData<SummaryResult>()

    init {
        viewModelScope.launch {
            val year = LocalDate.now().year
            val response = CashbackRewardsConnection().getSummary(listOf(Period(year, "$year-01-01", "$year-12-31")))
            summaryResult.value = SummaryResult(if (response.isResponseSuccessful) response else null)
        }
    }

    /** The rewards earned over the summary's periods, as one summary. */
    fun getSummaryInfo(data: CashbackRewardsSummaryResponse): CashbackRewardsSummaryResponse.SummaryInfo? {
        val summaries = data.summaries ?: return null
        val total = summaries.fold(java.math.BigDecimal.ZERO) { sum, s -> sum + (s.rewardamount ?: java.math.BigDecimal.ZERO) }
        return CashbackRewardsSummaryResponse.SummaryInfo(summaries.firstOrNull()?.periodid, total, summaries.flatMap { it.categories.orEmpty() })
    }
}
