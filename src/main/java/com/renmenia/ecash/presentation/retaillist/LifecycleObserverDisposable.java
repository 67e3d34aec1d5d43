/*
 * Lets a Compose DisposableEffect detach a lifecycle observer from its owner when the effect
 * leaves composition. It only removes the observer, so the caller must add it.
 */
package com.renmenia.ecash.presentation.retaillist;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleObserver;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final LifecycleObserver observer;

    public LifecycleObserverDisposable(LifecycleOwner owner, LifecycleObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Removes the same observer instance from the owner's current lifecycle.
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
