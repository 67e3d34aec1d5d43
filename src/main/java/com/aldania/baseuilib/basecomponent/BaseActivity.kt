package com.aldania.baseuilib.basecomponent

import androidx.appcompat.app.AppCompatActivity
import callbacks.HomeTabCallbacks

/**
 * The base of the app's activities: a page can take over the back press by registering itself
 * as [backPressHandler] while it is shown.
 */
open class BaseActivity : AppCompatActivity() {
    var backPressHandler: HomeTabCallbacks? = null

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val handler = backPressHandler
        if (handler != null && !handler.onBackPressedConsumed()) return
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }
}
