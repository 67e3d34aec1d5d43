/*
 * Schedules a one-off job that, when run, broadcasts action_logout within the app to end the
 * session. startScheduler queues the job under ID 200 with a minimum delay. onStartJob sends the
 * broadcast and marks the job finished without asking for a reschedule.
 */
package com.renmenia.greendotmobilesdk.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renmenia.commonapi.DebugFlags

@Keep
class SessionTimeOutService : JobService() {
    val LOGOUT_JOB_ID = 200

    fun logout() {
        val intent = Intent("action_logout")
        // Only receivers registered with LocalBroadcastManager in this process receive it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        logout()
        jobFinished(params, false)
        return true
    }

    override fun onStopJob(params: JobParameters?) = true

    fun startScheduler(context: Context) {
        // Nothing is scheduled unless DebugFlags.enabled is true.
        if (!DebugFlags.enabled) return

        // Scheduling again with the same ID replaces the pending job, so each call restarts the
        // delay.
        val builder = JobInfo.Builder(LOGOUT_JOB_ID, ComponentName(context, SessionTimeOutService::class.java))

        // 29 min 40 s
        builder
            .setMinimumLatency(1780000L)
            .setRequiresDeviceIdle(false)
            .setRequiresCharging(false)

        val info = builder.build()
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.schedule(info)
    }
}
