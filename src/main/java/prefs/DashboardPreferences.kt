package prefs

import android.content.Context
import common.ContextProvider

/** What the dashboard keeps between views: the list's scroll position and its tiles as JSON. */
class DashboardPreferences private constructor() {
    private val prefs by lazy { ContextProvider.application!!.getSharedPreferences("dashboard", Context.MODE_PRIVATE) }

    var tilesJson: String
        get() = prefs.getString("tiles_json", "") ?: ""
        set(value) = prefs.edit().putString("tiles_json", value).apply()

    fun setScrollPosition(position: Int) = prefs.edit().putInt("scroll_position", position).apply()

    fun getScrollPosition(): Int = prefs.getInt("scroll_position", 0)

    companion object {
        private val instance = DashboardPreferences()
        fun getInstance(): DashboardPreferences = instance
    }
}
