package com.aldania.baseuilib.basecomponent

import androidx.appcompat.app.AppCompatActivity
import callbacks.HomeTabCallbacks

/**
 * The base of the app's activities: a page can take over the back press by registering itself
 * as [backPressHandler] while it is shown.
 */
open class BaseActivity : AppCompatActivity() {
    var backPressHandler: HomeTabCallbacks? = null
    private var shownProgress: LoadingDialog? = null

    /** The busy indicator over every page with [message] ([detailRes] the line under it, [fontRes] its font). */
    fun showProgressMessage(message: String, detailRes: Int, fontRes: Int, style: Int) {
        if (supportFragmentManager.findFragmentByTag(LoadingDialog.TAG) != null || supportFragmentManager.isStateSaved) return
        shownProgress = LoadingDialog.newInstance(message).also { it.show(supportFragmentManager, LoadingDialog.TAG) }
    }

    /** Takes the busy indicator of [showProgressMessage] away. */
    fun hideProgressMessage() {
        // A dialog whose show is still pending is not found by its tag yet: the one shown is dismissed then.
        ((supportFragmentManager.findFragmentByTag(LoadingDialog.TAG) as? LoadingDialog) ?: shownProgress)?.dismissAllowingStateLoss()
        shownProgress = null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val handler = backPressHandler
        if (handler != null && !handler.onBackPressedConsumed()) return
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }
}
