package com.tordaria.ingosdk.android.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's registry of shared instances, keyed by the type callers ask for: the build configs, the user
 * session, the JSON serializer and deserializer, the HTTP utilities, analytics and the image capture
 * experience. IngoSdkManager fills it when the SDK is initialised.
 */
public final class InstanceManager {

    private static final InstanceManager INSTANCE = new InstanceManager();

    private final Map<Class<?>, Object> instances = new HashMap<>();

    private InstanceManager() {
    }

    public static InstanceManager getInstance() {
        return INSTANCE;
    }

    public synchronized <T> void registerInstance(Class<T> type, T instance) {
        if (instance == null) {
            instances.remove(type);
        } else {
            instances.put(type, instance);
        }
    }

    /** The instance registered for the type, or null when there is none. */
    public synchronized <T> T retrieveInstance(Class<T> type) {
        return type.cast(instances.get(type));
    }

    public synchronized void clear() {
        instances.clear();
    }

    public static IngoBuildConfigs getBuildConfigs() {
        return INSTANCE.retrieveInstance(IngoBuildConfigs.class);
    }

    public static UserSession getUserSession() {
        return INSTANCE.retrieveInstance(UserSession.class);
    }

    public static GoogleAnalyticsHelper getGoogleAnalyticsHelper() {
        return INSTANCE.retrieveInstance(GoogleAnalyticsHelper.class);
    }
}
