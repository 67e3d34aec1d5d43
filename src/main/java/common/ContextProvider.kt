package common

import android.app.Application
import android.content.Context
import startup.ApplicationCallbacks

/**
 * The app's Application, known from start-up on (AppContextProvider hands it over). Work that was
 * waiting for it ([ApplicationCallbacks.pending]) runs as soon as it is known.
 */
object ContextProvider {
    @Volatile
    var application: Application? = null
        private set

    fun initialize(app: Application) {
        application = app
        ApplicationCallbacks.runPending(app)
    }

    fun currentContext(): Context? = application
    fun getContext(): Context? = application
    fun appContext(): Context? = application
}
