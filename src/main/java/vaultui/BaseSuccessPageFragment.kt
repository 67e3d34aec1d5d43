package vaultui

import com.aldania.baseuilib.basecomponent.BaseFragment

/** A vault result page: its back press goes to [handleBackPress] first (true: taken). */
abstract class BaseSuccessPageFragment : BaseFragment() {
    abstract fun handleBackPress(): Boolean

    override fun onBackPressed(): Boolean = handleBackPress()
}
