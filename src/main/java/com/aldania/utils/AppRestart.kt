/*
 * Restarts the app by relaunching its launcher activity in a cleared task and then ending the
 * process. If the package has no launch intent, it records a non-fatal Crashlytics report and ends
 * the process without relaunching.
 */
package com.aldania.utils

import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics

private fun getLaunchIntent(context: Context): Intent? {
    val packageName = context.packageName
    val packageManager = context.packageManager

    return packageManager.getLaunchIntentForPackage(packageName)
}

fun restartApp(context: Context) {
    val launchIntent = getLaunchIntent(context)

    if (launchIntent == null) {
        FirebaseCrashlytics.getInstance().recordException(
            IllegalStateException(
                "Unable to determine default activity. Does an activity specify the DEFAULT " +
                "category in its intent filter?"
            )
        )
        val forceKillProcess = 0
        Runtime.getRuntime().exit(forceKillProcess)
    } else {
        startAndExit(context, launchIntent)
    }
}

fun startAndExit(context: Context, launchIntent: Intent) {
    // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK removes the existing
    // task so the launcher activity comes up alone.
    launchIntent.addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or
        Intent.FLAG_ACTIVITY_CLEAR_TASK
    )
    context.startActivity(launchIntent)
    // The process exits with status 0 right after the launch request, so the relaunched activity
    // starts without this process's in-memory state.
    val forceKillProcess = 0
    Runtime.getRuntime().exit(forceKillProcess)
}
