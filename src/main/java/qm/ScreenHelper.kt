package qm

import android.app.Activity
import android.view.WindowManager

/** Keeps a page with an address form above the keyboard: [setup] lets the activity's window resize for it. */
class ScreenHelper(private val activity: Activity) {
    fun setup() {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
