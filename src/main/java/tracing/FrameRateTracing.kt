package tracing

import android.app.Activity
import android.util.Log
import android.view.Choreographer
import kotlinx.coroutines.CoroutineScope

/**
 * One frame-rate trace of a page: the scope it runs in, its tag, and the frames counted between
 * [startTracing] and [stopTracing].
 */
class ProgressDialog(scope: CoroutineScope, val tag: String) : CoroutineScope by scope {
    var frames = 0
        internal set
    var startNanos = 0L
        internal set
    var framesPerSecond = 0.0
        internal set
    internal var name = tag
    internal var callback: Choreographer.FrameCallback? = null
}

/** Starts counting the frames drawn for [activity], on the main thread's choreographer. */
fun startTracing(trace: ProgressDialog, activity: Activity) {
    trace.name = "${activity.javaClass.simpleName}/${trace.tag}"
    trace.frames = 0
    trace.startNanos = System.nanoTime()
    val callback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            trace.frames++
            Choreographer.getInstance().postFrameCallback(this)
        }
    }
    trace.callback = callback
    Choreographer.getInstance().postFrameCallback(callback)
}

/** Stops the count and logs the frames per second since the start. */
fun stopTracing(trace: ProgressDialog) {
    val callback = trace.callback ?: return
    Choreographer.getInstance().removeFrameCallback(callback)
    trace.callback = null
    val seconds = (System.nanoTime() - trace.startNanos) / 1e9
    trace.framesPerSecond = if (seconds > 0) trace.frames / seconds else 0.0
    Log.i("FrameRate", "${trace.name}: ${trace.frames} frames in %.2f s, %.1f fps".format(seconds, trace.framesPerSecond))
}
