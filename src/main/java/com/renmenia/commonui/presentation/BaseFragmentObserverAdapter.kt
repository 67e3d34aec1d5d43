package com.renmenia.commonui.presentation

import androidx.lifecycle.Observer

/** Observes a page's state and hands each value to the page's [handler]. */
class BaseFragmentObserverAdapter<T>(private val handler: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = handler(value)
}
