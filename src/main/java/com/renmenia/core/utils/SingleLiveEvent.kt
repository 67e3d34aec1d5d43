package com.renmenia.core.utils

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A `SingleLiveEvent` sends each value set through [setValue] only once.
 * If more than one observer is registered, one of them will get the update,
 * while the others will not.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

  /**
   * Set when a value is stored and cleared when it is delivered, so each value is forwarded at
   * most once.
   */
  private val pending = AtomicBoolean(false)

  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

    if (hasActiveObservers()) {
      Log.w("SingleLiveEvent","Multiple observers registered but only one will be notified of changes.")
    }

    // Forward the value only if it has not been delivered yet
    super.observe(owner, Observer<T> {
      // This atomic test-and-clear lets only the first wrapped observer to run see true, so it
      // alone receives the value.
      if (pending.compareAndSet(true, false)) {
        observer.onChanged(it)
      }
    })
  }

  public override fun setValue(t: T?) {
    // This is raised before super.setValue, because that call notifies active observers at once.
    pending.set(true)
    super.setValue(t)
  }
}
