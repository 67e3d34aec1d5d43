package util

/** The report kinds (Report's types) a reporting event goes to. */
object LazyFactory {
    @JvmStatic
    fun create(vararg types: Int): Set<Int> = types.toSet()
}
