/*
 * A JobService run by the job that AutoLogoutTimer schedules. Each run compares the idle time with
 * the configured limit and either broadcasts a local "action_logout" intent or schedules the next
 * check. The timer comes from Koin through KoinHolder, so Koin must be initialized before the job
 * fires. When AutoLogoutState.isTimedOut is false, nothing is rescheduled and the checks stop.
 */
package com.renmenia.core.autologout

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renmenia.core.di.KoinHolder
import com.renmenia.core.logger.GDLogger as AppLogger
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class AutoLogoutTimeService: JobService(), KoinComponent {
    val timer: AutoLogoutTimer by inject()


    override fun onStartJob(params: JobParameters?): Boolean {
        onTimeout()
        // The job is finished at once and not retried, because any next check is scheduled through
        // startTimeoutAlarm.
        jobFinished(params, false)

        return true
    }

    // Logs out once the idle time exceeds the timeout, otherwise schedules the next check
    private fun onTimeout() {
        if (AutoLogoutState.isTimedOut) {
            val idleTime = timer.idleTime
            val timeoutUnitMillis = timer.timeoutUnitMillis

            // With the default autoLogoutTime of 10, the limit is 10 × 50000 = 500000 ms.
            if (idleTime > timer.autoLogoutTime * timeoutUnitMillis) {
                AppLogger.debug("timeout sendBroadcast")

                val logoutIntent = Intent("action_logout")
                logoutIntent.putExtra("action_logout_bundle_key", "ACTION_LOGOUT_BUNDLE_AUTO_VALUE")
                LocalBroadcastManager.getInstance(this).sendBroadcast(logoutIntent)

            } else {
                timer.startTimeoutAlarm(this)
            }
        }
    }

    override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")

    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }
}
