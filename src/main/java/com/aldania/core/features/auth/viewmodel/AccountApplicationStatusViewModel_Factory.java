/*
 * Supplies AccountApplicationStatusViewModel instances to dependency injection. The factory holds
 * a provider of AuthConnection; get asks it for a connection on each call and hands that to
 * newInstance, the one place the view model is constructed.
 */
package com.aldania.core.features.auth.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import com.aldania.networkcorelib.connections.auth.data.AuthConnection;

/**
 * This class gets an instance of {@link AccountApplicationStatusViewModel} with its connection (in the style of the
 * view-model factories Hilt generates).
 */
public final class AccountApplicationStatusViewModel_Factory implements Factory<AccountApplicationStatusViewModel> {
    private final Provider<AuthConnection> authConnectionProvider;

    public AccountApplicationStatusViewModel_Factory(Provider<AuthConnection> authConnectionProvider) {
        this.authConnectionProvider = authConnectionProvider;
    }

    @Override
    public AccountApplicationStatusViewModel get() {
        return newInstance(authConnectionProvider.get());
    }

    public static AccountApplicationStatusViewModel_Factory create(Provider<AuthConnection> authConnectionProvider) {
        return new AccountApplicationStatusViewModel_Factory(authConnectionProvider);
    }

    /**
     * Static and free of the provider, so a caller that already has a connection can build the
     * view model directly.
     */
    public static AccountApplicationStatusViewModel newInstance(AuthConnection authConnection) {
        return new AccountApplicationStatusViewModel(authConnection);
    }
}
