// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry): holds the current session
// configuration and the errors reported by the SDK's parts.
package com.forter.mobile.fortersdk.api;

import com.forter.mobile.fortersdk.models.ForterSDKConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.RtConfiguration;

public final class ForterClient {
    private static final ForterClient INSTANCE = new ForterClient();

    private volatile ForterSDKConfiguration configuration;
    private volatile RtConfiguration rtConfiguration;
    private final List<String> errors = Collections.synchronizedList(new ArrayList<String>());

    public static ForterClient getInstance() {
        return INSTANCE;
    }

    public ForterSDKConfiguration getCurrentConfiguration() {
        return configuration;
    }

    public void setCurrentConfiguration(ForterSDKConfiguration configuration) {
        this.configuration = configuration;
    }

    public RtConfiguration getCurrentRTConfiguration() {
        return rtConfiguration;
    }

    public void setCurrentRTConfiguration(RtConfiguration rtConfiguration) {
        this.rtConfiguration = rtConfiguration;
    }

    /** A session is valid once init gave it a site id. */
    public boolean hasValidState() {
        ForterSDKConfiguration config = configuration;
        return config != null && config.getSiteId() != null && !config.getSiteId().isEmpty();
    }

    public void sendError(String message) {
        errors.add(message);
    }

    public List<String> getErrors() {
        return new ArrayList<>(errors);
    }
}
