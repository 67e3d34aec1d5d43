package com.renmenia.commonui.utils

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.WeakHashMap

/**
 * Permission requests for fragments that decide what to ask for after they are created: attach
 * registers the fragment's request while it is being constructed (registerForActivityResult
 * refuses later), and requestPermissionLauncher hands out that launcher with the answer's
 * handlers, the last ones given winning.
 */
object ActivityLauncherFactory {

    private class Attached {
        lateinit var launcher: ActivityResultLauncher<String>
        var onGranted: (() -> Unit)? = null
        var onDenied: ((Marker) -> Unit)? = null
    }

    /** What a refused request hands to its onDenied handler. */
    private object PermissionDenied : Marker

    private val attached = WeakHashMap<Fragment, Attached>()

    /** The permission a page asks for before it picks a document from the phone's files (API 33 on: its media). */
    fun getFilePermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    fun attach(fragment: Fragment) {
        val entry = Attached()
        entry.launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) entry.onGranted?.invoke() else entry.onDenied?.invoke(PermissionDenied)
        }
        attached[fragment] = entry
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) attached.remove(fragment)
        })
    }

    fun requestPermissionLauncher(
        fragment: Fragment,
        onGranted: () -> Unit,
        onDenied: (Marker) -> Unit,
    ): ActivityResultLauncher<String> {
        val entry = attached[fragment]
            ?: throw IllegalStateException("ActivityLauncherFactory.attach was not called for $fragment")
        entry.onGranted = onGranted
        entry.onDenied = onDenied
        return entry.launcher
    }
}
