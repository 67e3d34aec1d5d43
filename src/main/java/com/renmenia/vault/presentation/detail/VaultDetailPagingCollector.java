package com.renmenia.vault.presentation.detail;

import androidx.paging.q0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Feeds each emitted item to the fragment's paging adapter, passing the collector's continuation
 * through.
 */
public final class VaultDetailPagingCollector<T> implements FlowCollector<T> {
    public final VaultDetailFragment fragment;

    public VaultDetailPagingCollector(VaultDetailFragment vaultDetailFragment) {
        this.fragment = vaultDetailFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(T t, Continuation<? super Unit> continuation) {
        Object u = VaultDetailFragment.getPagingAdapter(this.fragment).u((q0) t, continuation);
        // Only a result equal to b.f() is passed back; any other result becomes Unit.
        return u == kotlin.coroutines.intrinsics.b.f() ? u : Unit.INSTANCE;
    }
}
