/*
 * Produces CustomerNotificationConnection objects for dependency injection. Each get() goes
 * through newInstance(), so callers never share a connection, while create() always returns the
 * single factory kept in InstanceHolder.
 */
package com.aldania.networkcorelib.connections.customernotifications;

import dagger.internal.Factory;

/**
 * This class gets an instance of {@link CustomerNotificationConnection}.
 */
public final class CustomerNotificationConnection_Factory implements
        Factory<CustomerNotificationConnection> {

    @Override
    public CustomerNotificationConnection get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * Not built until create() first runs; JVM class initialization builds it exactly once,
         * even across threads.
         */
        private static final CustomerNotificationConnection_Factory INSTANCE =
                new CustomerNotificationConnection_Factory();

        private InstanceHolder() {}
    }

    public static CustomerNotificationConnection_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CustomerNotificationConnection newInstance() {
        return new CustomerNotificationConnection();
    }
}
