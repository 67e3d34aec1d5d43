package navigation

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.go2bank.R

/**
 * Restrictions on the customer's account (e.g. a locked account). While one is in force, pages
 * other than the allowed ones show the restriction dialog instead of opening.
 */
class AccountRestrictionManager private constructor() {
    /** The restriction in force (its message), or null. */
    val restrictionEvents = MutableLiveData<String?>()

    companion object {
        @JvmStatic
        var instance: AccountRestrictionManager? = AccountRestrictionManager()

        /** Destinations a restricted account may still open. */
        private val alwaysAllowed = setOf(R.id.help_fragment, R.id.checking_account_hub)

        private fun restriction(): String? = instance?.restrictionEvents?.value

        fun isDestinationAllowed(destinationId: Int): Boolean = restriction() == null || destinationId in alwaysAllowed

        /** Shows the restriction dialog when one is in force; true when it was shown. */
        fun showRestrictionIfNeeded(
            context: Context, fragmentManager: FragmentManager,
            onNavigate: Runnable? = null, onShow: Runnable? = null, onDismiss: Runnable? = null,
            onContact: Runnable? = null, onClose: Runnable? = null, onCancel: Runnable? = null
        ): Boolean {
            val message = restriction() ?: return false
            BaseDialogHandle(1, 11, null, message, context.getString(R.string.OK), null, null,
                object : BaseDialogHandle.Listener {
                    override fun onShow() { onShow?.run() }
                    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
                        dialog.dismiss()
                        onClose?.run()
                    }
                    override fun onCancel() { onCancel?.run() }
                    override fun onDismiss() { onDismiss?.run() }
                }).show(fragmentManager, "account_restriction")
            return true
        }
    }
}
