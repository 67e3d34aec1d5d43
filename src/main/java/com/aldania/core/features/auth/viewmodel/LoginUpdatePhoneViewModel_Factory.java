/*
 * Supplies LoginUpdatePhoneViewModel instances to dependency injection. create wraps a provider of
 * UserManagementConnection in a factory; each get then asks that provider for a connection and
 * passes it to newInstance, where the view model is built.
 */
package com.aldania.core.features.auth.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import com.aldania.networkcorelib.connections.usermanagement.UserManagementConnection;

/**
 * This class gets an instance of {@link LoginUpdatePhoneViewModel} with its connection (in the style of the
 * view-model factories Hilt generates).
 */
public final class LoginUpdatePhoneViewModel_Factory implements Factory<LoginUpdatePhoneViewModel> {
    private final Provider<UserManagementConnection> userManagementConnectionProvider;

    public LoginUpdatePhoneViewModel_Factory(Provider<UserManagementConnection> userManagementConnectionProvider) {
        this.userManagementConnectionProvider = userManagementConnectionProvider;
    }

    @Override
    public LoginUpdatePhoneViewModel get() {
        // The connection is fetched at this call, not when the factory is made, so each view model
        // gets whatever the provider returns now.
        return newInstance(userManagementConnectionProvider.get());
    }

    public static LoginUpdatePhoneViewModel_Factory create(Provider<UserManagementConnection> userManagementConnectionProvider) {
        return new LoginUpdatePhoneViewModel_Factory(userManagementConnectionProvider);
    }

    public static LoginUpdatePhoneViewModel newInstance(UserManagementConnection userManagementConnection) {
        return new LoginUpdatePhoneViewModel(userManagementConnection);
    }
}
