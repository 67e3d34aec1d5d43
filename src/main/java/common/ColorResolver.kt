package common

import com.aldania.go2bank.R

/** The colour of a detail page's action by its kind: 1 a destructive one (cancel), 2 a primary one (edit). */
object ColorResolver {
    fun resolveColor(kind: Int): Int? = when (kind) {
        1 -> R.color.error
        2 -> R.color.primary
        else -> null
    }
}
