package homedashboard

import androidx.navigation.NavController
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.features.dashboard.HomeDashboardFragment
import com.aldania.go2bank.R

/** The one button of the dashboard's message dialog: closes it. */
class DialogButtonAction : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) = dialog.dismiss()
}

/** Restriction dialog: go to the page that lifts it (help). */
class RestrictionNavigateAction(private val fragment: HomeDashboardFragment, private val navController: NavController) : Runnable {
    override fun run() {
        if (navController.graph.findNode(R.id.help_fragment) != null) navController.navigate(R.id.help_fragment)
    }
}

/** Restriction dialog dismissed: the page reloads its tiles. */
class RestrictionDismissAction(private val fragment: HomeDashboardFragment) : Runnable {
    override fun run() {
        fragment.needsReload = true
    }
}

/** Restriction dialog: contact customer care (the help tab). */
class RestrictionContactAction(private val fragment: HomeDashboardFragment) : Runnable {
    override fun run() {
        (fragment.activity as? com.aldania.core.LoginActivity)?.selectTab(3)
    }
}

class RestrictionCloseAction(private val fragment: HomeDashboardFragment) : Runnable {
    override fun run() = fragment.hideLoading()
}

class RestrictionCancelAction(private val fragment: HomeDashboardFragment) : Runnable {
    override fun run() = fragment.hideLoading()
}
