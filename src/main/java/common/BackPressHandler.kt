package common

/** A page that answers the back button itself: true when it handled it. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
