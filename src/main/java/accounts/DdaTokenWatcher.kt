package accounts

import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits (off the main thread) for the session's deposit-account token: once it is there,
 * [onToken] runs on [handler]'s thread; after [attempts] checks [onTimeout] runs there instead.
 */
fun DdaTokenWatcher(
    handler: Handler,
    onToken: Runnable,
    onTimeout: Runnable,
    attempts: Int = 50,
    intervalMs: Long = 200L
): suspend CoroutineScope.() -> Unit = {
    var checks = 0
    while (AccountRepository.ddaToken == null && checks < attempts) {
        delay(intervalMs)
        checks++
    }
    handler.post(if (AccountRepository.ddaToken != null) onToken else onTimeout)
}
