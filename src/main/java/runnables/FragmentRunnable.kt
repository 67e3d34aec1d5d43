package runnables

import com.aldania.core.features.settings.managecard.ManageCardFragment

/** Work a page posts to its main thread: [kind] 2 sets the manage card page's lock switch to [value]. */
class FragmentRunnable(private val fragment: ManageCardFragment, private val kind: Int, private val value: Boolean) : Runnable {
    override fun run() {
        if (kind == 2 && !fragment.isViewDestroyed) fragment.fragmentManageCardBinding.switchLockCard.isChecked = value
    }
}
