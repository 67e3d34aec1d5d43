/*
 * Holds one process-wide ViewModelStore and lazily builds a ViewModelProvider over it with the
 * Android factory, so shared ViewModels outlive any single screen.
 */
package com.renmenia.core.floweventbus.store

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.renmenia.core.floweventbus.FlowEventBusConfig

object FlowStoreOwner : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * FlowEventBusConfig.application is read only on the first access to viewModelProvider, not
     * when this object loads.
     */
    val viewModelLazy = lazy {
        val application = FlowEventBusConfig.application
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ViewModelProvider(FlowStoreOwner, factory)
    }

    /** The provider of the process-wide ViewModels (the event bus). */
    val viewModelProvider: ViewModelProvider get() = viewModelLazy.value
}
