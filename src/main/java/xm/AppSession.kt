package xm

import android.content.Context
import android.content.SharedPreferences
import com.aldania.networkcorelib.gateway.NetworkStatic
import common.ContextProvider
import theme.ThemeManager

/**
 * The app's session: what survives between screens (the stored preferences, the remembered user
 * name, the theme) and whether a user is logged in (the gateway session's state).
 */
class AppSession private constructor(context: Context) {

    /** The app's own preferences file. */
    val applicationPrefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Restores after a crash done so far (PreLoginFragment stores it under this key). */
    val crashRestartCount: Int
        get() = applicationPrefs.getInt(KEY_CRASH_RESTART_COUNT, 0).coerceAtLeast(0)

    @get:JvmName("loggedIn")
    val isLoggedIn: Boolean
        get() = NetworkStatic.session.isLoggedIn

    fun isLoggedIn(): Boolean = NetworkStatic.session.isLoggedIn

    /** Stores the theme chosen and shows it once the themes are loaded. */
    fun applyTheme(name: String) {
        themeName = name
        applicationPrefs.edit().putString(KEY_THEME_NAME, name).apply()
        ThemeManager.themesByName[name]?.let { ThemeManager.selectTheme(name) }
    }

    fun currentThemeName(): String = applicationPrefs.getString(KEY_THEME_NAME, null) ?: themeName

    companion object {
        const val PREFS_NAME = "app_session"
        const val KEY_CRASH_RESTART_COUNT = "key_crash_restart_count"
        private const val KEY_THEME_NAME = "key_theme_name"
        private const val KEY_REMEMBER_USER_NAME = "key_remember_user_name"
        private const val KEY_REMEMBERED_USER_NAME = "key_remembered_user_name"
        private const val KEY_FINGERPRINT_LOCAL_KEY = "key_fingerprint_local_key"

        @JvmField
        val lock = Any()

        @JvmStatic
        var themeName: String = "go2bank_light"

        @Volatile
        private var session: AppSession? = null

        /** Builds the session from the application once (the Application calls it at start). */
        @JvmStatic
        fun initialize(context: Context? = ContextProvider.application): AppSession = synchronized(lock) {
            session ?: AppSession(
                requireNotNull(context) { "AppSession needs the application context" }.applicationContext
            ).also { session = it }
        }

        @JvmStatic
        fun ensureInitialized(): AppSession = session ?: initialize()

        @get:JvmName("currentInstance")
        val instance: AppSession
            get() = ensureInitialized()

        @JvmStatic
        fun getInstance(): AppSession = ensureInitialized()

        /** Remember-me on the log-in: the gateway keeps the device's session. */
        @JvmStatic
        val rememberMe: Boolean
            get() = rememberUserName

        @JvmStatic
        var rememberUserName: Boolean
            get() = instance.applicationPrefs.getBoolean(KEY_REMEMBER_USER_NAME, false)
            set(value) = instance.applicationPrefs.edit().putBoolean(KEY_REMEMBER_USER_NAME, value).apply()

        @JvmStatic
        var rememberedUserName: String
            get() = instance.applicationPrefs.getString(KEY_REMEMBERED_USER_NAME, null) ?: ""
            set(value) = instance.applicationPrefs.edit().putString(KEY_REMEMBERED_USER_NAME, value).apply()

        /** The local key of the biometric log-in; null removes it. */
        @JvmStatic
        fun setCurrentFIngerprintLocalKey(context: Context, key: String?) {
            initialize(context).applicationPrefs.edit().apply {
                if (key == null) remove(KEY_FINGERPRINT_LOCAL_KEY) else putString(KEY_FINGERPRINT_LOCAL_KEY, key)
            }.apply()
        }
    }
}
