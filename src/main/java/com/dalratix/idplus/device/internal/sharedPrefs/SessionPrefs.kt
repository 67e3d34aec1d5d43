/*
 * Opens the private session preferences file and keeps one editor shared by every caller.
 */
package com.dalratix.idplus.device.internal.sharedPrefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/** Where the current session is kept between app starts. */
class SessionPrefs(context: Context) {
    val gson = Gson()
    private val prefs: SharedPreferences = context.getSharedPreferences("dalratix_device_session", Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = prefs.edit()

    /**
     * Only stages the removal on the shared editor. Nothing is written until apply or commit is
     * called on it.
     */
    fun clear() {
        editor.clear()
    }
}
