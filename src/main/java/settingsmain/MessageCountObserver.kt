package settingsmain

import com.aldania.core.features.settings.AccountDashboardFragment
import com.aldania.go2bank.R

/** The count of unread inbox messages: the inbox row, with the count when there are new ones. */
class MessageCountObserver(private val fragment: AccountDashboardFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val count = value as? Int ?: return
        fragment.inboxAdapter?.items?.clear()
        val message = if (count > 0) fragment.getString(R.string.inbox_new_messages, count) else ""
        AccountDashboardFragment.addInboxItem(fragment, message)
    }
}
