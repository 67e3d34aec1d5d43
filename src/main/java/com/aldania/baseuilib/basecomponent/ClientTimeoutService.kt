package com.aldania.baseuilib.basecomponent

import xf.AccountDataHolder
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.aldania.networkcorelib.gateway.NetworkStatic
import xm.AppSession
import java.util.Date

/**
 * Periodically tests whether the app has become invalid due to the client timeout.
 */
@Keep
class ClientTimeoutService : JobService() {
    /**
     * Either broadcasts "action_client_timeout" once the inactivity limit is passed, or schedules
     * another check.
     */
    private fun doCheckForClientTimeout() {
        val now = Date()
        // synchronize with the session lock before reading the session instance
        synchronized(AppSession.lock) {}
        // The timeout is stored in minutes; a value of 5 becomes 300,000 ms.
        val timeoutMillis = AppSession.instance.getInt(AccountDataHolder.CLIENT_TIMEOUT_KEY) * 60000
        val difference = now.time - mInteractionTime.time
        // Strictly greater, so an elapsed time exactly equal to the limit schedules another check.
        if (difference > timeoutMillis) {
            // broadcast clienttimeout when the client times out from inactivity
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_client_timeout"))
        } else {
            // Re-schedule the timeout check
            scheduleCheck(this)
        }
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        doCheckForClientTimeout()
        // The check runs synchronously; false asks the system not to retry, since follow-up checks
        // come only from scheduleCheck.
        jobFinished(params, false)
        return true
    }

    /**
     * Returning true asks the system to reschedule a job stopped before it finished.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }

    companion object {
        /**
         * A fixed id means each schedule() call replaces any pending check.
         */
        private const val JOB_ID = 199

        /**
         * Time of the last user interaction, used to measure how long the app has been inactive.
         */
        var mInteractionTime = Date()

        /**
         * Does nothing without a context or a logged-in session, so the checks stop after logout.
         */
        fun scheduleCheck(context: Context?) {
            if (context == null || !NetworkStatic.session.isLoggedIn) {
                return
            }
            val now = Date()
            // synchronize with the session lock before reading the session instance
            synchronized(AppSession.lock) {}
            val timeoutMillis = AppSession.instance.getInt(AccountDataHolder.CLIENT_TIMEOUT_KEY) * 60000
            val difference = now.time - mInteractionTime.time
            // Delays until the remaining time runs out: limit 300,000 ms with 120,000 ms elapsed
            // waits 180,000 ms; an overdue limit waits the 1,000 ms floor.
            val triggerDelayMillis = Math.max(timeoutMillis - difference, 1000L)
            val jobInfo = JobInfo.Builder(
                JOB_ID,
                ComponentName(context, ClientTimeoutService::class.java)
            )
                .setMinimumLatency(triggerDelayMillis)
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .build()
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.schedule(jobInfo)
        }
    }
}
