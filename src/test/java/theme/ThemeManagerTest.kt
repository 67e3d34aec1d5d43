/*
 * `ThemeManager` keeps its themes and selection in shared state. So before each test the setup
 * clears both and loads the two themes parsed from the JSON string below. The tests check
 * selection by id and the fallback to the first theme for an unknown id. They also check that
 * nothing is selected when no themes are loaded, and how `ThemeProvider` reads colour strings.
 */
package theme

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ThemeManagerTest {
    /**
     * Only the first theme has fonts and dimens, which the fallback test reads; the second has
     * colours alone.
     */
    private val file = """
        {"themes": [
          {"id": "go2bank_light", "global": {"colors": {"primary": "#00A0E0", "black": "#1A1A1A"},
                                             "fonts": {"regularText": {"family": "averta", "weight": "normal", "size": 14}},
                                             "dimens": {"mediumMargin": 16}}},
          {"id": "go2bank_dark", "global": {"colors": {"primary": "#80D0F0", "black": "#FFFFFF"}}}
        ]}
    """

    @Before
    fun load() {
        // Clearing the list and the selection first keeps a theme selected by an earlier test from
        // carrying over.
        ThemeManager.setThemes(emptyList())
        ThemeManager.selectTheme(null)
        ThemeManager.setThemes(ThemeManager.parseThemes(file))
    }

    @Test
    fun selectsTheNamedThemeAndReadsItsValues() {
        val theme = ThemeManager.selectTheme("go2bank_dark")
        assertEquals("go2bank_dark", ThemeManager.currentTheme.value?.id)
        // The six-digit "#80D0F0" is read with full alpha, giving `0xFF80D0F0`.
        assertEquals(0xFF80D0F0.toInt(), theme?.getColor(theme.themeGlobal?.color?.primary))
        assertEquals(theme, ThemeManager.instance.currentTheme())
    }

    @Test
    fun unknownThemeFallsBackToTheFirstOfTheFile() {
        ThemeManager.selectTheme("no_such_theme")
        val theme = ThemeManager.getTheme()
        assertEquals("go2bank_light", theme?.id)
        // The JSON integer 16 is expected back as the `Double` 16.0, while the font size 14 stays
        // an `Int`.
        assertEquals(16.0, theme?.global?.dimen?.mediumMargin)
        assertEquals(14, theme?.themeGlobal?.font?.regularText?.size)
    }

    @Test
    fun noThemeBeforeTheFileIsLoadedAndUnreadableColoursGiveNull() {
        ThemeManager.setThemes(emptyList())
        assertNull(ThemeManager.selectTheme("go2bank_light"))
        assertNull(ThemeProvider().getColor("not a colour"))
        // Eight digits are read as RRGGBBAA: "#11223344" moves the trailing 44 to the front as
        // alpha, giving `0x44112233`.
        assertEquals(0x44112233, ThemeProvider().getColor("#11223344"))
    }
}
