package mk

import com.aldania.core.features.moneymovement.model.AchTransferLimits
import com.aldania.networkcorelib.connections.achpull.data.AchTransferAssessmentRequest
import com.aldania.networkcorelib.connections.achpull.data.Frequency
import com.aldania.networkcorelib.connections.achpull.data.Type
import kotlin.coroutines.Continuation

/**
 * Asks the gateway what may be pulled from the bank now: a first pull within the initial limit while
 * it is still open, afterwards within what is left of the day's and the month's limits.
 */
class AssessTransferAction(
    private val viewModel: AchAmountInputViewModel,
    private val request: AchTransferAssessmentRequest,
    completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.connection.transferAssessment(request)
        val limits = response.limits
        if (!response.isResponseSuccessful || limits.isNullOrEmpty()) {
            viewModel.errorState.value = response.errors?.firstOrNull()?.message
            return
        }
        val initial = limits.firstOrNull { it.type == Type.InitAchPullType && it.amountremaining.signum() > 0 }
        val daily = limits.firstOrNull { it.type == Type.SubSequentAchPullType && it.frequency == Frequency.Daily }
        val monthly = limits.firstOrNull { it.type == Type.SubSequentAchPullType && it.frequency == Frequency.Monthly }
        viewModel.limitState.value = AchTransferLimits().apply {
            perTransactionLimit = initial?.maximumamount
            dailyLimit = daily?.maximumamount
            monthlyLimit = monthly?.maximumamount
        }
        val range = if (initial != null) {
            Pair(initial.minimummount, initial.amountremaining)
        } else {
            val left = listOfNotNull(daily, monthly).minByOrNull { it.amountremaining } ?: limits.first()
            Pair((daily ?: left).minimummount, left.amountremaining)
        }
        viewModel.assessmentState.value = range
    }
}
