/*
 * Flow collector that pushes each emitted paging snapshot into the detail fragment's paging
 * adapter, suspending collection while the adapter takes the data.
 */
package com.renmenia.vault.presentation.detail;

import androidx.paging.PagingData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class VaultDetailPagingCollector<T> implements FlowCollector<T> {
    public final VaultDetailFragment fragment;

    public VaultDetailPagingCollector(VaultDetailFragment vaultDetailFragment) {
        this.fragment = vaultDetailFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(T t, Continuation<? super Unit> continuation) {
        // Each value is cast to PagingData, so any other type fails here. The suspension marker is
        // passed back so collection resumes only after submitData finishes.
        Object u = this.fragment.pagingAdapter().submitData((PagingData<DetailUi>) t, continuation);
        return u == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? u : Unit.INSTANCE;
    }
}
