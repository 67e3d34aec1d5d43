package qh

import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.SplashActivity
import com.aldania.networkcorelib.connections.appversion.data.AppVersionResponse

/**
 * The maintenance dialog's button: with log-in disabled ([loginDisabled]) the app closes;
 * otherwise the splash goes on with the version rule of the same answer.
 */
class RuleDisplayState(
    private val activity: SplashActivity,
    private val response: AppVersionResponse,
    private val loginDisabled: Boolean
) : BaseDialogHandle.Callback {
    override fun onConfirm(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        if (loginDisabled) {
            activity.finish()
        } else {
            activity.handleUpdateRequired(response)
        }
    }
}
