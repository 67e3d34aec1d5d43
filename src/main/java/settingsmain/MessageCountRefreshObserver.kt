package settingsmain

import com.aldania.core.features.settings.AccountDashboardFragment

/** The unread count changed: the inbox rows are shown again. */
class MessageCountRefreshObserver(private val fragment: AccountDashboardFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.inboxAdapter?.refresh()
    }
}
