package com.aldania.baseuilib.basecomponent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The view models that are made with their dependencies (the app's injected view models, which
 * Hilt's generated view-model map makes where its code generation runs): each class with the
 * factory that builds it. The app registers them at start; the pages' view models
 * ([BaseMvvmFragment]) come from [factoryFor], other classes from the page's default factory.
 */
object ViewModelFactories {
    private val factories = java.util.concurrent.ConcurrentHashMap<Class<out ViewModel>, () -> ViewModel>()

    fun <VM : ViewModel> register(modelClass: Class<VM>, factory: () -> VM) {
        factories[modelClass] = factory
    }

    fun factoryFor(fragment: Fragment): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            @Suppress("UNCHECKED_CAST")
            factories[modelClass]?.let { return it() as T }
            return fragment.defaultViewModelProviderFactory.create(modelClass, extras)
        }
    }
}
