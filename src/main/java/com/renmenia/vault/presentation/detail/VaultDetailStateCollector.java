/*
 * Flow collector that mirrors the detail UI state's loading flag onto the fragment: true shows the
 * progress indicator and false hides it, without ever suspending.
 */
package com.renmenia.vault.presentation.detail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class VaultDetailStateCollector<T> implements FlowCollector<T> {
    public final VaultDetailFragment fragment;

    public VaultDetailStateCollector(VaultDetailFragment vaultDetailFragment) {
        this.fragment = vaultDetailFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(T t, Continuation<? super Unit> continuation) {
        // Every emission calls one of the two, so repeated states repeat the call.
        if (((VaultDetailUiState) t).isShowLoading()) {
            this.fragment.showProgress();
        } else {
            this.fragment.hideProgress();
        }
        return Unit.INSTANCE;
    }
}
