package a7

import theme.ThemeManager

/** A colour of the current theme by its role: 0 black, 1 grey, 2 the primary colour; null without a theme. */
object ColorResolver {
    fun resolve(role: Int): Int? {
        val theme = ThemeManager.currentTheme() ?: return null
        val colors = theme.themeGlobal?.color ?: return null
        return theme.getColor(
            when (role) {
                0 -> colors.black
                1 -> colors.grey10
                else -> colors.primary
            }
        )
    }
}
