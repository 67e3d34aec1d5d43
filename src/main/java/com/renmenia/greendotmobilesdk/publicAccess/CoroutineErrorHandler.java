/*
 * Coroutine exception handler that reports uncaught coroutine failures to a GDMobileClientDelegate
 * by sending the ERROR state first and then the throwable.
 */
package com.renmenia.greendotmobilesdk.publicAccess;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final GDSdkClient client;
    public final GDMobileClientDelegate delegate;

    /**
     * The key goes straight to the context element, so callers pass CoroutineExceptionHandler.Key
     * to let the coroutine context find this handler.
     */
    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, GDSdkClient GdSdkClient, GDMobileClientDelegate mobileClientDelegate) {
        super(key);
        this.client = GdSdkClient;
        this.delegate = mobileClientDelegate;
    }

    @Override
    public final void handleException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable throwable) {
        GDMobileClientDelegate mobileClientDelegate = delegate;
        // The state is sent before the throwable, so the delegate sees ERROR first.
        mobileClientDelegate.mobileClient(GDState.ERROR);
        if (throwable != null) {
            mobileClientDelegate.mobileClient(throwable);
        }
    }
}
