/*
 * Injection factory for PaymentInstrumentConnection: get() delegates to newInstance(), which
 * returns a new object each time, and create() returns one shared factory.
 */
package com.aldania.networkcorelib.connections.paymentinstrument;

import dagger.internal.Factory;

/**
 * This class gets an instance of {@link PaymentInstrumentConnection}.
 */
public final class PaymentInstrumentConnection_Factory implements
        Factory<PaymentInstrumentConnection> {

    @Override
    public PaymentInstrumentConnection get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * Initialized lazily and only once, when InstanceHolder is first loaded through create().
         */
        private static final PaymentInstrumentConnection_Factory INSTANCE = new PaymentInstrumentConnection_Factory();

        private InstanceHolder() {}
    }

    public static PaymentInstrumentConnection_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static so callers can build a connection without a factory instance.
     */
    public static PaymentInstrumentConnection newInstance() {
        return new PaymentInstrumentConnection();
    }
}
