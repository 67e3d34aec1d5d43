package callbacks

/**
 * A page that takes part in the activity's back handling (BaseActivity.backPressHandler).
 * [onBackPressedConsumed] false means the page dealt with the back press (or refuses it), so the
 * activity does nothing more; true lets the activity go back as usual.
 */
interface HomeTabCallbacks {
    fun onBackPressedConsumed(): Boolean = trySaveAndExit()

    /** Keeps what the page changed and leaves it; true when it could not leave (the activity goes back as usual). */
    fun trySaveAndExit(): Boolean = true

    /** Keeps what the page changed and leaves it. */
    fun saveAndExit() {
        trySaveAndExit()
    }

    /** Shows the move-money tab. */
    fun openMoveMoneyTab() {}

    /** Checks the tab of the page shown. */
    fun syncNavSelection() {}

    /** The page's action button was pressed. */
    fun onActionClick() {}

    /** The page's Continue was pressed. */
    fun onContinue() {}

    /** Leaves the page for the home. */
    fun goHome() {}
}
