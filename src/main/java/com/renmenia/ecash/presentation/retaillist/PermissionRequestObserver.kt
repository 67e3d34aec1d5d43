/*
 * Checks location permission each time the observed lifecycle reaches ON_START and reports the
 * outcome to ECashRetailListViewModel. If any requested permission is already held, it sets
 * permissionGranted to true. Otherwise it launches the system request through the launcher, using
 * the view model's permissionRequested flag to limit repeat requests.
 */
package com.renmenia.ecash.presentation.retaillist

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.update

internal class PermissionRequestObserver(
    private val permissions: Array<String>,
    private val viewModel: ECashRetailListViewModel,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // Uses any, not all: holding just one of several requested permissions counts as
            // granted.
            val isAlreadyGranted = permissions.any { permission ->
                ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            }

            if (isAlreadyGranted) {
                viewModel.permissionGranted.update { true }
            } else {
                // The rationale check needs an Activity, so without one the request is launched on
                // every ON_START.
                val activity = context as? Activity
                if (activity == null) {
                    launcher.launch(permissions)
                    return
                }

                // The first request always goes out; later ones only when no rationale is due.
                if (!viewModel.permissionRequested.getAndSet(true) ||
                    permissions.none { permission ->
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                    }
                ) {
                    // getAndSet marks the request as made on the first ON_START, and the
                    // short-circuiting || skips the rationale check on that pass; on later passes
                    // the rationale check alone decides.
                    launcher.launch(permissions)
                }
            }
        }
    }
}
