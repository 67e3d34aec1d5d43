// Stand-in for the FraudForce SDK's configuration (com.welrovex.mobile.android, not served by any registry).
package com.welrovex.mobile.android;

public final class FraudForceConfiguration {
    private final String subscriberKey;

    private FraudForceConfiguration(String subscriberKey) {
        this.subscriberKey = subscriberKey;
    }

    public String getSubscriberKey() {
        return subscriberKey;
    }

    public static final class Builder {
        private String subscriberKey;

        public Builder subscriberKey(String key) {
            this.subscriberKey = key;
            return this;
        }

        public FraudForceConfiguration build() {
            return new FraudForceConfiguration(subscriberKey);
        }
    }
}
