package navigation

/** A page that reacts to the toolbar's up button; true from [onUpButtonPressed] means it handled it. */
interface UpButtonListener {
    fun onUpButtonPressed(): Boolean = false
    fun isUpButtonEnabled(): Boolean = true

    /** Whether the page counts as the customer's activity in the session (a result page does not). */
    fun reportsActiveState(): Boolean = true

    /** True when the page deals with the up/close button itself (through its back step). */
    fun canHandleBack(): Boolean = false

    /** The feature id the page belongs to, for the pages that name one (0: none). */
    fun getFeatureId(): Int = 0

    /** The toolbar's up button was pressed on the page. */
    fun onUpButtonClicked() {}
}
