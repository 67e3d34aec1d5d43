package qh

import androidx.lifecycle.Observer
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.SplashActivity
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.appversion.data.AppVersionResponse

/**
 * The splash screen's reaction to the version check: maintenance first (the server's message,
 * login allowed or not), then the update rule (go on, forced or offered update). A check that
 * failed offers to try again; the app does not go on without an answer.
 */
class LoginStateHandler(private val activity: SplashActivity) : Observer<AppVersionResponse> {
    override fun onChanged(value: AppVersionResponse) {
        if (activity.isFinishing) return
        when {
            !value.isResponseSuccessful -> showCheckFailed()
            value.enablemaintenance == 1 ->
                SplashActivity.showMaintenanceDialog(activity, value, value.disablelogin == true)
            else -> activity.handleUpdateRequired(value)
        }
    }

    private fun showCheckFailed() {
        val tag = "VersionCheckFailed"
        if (activity.supportFragmentManager.findFragmentByTag(tag) != null) return
        BaseDialogHandle(
            1, 12,
            activity.getString(R.string.generic_error_title),
            activity.getString(R.string.generic_technical_error_msg),
            activity.getString(R.string.try_again),
            null, null,
            object : BaseDialogHandle.Callback {
                override fun onConfirm(dialog: BaseDialogHandle, string: String) {
                    dialog.dismiss()
                    activity.recreate()
                }
            },
            false
        ).show(activity.supportFragmentManager, tag)
    }
}
