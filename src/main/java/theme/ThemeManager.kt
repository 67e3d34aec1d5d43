package theme

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.aldania.themelib.model.ThemeGlobal
import com.google.gson.Gson

/** What a page binds to: another name for [ThemeProvider] used by some pages. */
typealias AppTheme = ThemeProvider

/** Another name for [ThemeProvider] used by some pages. */
typealias Theme = ThemeProvider

/** The app's selected theme, observable; the same value under the names the pages use. */
class ThemeState : MutableLiveData<ThemeProvider?>() {
    fun current(): ThemeProvider? = value
    fun get(): ThemeProvider? = value
    fun getTheme(): ThemeProvider? = value
    fun currentTheme(): ThemeProvider? = value
}

/**
 * Holds the themes read from the theme file (assets/[THEME_FILE]) and the one the app shows.
 * [selectTheme] picks a theme by id and falls back to the file's first theme when the id is
 * unknown, so pages always get a theme once the file is loaded.
 */
object ThemeManager {
    const val THEME_FILE = "themes.json"

    /** The theme the app shows now. */
    @JvmField val currentTheme = ThemeState()
    @JvmField val theme = currentTheme
    @JvmField val themeLiveData = currentTheme
    @JvmField val themeData = currentTheme
    @JvmField val provider = currentTheme
    @JvmField val themeProvider = currentTheme
    @JvmField val state = currentTheme
    @JvmField val liveData = currentTheme
    @JvmField val holder = currentTheme
    @JvmField val themeHolder = currentTheme
    @JvmField val ThemeManagerInstance = currentTheme
    @JvmField val selectedTheme = currentTheme
    @JvmField val themeUpdates = currentTheme
    @JvmField val darkTheme = currentTheme
    @JvmField val current = currentTheme

    /** The colour scheme of the theme shown (the app's themes are light ones). */
    @JvmField val currentScheme = SchemeState()

    /** Every theme of the theme file, in file order; null until loaded. */
    @JvmField val themeList = MutableLiveData<List<ThemeProvider>>()
    @JvmField val themes = themeList
    @JvmField val themesByName = LinkedHashMap<String, ThemeProvider>()

    /** The loaded themes, kept here too so a selection made off the main thread sees them at once. */
    @Volatile
    private var loaded: List<ThemeProvider> = emptyList()

    fun loadedThemes(): List<ThemeProvider> = loaded

    /** The theme shown now. */
    fun current(): ThemeProvider? = currentTheme.value

    /** The current theme for callers that reach it through an instance. */
    object Current {
        fun currentTheme(): ThemeProvider? = currentTheme.value
        fun current(): ThemeProvider? = currentTheme.value
        fun get(): ThemeProvider? = currentTheme.value
        fun getTheme(): ThemeProvider? = currentTheme.value
        fun getCurrent(): ThemeProvider? = currentTheme.value
        fun getCurrentTheme(): ThemeProvider? = currentTheme.value
        fun getProvider(): ThemeProvider? = currentTheme.value
        fun currentProvider(): ThemeProvider? = currentTheme.value
        fun getCurrentProvider(): ThemeProvider? = currentTheme.value
        fun getThemeProvider(): ThemeProvider? = currentTheme.value

        @get:JvmName("themeValue")
        val theme: ThemeProvider? get() = currentTheme.value

        @get:JvmName("themeProviderValue")
        val themeProvider: ThemeProvider? get() = currentTheme.value
    }

    @JvmField val instance = Current
    @JvmField val shared = Current
    fun getInstance(): Current = Current

    fun currentTheme(): ThemeProvider? = currentTheme.value
    fun getTheme(): ThemeProvider? = currentTheme.value
    fun get(): ThemeProvider? = currentTheme.value
    fun getCurrentTheme(): ThemeProvider? = currentTheme.value
    fun getProvider(): ThemeProvider? = currentTheme.value
    fun getThemeProvider(): ThemeProvider? = currentTheme.value
    fun getCurrentThemeProvider(): ThemeProvider? = currentTheme.value
    fun getSelectedTheme(): ThemeProvider? = currentTheme.value
    fun getButtonProvider(): ThemeProvider? = currentTheme.value
    fun getConfig(): ThemeProvider? = currentTheme.value

    /** Replaces the known themes with [list] (ids must be unique; later ones win). */
    fun setThemes(list: List<ThemeProvider>) {
        loaded = list
        themesByName.clear()
        list.forEach { provider -> provider.id?.let { themesByName[it] = provider } }
        publish(themeList, list)
    }

    /**
     * Shows the theme with this id; an unknown or null id falls back to the first theme of the
     * file. Returns the theme now shown, or null while no theme is loaded.
     */
    fun selectTheme(themeId: String?): ThemeProvider? {
        val chosen = themeId?.let { themesByName[it] } ?: loaded.firstOrNull()
        publish(currentTheme, chosen)
        return chosen
    }

    /** Reads the theme file from the app's assets; an unreadable file gives no themes. */
    fun loadThemes(context: Context): List<ThemeProvider> {
        val json = try {
            context.assets.open(THEME_FILE).bufferedReader().use { it.readText() }
        } catch (e: java.io.IOException) {
            return emptyList()
        }
        return parseThemes(json)
    }

    /** The themes of a theme file: {"themes": [{"id": "...", "global": {colors, fonts, dimens}}]}. */
    fun parseThemes(json: String): List<ThemeProvider> {
        val file = Gson().fromJson(json, ThemeFile::class.java) ?: return emptyList()
        return file.themes.orEmpty().map { ThemeProvider(it.id, it.global, it.account, it.menu, it.challenges) }
    }

    private class ThemeFile(val themes: List<ThemeEntry>? = null)
    private class ThemeEntry(val id: String? = null, val global: ThemeGlobal? = null, val account: AccountTheme? = null, val menu: com.aldania.themelib.model.ThemeMenu? = null, val challenges: com.aldania.themelib.model.ThemeChallenges? = null)

    private fun <T> publish(data: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }
}
