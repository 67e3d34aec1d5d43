/*
 * Gives KoinComponent access to a Koin container held in a static field.
 */
package com.renmenia.core.di;

import org.jetbrains.annotations.NotNull;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class KoinHolder implements KoinComponent {
    /**
     * Must be assigned before the first getKoin call, or that call throws.
     */
    public static Koin koin;

    @NotNull
    public static final KoinHolder INSTANCE = new KoinHolder();

    @Override
    @NotNull
    public final Koin getKoin() {
        // Copies the field to a local first, so the null check and the return use the same value.
        Koin current = koin;
        if (current == null) {
            throw new UnsupportedOperationException("Koin is not initialized");
        } else {
            return current;
        }
    }
}
