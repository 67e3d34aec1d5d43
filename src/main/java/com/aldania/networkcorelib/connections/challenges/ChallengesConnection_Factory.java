/*
 * Provides ChallengesConnection objects for injection, making a fresh one with a no-argument
 * constructor on every get(). The factory holds no state, so the one shared instance from create()
 * serves all callers.
 */
package com.aldania.networkcorelib.connections.challenges;

import dagger.internal.Factory;

/**
 * This class gets an instance of {@link ChallengesConnection}.
 */
public final class ChallengesConnection_Factory implements Factory<ChallengesConnection> {

    @Override
    public ChallengesConnection get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * Lazy holder: created when create() first touches InstanceHolder.
         */
        private static final ChallengesConnection_Factory INSTANCE =
                new ChallengesConnection_Factory();

        private InstanceHolder() {}
    }

    public static ChallengesConnection_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ChallengesConnection newInstance() {
        return new ChallengesConnection();
    }
}
