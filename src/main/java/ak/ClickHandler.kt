package ak

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.idv.IdVerificationLandingFragment

/** The ID verification landing's buttons ([kind] 0: go on with the person picked; 1: leave). */
class ClickHandler(private val fragment: IdVerificationLandingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) fragment.viewModel.proceed()
        else NavHostFragment.findNavController(fragment).popBackStack()
    }
}
