/*
 * Watches a fragment's lifecycle and runs a trace from the fragment's creation until its resume.
 * On create, it builds a ProgressDialog from the fragment's lifecycle scope and tag, stores it in
 * the shared reference, and launches startTracing on it. On resume, it launches stopTracing on the
 * stored object and then clears the reference. On destroy, the observer removes itself from the
 * fragment's lifecycle.
 */
package com.aldania.baseuilib.trace

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.aldania.baseuilib.basecomponent.BaseFragment

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import tracing.ProgressDialog
import tracing.startTracing
import tracing.stopTracing

public class FragmentFrameRateTracerObserver(private val jobRef: Ref.ObjectRef<ProgressDialog?>, private val fragment: BaseFragment, private val tag: String) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                val scope = fragment.lifecycleScope
                val dialog = ProgressDialog(scope, tag)
                // The dialog is kept in the caller's reference so ON_RESUME, and anything else
                // holding that Ref, can reach the same object.
                jobRef.element = dialog
                // The activity is resolved before launching, and requireActivity throws if the
                // fragment is not attached at this point.
                val activity = fragment.requireActivity()
                dialog.launch {
                    startTracing(dialog, activity)
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                jobRef.element?.let { dialog ->
                    dialog.launch {
                        stopTracing(dialog)
                    }
                }
                // With the reference cleared, any later resume finds null and launches no second
                // stopTracing.
                jobRef.element = null
            }

            Lifecycle.Event.ON_DESTROY -> fragment.lifecycle.removeObserver(this)
            else -> {}
        }
    }
}
