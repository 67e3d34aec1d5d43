/*
 * Looks up the Koin root scope through the given component's Koin instance; no other scope is
 * consulted.
 */
package com.renmenia.banktransfer.presentation;

import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;

/**
 * Scope provider.
 */
public final class ScopeProvider {

    public static Scope resolveScope(final KoinComponent component) {
        return component.getKoin().getScopeRegistry().getRootScope();
    }
}
