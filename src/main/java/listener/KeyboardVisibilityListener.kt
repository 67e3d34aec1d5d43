package listener

/**
 * Told when the soft keyboard shows or hides.
 */
interface KeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
