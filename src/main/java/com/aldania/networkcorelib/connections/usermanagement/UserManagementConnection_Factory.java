/*
 * Factory that injection code uses to obtain UserManagementConnection objects. Every get() returns
 * a newly constructed one, so no state is shared between callers, and create() returns the one
 * lazily built factory.
 */
package com.aldania.networkcorelib.connections.usermanagement;

import dagger.internal.Factory;

/**
 * This class gets an instance of {@link UserManagementConnection}.
 */
public final class UserManagementConnection_Factory implements Factory<UserManagementConnection> {

    @Override
    public UserManagementConnection get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * Created on first access to InstanceHolder, which happens only inside create().
         */
        private static final UserManagementConnection_Factory INSTANCE = new UserManagementConnection_Factory();

        private InstanceHolder() {}
    }

    public static UserManagementConnection_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserManagementConnection newInstance() {
        return new UserManagementConnection();
    }
}
