package tiles

/** One tile of the home dashboard: its kind and its place (1 = first). */
data class Tile(val type: TileType, val position: Int)
