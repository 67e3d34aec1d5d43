package eligibilityui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.featuremanagement.data.Prerequisites
import com.renmenia.featurecontrol.core.FeatureKey
import eligibility.FeatureEligibilityViewModel
import features.FeatureName
import items.ListItem
import items.ListItemAdapter

/**
 * A feature's pre-request: before the customer uses the library's feature ("library_feature_name"), or the page
 * "end_destination" whose features [featuremapping.FeatureKeyMapping] lists, the account's eligibility is asked
 * again and the prerequisites that still block it are listed, each opening the page that clears it (the card's
 * activation, which returns here, or personal info). With none left the pre-request goes on: to "end_destination"
 * when that is another page, else back to "start_destination", whose action the customer may now take.
 */
abstract class BaseEligibilityPreRequestFragment : BaseFragment() {
    /** This page's id in the graph. */
    abstract val layoutResId: Int
    var accountIdentifier: String = ""
    private var featureName: FeatureName? = null
    private var startDestination = 0
    private var endDestination = 0

    abstract fun getPrerequisitesForFeature(feature: Int): ArrayList<Prerequisites>?
    abstract fun getPrerequisitesForKey(key: FeatureKey): ArrayList<Prerequisites>?
    abstract fun resetPrerequisites(feature: Int?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            featureName = it.getSerializable("library_feature_name") as? FeatureName
            startDestination = it.getInt("start_destination")
            endDestination = it.getInt("end_destination", layoutResId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_eligibility_pre_request, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.visibility = View.INVISIBLE
        onReload()
    }

    /** Asks the gateway for the account's eligibility, then lists what blocks the feature or goes on. */
    open fun onReload() {
        val eligibility = FeatureEligibilityViewModel()
        eligibility.eligibilityLoaded.observe(viewLifecycleOwner) { loaded ->
            hideLoading()
            if (loaded) showPrerequisites() else showGenericError()
        }
        showLoading()
        eligibility.load(accountIdentifier)
    }

    private fun showPrerequisites() {
        val key = featureName?.let { name -> FeatureKey.values().firstOrNull { it.name == name.name } }
        val prerequisites = (if (key != null) getPrerequisitesForKey(key) else getPrerequisitesForFeature(endDestination)).orEmpty()
        if (prerequisites.isEmpty()) {
            resetPrerequisites(endDestination)
            goOn()
            return
        }
        val rows = prerequisites.distinct().map { prerequisite ->
            when (prerequisite) {
                Prerequisites.ActivePhysicalCardRequired -> ListItem(getString(R.string.title_activate_your_card), null) {
                    navigateTo(R.id.auto_activate_card_fragment, Bundle(requireArguments()).apply {
                        putString("key_pre_request_coming_from", "from_" + this@BaseEligibilityPreRequestFragment.javaClass.simpleName)
                    })
                }
                Prerequisites.MobileVerificationRequired -> ListItem(getString(R.string.verifyPhone), null) { openPersonalInfo() }
                Prerequisites.EmailVerificationRequired -> ListItem(getString(R.string.verifyEmail), null) { openPersonalInfo() }
                Prerequisites.ChangeAddressRequired -> ListItem(getString(R.string.eligibility_pre_request_address), null) { openPersonalInfo() }
            }
        }
        val view = view ?: return
        view.findViewById<RecyclerView>(R.id.pre_request_list).adapter = ListItemAdapter(rows)
        view.visibility = View.VISIBLE
    }

    private fun openPersonalInfo() = navigateTo(R.id.personal_info_fragment, null)

    private fun goOn() {
        val navController = findNavController()
        if (endDestination != 0 && endDestination != layoutResId) {
            navController.navigate(endDestination, arguments, NavOptions.Builder().setPopUpTo(layoutResId, true).build())
        } else if (startDestination == 0 || !navController.popBackStack(startDestination, false)) {
            navController.popBackStack()
        }
    }
}
