/*
 * Acts as a coroutine exception handler for an IdvViewModel. When installed in a coroutine
 * context, handleException wraps any uncaught throwable in a UiState.ErrorState and posts it to
 * the view model's mutable result.
 */
package com.renmenia.verification.idv.logic;

import com.renmenia.core.presentation.UiState;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class IdvExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final IdvViewModel viewModel;

    public IdvExceptionHandler(CoroutineExceptionHandler.Key key, IdvViewModel idvViewModel) {
        // The key passed to the superclass is what lets the coroutine machinery find this element
        // in a context; its type limits it to CoroutineExceptionHandler.Key.
        super(key);
        this.viewModel = idvViewModel;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable exception) {
        this.viewModel.getMutableResult().postValue(new UiState.ErrorState(exception));
    }
}
