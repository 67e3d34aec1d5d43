package listeners

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.aldania.core.LoginActivity
import com.aldania.core.features.home.HomeNavPagerFragment

/** The home tabs' page changed: the activity hears it ([kind] 1: the pager's tabs follow). */
class TabDestinationListener(private val kind: Int, private val fragment: HomeNavPagerFragment) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        (fragment.activity as? LoginActivity)?.navigationState?.destinationId?.value = destination.id
    }
}
