package session

import android.os.Handler
import android.os.Looper

/**
 * The chat's inactivity timer: started when the history has loaded, it ends the session after the
 * configured number of minutes without a reset.
 */
object TokenTimer {
    @JvmField
    var mIsAttached = false

    private val handler = Handler(Looper.getMainLooper())
    private var expiry: Runnable? = null

    /** Starts (or restarts) the timer; repeat starts it again after each expiry. */
    fun start(repeat: Boolean, intervalMinutes: String, onExpired: () -> Unit) {
        reset()
        val minutes = intervalMinutes.trim().toDoubleOrNull() ?: return
        val delay = (minutes * 60_000).toLong()
        if (delay <= 0) return
        val task = object : Runnable {
            override fun run() {
                mIsAttached = repeat
                if (repeat) handler.postDelayed(this, delay)
                onExpired()
            }
        }
        expiry = task
        mIsAttached = true
        handler.postDelayed(task, delay)
    }

    fun reset() {
        expiry?.let { handler.removeCallbacks(it) }
        expiry = null
        mIsAttached = false
    }
}
