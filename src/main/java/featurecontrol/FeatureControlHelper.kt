package featurecontrol

import androidx.fragment.app.Fragment
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.LoadingState
import featureflags.FeatureFlags
import features.FeatureName
import jm.FeatureFlagRegistry
import jm.fetchFeatureFlags

/** The feature library of each account, as it was last loaded (kept in the shared [FeatureFlagRegistry]). */
class FeatureControlHelper {
    /** The account's library, or null while none is loaded for it. */
    fun getFeatures(accountIdentifier: String?): FeatureFlags? = FeatureFlagRegistry.getInstance().getFlags(accountIdentifier)

    /** Whether the account's library has [feature] on (off while none is loaded). */
    fun isFeatureEnabled(accountIdentifier: String?, feature: FeatureName): Boolean =
        getFeatures(accountIdentifier)?.isEnabled(feature.name) == true

    companion object {
        @JvmStatic
        var instance: FeatureControlHelper? = null

        /** A page of its own, with its own close button: no bottom navigation and the status bar as the theme has it. */
        @JvmStatic
        fun configureScreen(fragment: BaseFragment) {
            fragment.resetStatusBar()
        }

        /** Keeps [flags] as the library of [accountIdentifier]. */
        fun put(accountIdentifier: String, flags: FeatureFlags) {
            FeatureFlagRegistry.getInstance().put(accountIdentifier, flags)
        }

        /**
         * Loads the account's features again, then runs [onLoaded] while the page is still shown.
         * [loadingState] SHOW_LOADING shows the page's busy dialog meanwhile.
         */
        @JvmStatic
        fun checkFeature(fragment: Fragment, accountIdentifier: String?, onLoaded: () -> Unit, loadingState: LoadingState, showError: Boolean) {
            val showLoading = loadingState == LoadingState.SHOW_LOADING && fragment is BaseFragment
            if (showLoading) (fragment as BaseFragment).showLoading()
            fetchFeatureFlags(accountIdentifier) {
                if (showLoading) (fragment as BaseFragment).hideLoading()
                if (fragment.isAdded && fragment.view != null) onLoaded()
            }
        }
    }
}
