package ak

import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.idv.IdVerificationNavigatorFragment

/** The ID verification's error dialog "Cancel": leaves the verification (back to the page that opened it). */
class DismissAction(private val fragment: IdVerificationNavigatorFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
