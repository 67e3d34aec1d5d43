package positions

/** The report text of a tile's place on the dashboard: "Position_<n>". */
object TilePositions {
    fun nameOf(index: Int): String = "Position_$index"
}
