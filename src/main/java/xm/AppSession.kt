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

    /** An int the app stored in its preferences under [key]; when none is stored, 0 (the log-out time: the Security page's default). */
    fun getInt(key: String): Int =
        applicationPrefs.getInt(key, if (key == xf.AccountDataHolder.CLIENT_TIMEOUT_KEY) xf.AccountDataHolder.logoutTimeout else 0)

    /** How often the customer has left the direct deposit landing. */
    fun ddLeavePageCount(): Int = getInt("dd_leave_page")

    /** Stores the theme chosen and shows it once the themes are loaded. */
    fun applyTheme(name: String) {
        themeName = name
        applicationPrefs.edit().putString(KEY_THEME_NAME, name).apply()
        ThemeManager.themesByName[name]?.let { ThemeManager.selectTheme(name) }
    }

    fun currentThemeName(): String = applicationPrefs.getString(KEY_THEME_NAME, null) ?: themeName

    /** Set when the home pages were reached in this session. */
    @Volatile
    var loggedIn: Boolean = false

    /** The customer's profile picture (Base64), empty when there is none. */
    var avatarData: String
        get() = applicationPrefs.getString(KEY_AVATAR_DATA, null) ?: ""
        set(value) {
            applicationPrefs.edit().putString(KEY_AVATAR_DATA, value).apply()
            isAvatarDirty = true
        }

    /** The id of the customer's profile picture, empty when there is none. */
    var profileImageId: String
        get() = applicationPrefs.getString(KEY_PROFILE_IMAGE_ID, null) ?: ""
        set(value) = applicationPrefs.edit().putString(KEY_PROFILE_IMAGE_ID, value).apply()

    /** The session's flag the account menu clears when it opens. */
    @Volatile
    var flag: Boolean = true
        private set

    /** Whether the session's setting [key] is on. */
    fun isEnabled(key: String): Boolean = applicationPrefs.getBoolean(key, false)

    /** Whether a customer is logged in under [userId] (the log-in's person id). */
    fun hasUser(userId: String?): Boolean =
        !userId.isNullOrEmpty() && com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn

    fun setFlag(value: Boolean) {
        flag = value
    }

    /** True when the picture changed since a view last decoded it. */
    @Volatile
    var isAvatarDirty: Boolean = false

    /** The dashboard's tiles as the server listed them (JSON), empty when none are stored. */
    /** Whether the customer logs in with a fingerprint (the security settings' switch). */
    fun isBiometricLoginEnabled(): Boolean = applicationPrefs.getBoolean(KEY_BIOMETRIC_LOGIN, false)

    fun setBiometricLoginEnabled(enabled: Boolean) = applicationPrefs.edit().putBoolean(KEY_BIOMETRIC_LOGIN, enabled).apply()

    /** The minutes of inactivity after which the session ends (the client time-out), or [default] when none is set. */
    fun getLogoutTimeoutMinutes(default: Int): Int = getInt(xf.AccountDataHolder.CLIENT_TIMEOUT_KEY).takeIf { it > 0 } ?: default

    fun setLogoutTimeoutMinutes(minutes: Int) = applicationPrefs.edit().putInt(xf.AccountDataHolder.CLIENT_TIMEOUT_KEY, minutes).apply()

    fun getTileJson(): String = applicationPrefs.getString(KEY_TILE_JSON, null) ?: ""

    fun setTileJson(json: String) = applicationPrefs.edit().putString(KEY_TILE_JSON, json).apply()

    fun setSecuredCreditCardInitialized(initialized: Boolean) =
        applicationPrefs.edit().putBoolean("db_secured_credit_card_has_been_initialized", initialized).apply()

    companion object {
        const val PREFS_NAME = "app_session"
        const val KEY_CRASH_RESTART_COUNT = "key_crash_restart_count"
        private const val KEY_THEME_NAME = "key_theme_name"
        private const val KEY_REMEMBER_USER_NAME = "key_remember_user_name"
        private const val KEY_REMEMBERED_USER_NAME = "key_remembered_user_name"
        private const val KEY_FINGERPRINT_LOCAL_KEY = "key_fingerprint_local_key"
        private const val KEY_BIOMETRIC_LOGIN = "key_biometric_login"

        private const val KEY_AVATAR_DATA = "key_avatar_data"
        private const val KEY_TILE_JSON = "key_tile_json"
        private const val KEY_PROFILE_IMAGE_ID = "key_profile_image_id"

        @JvmField
        val lock = SessionLock()

        /** Whether the pages report their navigation to Forter (the account's setting). */
        val isForterEnabled: Boolean get() = xf.AccountDataHolder.isForterEnabled

        /** The deposit account the session opened. */
        val accountId: String? get() = xf.AccountDataHolder.accountIdentifier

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

        /** The session, built first if it is not yet. */
        @JvmStatic
        fun refresh(): AppSession = ensureInitialized()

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

/** The session's lock; the profile picture's readers wait on it for an update being written. */
class SessionLock {
    fun waitForAvatarUpdate() {
        synchronized(this) {}
    }
}
