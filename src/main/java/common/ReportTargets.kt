package common

/** The analytics targets a report goes to (the target numbers the reporters register under). */
object ReportTargets {
    @JvmStatic
    fun of(vararg targets: Int): Set<Int> = targets.toSet()
}
