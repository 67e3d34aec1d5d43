package ak

import com.aldania.core.features.idv.IdVerificationNavigatorFragment

/** The ID verification's error dialog "Try again": asks for the allowed ID types again. */
class RetryAction(private val fragment: IdVerificationNavigatorFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.retry()
    }
}
