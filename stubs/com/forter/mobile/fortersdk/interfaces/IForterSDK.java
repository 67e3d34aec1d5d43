// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry): what the app calls on the SDK.
package com.forter.mobile.fortersdk.interfaces;

import android.app.Application;

import com.forter.mobile.fortersdk.models.ForterAccountIDType;
import com.forter.mobile.fortersdk.models.NavigationType;
import com.forter.mobile.fortersdk.models.TrackType;

public interface IForterSDK {
    void init(Application application, String siteId, String mobileUid);

    Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks();

    void trackAction(TrackType type);

    void trackAction(TrackType type, String value);

    void trackNavigation(NavigationType type, String screenName);

    void setAccountUID(ForterAccountIDType type, String accountUid);
}
