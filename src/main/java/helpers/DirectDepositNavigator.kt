package helpers

/** Where the direct deposit set-up flow stands: the landing starts it afresh. */
object DirectDepositNavigator {
    /** The set-up steps passed since the landing opened. */
    val visited = mutableListOf<Int>()

    fun reset() = visited.clear()
}
