package eligibility

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** The eligibility model the home pages share (the activity's), loaded when first watched. */
object FeatureEligibilityHelper {
    fun getFeatureEligibilityViewModel(fragment: Fragment): FeatureEligibilityViewModel =
        ViewModelProvider(fragment.requireActivity())[FeatureEligibilityViewModel::class.java]

    fun createViewModel(fragment: Fragment): FeatureEligibilityViewModel = getFeatureEligibilityViewModel(fragment)
    fun obtainFeatureEligibilityViewModel(fragment: Fragment): FeatureEligibilityViewModel = getFeatureEligibilityViewModel(fragment)

    /** Loads the eligibility for the page ([accountIdentifier] null: the customer's); [kind] names the page. */
    fun observeEligibility(fragment: Fragment, viewModel: FeatureEligibilityViewModel, accountIdentifier: String?, kind: Int) {
        if (viewModel.eligibilityLoaded.value != true) viewModel.load(accountIdentifier)
    }

    /** As above, for a page that names no kind. */
    fun observeEligibility(fragment: Fragment, viewModel: FeatureEligibilityViewModel, accountIdentifier: String?) =
        observeEligibility(fragment, viewModel, accountIdentifier, 0)

    /** What a customer is told when a feature waits for the physical card to be activated. */
    fun getLimitedFeatureMessage(context: android.content.Context): String =
        context.getString(com.aldania.go2bank.R.string.limited_feature_message)

    fun observeFeatureEligibility(fragment: Fragment, viewModel: FeatureEligibilityViewModel) {
        if (viewModel.eligibilityLoaded.value != true) viewModel.load()
    }

    /** As above, for the account [accountIdentifier] (null: the customer's). */
    fun observeFeatureEligibility(fragment: Fragment, viewModel: FeatureEligibilityViewModel, accountIdentifier: String?) {
        if (viewModel.eligibilityLoaded.value != true) viewModel.load(accountIdentifier)
    }

    /** As above; [kind] names the page. */
    fun observeFeatureEligibility(fragment: Fragment, viewModel: FeatureEligibilityViewModel, accountIdentifier: String?, kind: Int) =
        observeEligibility(fragment, viewModel, accountIdentifier, kind)
}
