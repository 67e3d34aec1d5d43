/*
 * Supplies AuthConnection objects for dependency injection: get() and newInstance() build a new
 * instance on each call, while create() hands out one shared factory.
 */
package com.aldania.networkcorelib.connections.auth.data;

import dagger.internal.Factory;

/**
 * This class gets an instance of {@link AuthConnection}.
 */
public final class AuthConnection_Factory implements Factory<AuthConnection> {

    @Override
    public AuthConnection get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * Built on first use of create(); class initialization makes this thread-safe without
         * locks.
         */
        private static final AuthConnection_Factory INSTANCE = new AuthConnection_Factory();

        private InstanceHolder() {}
    }

    public static AuthConnection_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AuthConnection newInstance() {
        return new AuthConnection();
    }
}
