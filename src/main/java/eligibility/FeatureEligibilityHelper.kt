package eligibility

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** The eligibility model the home pages share (the activity's), loaded when first watched. */
object FeatureEligibilityHelper {
    fun getFeatureEligibilityViewModel(fragment: Fragment): FeatureEligibilityViewModel =
        ViewModelProvider(fragment.requireActivity())[FeatureEligibilityViewModel::class.java]

    fun observeFeatureEligibility(fragment: Fragment, viewModel: FeatureEligibilityViewModel) {
        if (viewModel.eligibilityLoaded.value != true) viewModel.load()
    }
}
