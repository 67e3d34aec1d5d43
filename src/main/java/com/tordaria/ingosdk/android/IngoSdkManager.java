package com.tordaria.ingosdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tordaria.ingosdk.android.ingo_image_processor.ImageCaptureExperience;
import com.tordaria.ingosdk.android.manager.GoogleAnalyticsHelper;
import com.tordaria.ingosdk.android.manager.IngoAsyncTaskUtils;
import com.tordaria.ingosdk.android.manager.IngoAsyncTaskUtilsImpl;
import com.tordaria.ingosdk.android.manager.IngoBuildConfigs;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.JsonDeserializer;
import com.tordaria.ingosdk.android.manager.JsonSerializer;
import com.tordaria.ingosdk.android.manager.TransactionManager;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.ui.activity.SdkLandingActivity;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The SDK's entry. The host app initialises it once (initIngoSdk: JSON, analytics, device data, capture
 * experience, partner id and text overrides), then begin() opens the SDK's landing screen for a customer
 * with the token the host got for them. The legal screens report their outcome through ingoActivityResult.
 */
public final class IngoSdkManager {

    /** True inside a host app (not the stand-alone app): no app-store rating prompt. */
    public static final boolean IS_SDK = true;

    /** Request code of the legal-documents screen. */
    public static final int LEGAL_DOCS_REQUEST = 4321;

    public static final String EXTRA_CUSTOMER_ID = "com.tordaria.ingosdk.android.extra.customerId";
    public static final String EXTRA_ACCESS_TOKEN = "com.tordaria.ingosdk.android.extra.accessToken";

    private static final IngoSdkManager INSTANCE = new IngoSdkManager();

    private Function1<Context, String> deviceDataProvider;
    private final Map<Integer, Integer> activityResults = new HashMap<>();

    private IngoSdkManager() {
    }

    public static IngoSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the SDK up. Returns false (and sets nothing up) without a context, serializers or partner id.
     */
    public static boolean initIngoSdk(Context context, JsonSerializer serializer, JsonDeserializer deserializer,
                                      GoogleAnalyticsHelper analytics, Function1<Context, String> deviceDataProvider,
                                      ImageCaptureExperience imageCaptureExperience, String partnerId,
                                      Map<String, String> overrides) {
        if (context == null || serializer == null || deserializer == null || partnerId == null || partnerId.isEmpty()) {
            return false;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppPrefs.setInstance(app);
        InstanceManager im = InstanceManager.getInstance();
        im.registerInstance(JsonSerializer.class, serializer);
        im.registerInstance(JsonDeserializer.class, deserializer);
        im.registerInstance(GoogleAnalyticsHelper.class, analytics);
        im.registerInstance(ImageCaptureExperience.class, imageCaptureExperience);
        im.registerInstance(IngoAsyncTaskUtils.class, new IngoAsyncTaskUtilsImpl());
        im.registerInstance(IngoBuildConfigs.class, new IngoBuildConfigs(partnerId, overrides));
        im.registerInstance(UserSession.class, new UserSession());
        INSTANCE.deviceDataProvider = deviceDataProvider;
        TransactionManager.reset();
        return true;
    }

    public static boolean isInitialized() {
        return InstanceManager.getBuildConfigs() != null && InstanceManager.getUserSession() != null;
    }

    /**
     * Opens the SDK for the customer: any earlier session ends and the landing screen signs in with the
     * customer id and token. Refused (IllegalStateException) before initIngoSdk, and
     * (IllegalArgumentException) without a customer id or token.
     */
    public void begin(Activity activity, String customerId, String accessToken) {
        if (!isInitialized()) {
            throw new IllegalStateException("initIngoSdk must run before begin");
        }
        if (customerId == null || customerId.isEmpty() || accessToken == null || accessToken.isEmpty()) {
            throw new IllegalArgumentException("A customer id and access token are required");
        }
        InstanceManager.getUserSession().reset();
        TransactionManager.reset();
        activityResults.clear();
        Intent intent = new Intent(activity, SdkLandingActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra(EXTRA_ACCESS_TOKEN, accessToken);
        activity.startActivity(intent);
    }

    /** The device data sent with sign-in ("" when the host gave no provider). */
    public String getDeviceData(Context context) {
        if (deviceDataProvider == null) {
            return "";
        }
        String data = deviceDataProvider.invoke(context);
        return data == null ? "" : data;
    }

    /** Records how one of the SDK's gate screens (terms, privacy, legal documents) ended. */
    public void ingoActivityResult(Activity activity, int requestCode, int resultCode) {
        synchronized (activityResults) {
            activityResults.put(requestCode, resultCode);
        }
    }

    /** True when any gate screen ended without the customer accepting. */
    public boolean hasDeclinedGate() {
        synchronized (activityResults) {
            for (int result : activityResults.values()) {
                if (result != Activity.RESULT_OK) {
                    return true;
                }
            }
            return false;
        }
    }
}
