package shoplanding

import com.aldania.core.features.gobankshop.landing.LandingViewModel

/** The card shop landing's load: the shop's cards, then [onLoaded] when given. */
class LandingLoadAction(
    private val viewModel: LandingViewModel,
    private val onLoaded: (() -> Unit)?,
) {
    suspend fun run() {
        viewModel.load()
        onLoaded?.invoke()
    }
}
