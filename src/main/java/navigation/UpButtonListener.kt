package navigation

/** A page that reacts to the toolbar's up button; true from [onUpButtonPressed] means it handled it. */
interface UpButtonListener {
    fun onUpButtonPressed(): Boolean = false
    fun isUpButtonEnabled(): Boolean = true
}
