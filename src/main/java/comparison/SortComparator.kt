package comparison

/** Orders titles alphabetically ([kind] 10: the inbox's category titles, the one order there is). */
class SortComparator(@Suppress("UNUSED_PARAMETER") kind: Int) : Comparator<String> {
    override fun compare(a: String, b: String) = a.compareTo(b)
}
