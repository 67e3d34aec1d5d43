package com.renmenia.core.floweventbus.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The block is cancelled below minState and restarted each time minState is reached again; with DESTROYED it runs
 * once, until the owner is destroyed.
 */
fun LifecycleOwner.launchWhenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) = lifecycleScope.launch {
    if (minState == Lifecycle.State.DESTROYED) block() else lifecycle.repeatOnLifecycle(minState, block)
}
