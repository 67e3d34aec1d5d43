package listeners

import com.aldania.core.features.rewards.RewardsProductInfoViewModel
import com.aldania.networkcorelib.connections.rewards.data.PurchaseRequest
import kotlinx.coroutines.CoroutineScope

/** The reward product page's purchase of [request], run by its model's purchase launcher. */
class SubmitPurchase(
    private val viewModel: RewardsProductInfoViewModel,
    private val request: PurchaseRequest,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.purchase(request)
    }
}
