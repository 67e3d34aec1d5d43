/*
 * Schedules the JobScheduler job that runs AutoLogoutTimeService, timing it from how long the app
 * has been idle. Idle time is measured from lastActivity, which starts at construction. The limit
 * is read from SharedPrefsStore on each access.
 */
package com.renmenia.core.autologout

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.logger.GDLogger as AppLogger
import java.util.Date
import kotlin.math.max

class AutoLogoutTimer (val storage: SharedPrefsStore) {
    val timeoutUnitMillis: Int = 50000
    val deadlineUnitMillis: Int = 60000
    val jobId: Int = 199

    var lastActivity: Date = Date()

    fun startTimeoutAlarm(context: Context? = null) {
        AppLogger.debug("timeout startTimeoutAlarm")
        // A null context schedules nothing.
        context?.let {
            // For example, with idle time 120000 ms and autoLogoutTime 10: delay = 500000 − 120000
            // = 380000 ms, deadline = 600000 − 120000 = 480000 ms; both are at least 1000 ms.
            val delay: Long =  max(autoLogoutTime * timeoutUnitMillis - idleTime, 1000L) // at least one second
            val deadline: Long =  max(autoLogoutTime * deadlineUnitMillis - idleTime, 1000L)

            val jobInfo = JobInfo.Builder(jobId, ComponentName(context, AutoLogoutTimeService::class.java))
                .setMinimumLatency(delay) // delay
                .setOverrideDeadline(deadline)
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .build()

            val jobScheduler: JobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Reusing the same jobId replaces any pending job, so only one check is queued.
            jobScheduler.schedule(jobInfo)
            AppLogger.debug("timeout schedule delay $delay")
        }
    }

    val idleTime: Long
        get() = Date().time - lastActivity.time

    val autoLogoutTime: Int
        get() {
            // Falls back to 10 when the stored value is missing or not an Int.
            return storage.read(Int::class, "key_auto_logout_time", 10) as? Int ?: 10
        }


}
