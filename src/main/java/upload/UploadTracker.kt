package upload

/**
 * Counts the messages sent from this device since start.
 */
object UploadTracker {
    @JvmStatic
    var started = 0
        private set

    @JvmStatic
    fun onUploadStart() {
        started++
    }
}
