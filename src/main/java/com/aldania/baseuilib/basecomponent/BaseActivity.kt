package com.aldania.baseuilib.basecomponent

import androidx.appcompat.app.AppCompatActivity
import callbacks.HomeTabCallbacks

/**
 * The base of the app's activities: a page can take over the back press by registering itself
 * as [backPressHandler] while it is shown.
 */
open class BaseActivity : AppCompatActivity() {
    var backPressHandler: HomeTabCallbacks? = null

    /** The busy indicator over every page with [message] ([detailRes] the line under it, [fontRes] its font). */
    fun showProgressMessage(message: String, detailRes: Int, fontRes: Int, style: Int) {
        if (supportFragmentManager.findFragmentByTag(LoadingDialog.TAG) != null || supportFragmentManager.isStateSaved) return
        LoadingDialog.newInstance(message).show(supportFragmentManager, LoadingDialog.TAG)
    }

    /** Takes the busy indicator of [showProgressMessage] away. */
    fun hideProgressMessage() {
        (supportFragmentManager.findFragmentByTag(LoadingDialog.TAG) as? LoadingDialog)?.dismissAllowingStateLoss()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val handler = backPressHandler
        if (handler != null && !handler.onBackPressedConsumed()) return
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }
}
