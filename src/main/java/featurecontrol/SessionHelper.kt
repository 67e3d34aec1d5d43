package featurecontrol

import androidx.fragment.app.Fragment
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.gateway.NetworkStatic

/** Runs a page's gateway calls only within a logged-in session (the calls need its token). */
object SessionHelper {
    fun runWithSession(fragment: Fragment, action: () -> Unit, loadingState: LoadingState) {
        if (fragment.isAdded && NetworkStatic.session.isLoggedIn) action()
    }
}
