package collapse

/** Told when a collapse view opens (true) or closes (false). */
interface OnCollapseListener {
    fun onToggle(expanded: Boolean)
}
