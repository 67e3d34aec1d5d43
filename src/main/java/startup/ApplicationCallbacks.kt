package startup

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

/** Work queued until the Application is known; each runs once. */
object ApplicationCallbacks {
    @JvmField
    val pending = CopyOnWriteArrayList<(Application) -> Unit>()

    fun runPending(app: Application) {
        for (callback in pending) {
            if (pending.remove(callback)) callback(app)
        }
    }
}
