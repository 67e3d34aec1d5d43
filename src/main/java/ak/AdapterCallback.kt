package ak

import com.aldania.core.features.idv.IdVerificationLandingFragment
import com.aldania.networkcorelib.connections.idv.IdvUser

/** The ID verification landing's row tap: the person is the one to verify. */
class AdapterCallback(private val fragment: IdVerificationLandingFragment) : (IdvUser) -> Unit {
    override fun invoke(user: IdvUser) {
        fragment.idvUser = user
        fragment.viewModel.select(user)
    }
}
