package tiles

/** The report text of the deposit account tile's kind (its index as text). */
object DdaTileTypes {
    fun nameOf(index: Int): String = index.toString()
}
