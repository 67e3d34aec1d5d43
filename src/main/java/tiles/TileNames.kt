package tiles

import settingsmenu.MenuType

/** The analytics name of an account menu row, by its type number (the menu ordinal plus one). */
object TileNames {
    fun nameOf(tile: Int): String = MenuType.values().getOrNull(tile - 1)?.name ?: "Unknown"
}
