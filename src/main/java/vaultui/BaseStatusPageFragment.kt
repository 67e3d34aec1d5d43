package vaultui

import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment

/**
 * A vault result page on the app's standard page: the page makes its [pageDomain] in
 * [populateDomain]; its button (and its back key, input.KeyListenerAdapter's case 8) does
 * [onPrimaryAction].
 */
abstract class BaseStatusPageFragment : StandardThemedPageFragment() {
    abstract fun populateDomain()

    open fun onPrimaryAction() {}

    override fun onPrepareViews() = populateDomain()

    override fun onNavigateNext() = onPrimaryAction()
}
