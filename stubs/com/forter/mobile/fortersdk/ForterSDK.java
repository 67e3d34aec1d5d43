// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry). Keeps the tracked events of
// the session; when the "forter.endpoint" system property names a server on this machine, each event is also posted
// there through the SDK's own request manager (unnamed.RequestManager). No other host is ever called.
package com.forter.mobile.fortersdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.forter.mobile.fortersdk.api.ForterClient;
import com.forter.mobile.fortersdk.interfaces.IForterEvent;
import com.forter.mobile.fortersdk.interfaces.IForterSDK;
import com.forter.mobile.fortersdk.models.ForterAccountIDType;
import com.forter.mobile.fortersdk.models.ForterSDKConfiguration;
import com.forter.mobile.fortersdk.models.NavigationType;
import com.forter.mobile.fortersdk.models.TrackType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AccountIds;
import unnamed.NavigationEvent;
import unnamed.RequestDispatcher;
import unnamed.RequestManager;

public final class ForterSDK implements IForterSDK {
    private static final ForterSDK INSTANCE = new ForterSDK();
    private static final int MAX_KEPT_EVENTS = 500;

    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());
    private RequestManager requestManager;

    public static IForterSDK getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(Application application, String siteId, String mobileUid) {
        ForterClient.getInstance().setCurrentConfiguration(new ForterSDKConfiguration(siteId, mobileUid));
        String endpoint = ForterClient.getInstance().getCurrentConfiguration().getBaseApiUrl();
        if (endpoint != null && !endpoint.isEmpty()) {
            RequestManager.basePath = endpoint;
            requestManager = new RequestManager(new RequestDispatcher());
        }
    }

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return callbacks;
    }

    @Override
    public void trackAction(TrackType type) {
        trackAction(type, null);
    }

    @Override
    public void trackAction(TrackType type, String value) {
        record(new ActionEvent("app/" + type.name().toLowerCase(), value));
    }

    @Override
    public void trackNavigation(NavigationType type, String screenName) {
        NavigationEvent event = new NavigationEvent();
        event.path = type.name().toLowerCase();
        event.pageID = screenName;
        event.pageTitle = screenName;
        record(event);
    }

    @Override
    public void setAccountUID(ForterAccountIDType type, String accountUid) {
        AccountIds.accountIds.put(type, accountUid);
        ForterSDKConfiguration config = ForterClient.getInstance().getCurrentConfiguration();
        if (config != null) {
            config.setCurrentAccountId(accountUid);
        }
    }

    /** The events tracked in this session, oldest first, as they would be sent. */
    public static List<JSONObject> getTrackedEvents() {
        synchronized (INSTANCE.events) {
            return new ArrayList<>(INSTANCE.events);
        }
    }

    private void record(IForterEvent event) {
        // Nothing is kept before init, as the SDK has no session then.
        if (!ForterClient.getInstance().hasValidState()) {
            return;
        }
        RequestManager manager = requestManager;
        JSONObject json = manager != null ? manager.buildEventJSON(event) : event.toJSON();
        synchronized (events) {
            if (events.size() >= MAX_KEPT_EVENTS) {
                events.remove(0);
            }
            events.add(json);
        }
        if (manager != null) {
            manager.sendRequest(event.getEventType(), RequestManager.basePath + "/events", json);
        }
    }

    private static final class ActionEvent implements IForterEvent {
        private final String type;
        private final String value;
        private final long timestamp = System.currentTimeMillis();

        ActionEvent(String type, String value) {
            this.type = type;
            this.value = value;
        }

        @Override public String getEventType() { return type; }

        @Override public long getTimestamp() { return timestamp; }

        @Override public JSONObject getEventDataJSON() {
            JSONObject data = new JSONObject();
            try {
                data.put("value", value);
            } catch (JSONException ignore) {
            }
            return data;
        }

        @Override public JSONObject toJSON() {
            JSONObject json = new JSONObject();
            try {
                json.put("type", type);
                json.put("data", getEventDataJSON());
            } catch (JSONException ignore) {
            }
            return json;
        }
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {
            trackNavigation(NavigationType.APP, activity.getClass().getSimpleName());
        }
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    };
}
