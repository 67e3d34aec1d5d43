package listeners

/** A page that takes the back press first: [onBackPressed] true lets it go on (the page leaves), false means handled. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
    fun isBackEnabled(): Boolean
}
