package com.tordaria.ingosdk.android.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's configuration: the web API base URL (the "ingo.webApiUrl" setting, pointed at this machine; by
 * default the backend on 127.0.0.1 at the "backend.port" setting), the partner id, the host app's text
 * overrides and feature switches.
 */
public final class IngoBuildConfigs {

    /** System property holding the web API base URL. */
    public static final String WEB_API_URL_PROPERTY = "ingo.webApiUrl";

    private final String partnerId;
    private final Map<String, String> overrides = new HashMap<>();
    private boolean ingoCameraRequired = true;
    private boolean cardCrudEnabled = false;
    private boolean rewardsEnabled = false;

    public IngoBuildConfigs(String partnerId, Map<String, String> overrides) {
        this.partnerId = partnerId;
        if (overrides != null) {
            this.overrides.putAll(overrides);
        }
    }

    public String getPartnerId() {
        return partnerId;
    }

    /** The base URL of the web API, ending in '/'. */
    public String getWebApiURL() {
        String url = System.getProperty(WEB_API_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = "http://127.0.0.1:" + System.getProperty("backend.port", "8080") + "/ingo/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The REST API under the web API, ending in '/'. */
    public String getRestURL() {
        return getWebApiURL() + "rest/";
    }

    /** The host app's text for a label name, or null when it gave none. */
    public String getOverrideString(String key) {
        return overrides.get(key);
    }

    public String getCheckDepositScreenTitle() {
        return overrides.get("SCREEN_TITLE_CHECK_DEPOSIT");
    }

    public String getCheckDepositButtonTitle() {
        return overrides.get("BUTTON_CHECK_DEPOSIT");
    }

    public String getDialogTitlePermissionDeniedCamera() {
        return textOr("DIALOG_TITLE_PERMISSION_DENIED_CAMERA", "Camera access needed");
    }

    public String getDialogMessagePermissionDeniedCamera() {
        return textOr("DIALOG_MESSAGE_PERMISSION_DENIED_CAMERA",
                "Allow camera access in Settings to take pictures of your check.");
    }

    public String getPermissionExplanationTitle() {
        return textOr("PERMISSION_EXPLANATION_TITLE", "Permission needed");
    }

    public String getPermissionExplanationCamera() {
        return textOr("PERMISSION_EXPLANATION_CAMERA", "The camera is used to take pictures of your check.");
    }

    public String getPermissionExplanationLocation() {
        return textOr("PERMISSION_EXPLANATION_LOCATION", "Your location is sent with each deposit.");
    }

    public boolean isIngoCameraRequired() {
        return ingoCameraRequired;
    }

    public void setIngoCameraRequired(boolean ingoCameraRequired) {
        this.ingoCameraRequired = ingoCameraRequired;
    }

    public boolean isCardCrudEnabled() {
        return cardCrudEnabled;
    }

    /** Whether the customer picks the card even when there is only one. */
    public boolean isCardSelectionEnabled() {
        return "true".equalsIgnoreCase(overrides.get("CARD_SELECTION_ENABLED"));
    }

    public boolean isRewardsEnabled() {
        return rewardsEnabled;
    }

    private String textOr(String key, String fallback) {
        String text = overrides.get(key);
        return text == null || text.isEmpty() ? fallback : text;
    }
}
