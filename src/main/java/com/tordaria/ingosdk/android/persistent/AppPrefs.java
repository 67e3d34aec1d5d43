/*
 * Keeps the SDK's settings in a private SharedPreferences file whose name is a fixed prefix joined
 * to the app's package name, so each host app has its own file. setInstance creates the
 * process-wide instance that getInstance returns, and the static shortcuts and every caller of
 * getInstance need setInstance to have run first. Writes go through the set overloads, each of
 * which opens a fresh editor, commits synchronously and returns whether the write succeeded. Reads
 * delegate to the wrapped preferences, and typed helpers add defaults from string resources and
 * normalize or parse the stored text.
 */
package com.tordaria.ingosdk.android.persistent;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmenia.greendotmobilesdk.StringRes;

import java.util.Map;
import java.util.Set;

public class AppPrefs implements SharedPreferences {

    /**
     * Public keys can be read and written by other code through getString and set. The private
     * keys are reached only through the helpers in this class.
     */
    public static final String SCREEN_TITLE = "SCREEN_TITLE";
    public static final String A2IA_LICENSE = "A2IA_LICENSE";
    public static final String MIN_CHECK_AMOUNT_IN_MINUTES_MESSAGE = "MIN_CHECK_AMOUNT_IN_MINUTES_MESSAGE";
    public static final String MIN_CHECK_AMOUNT_IN_MINUTES_VALUE = "MIN_CHECK_AMOUNT_IN_MINUTES_VALUE";
    public static final String MIN_CHECK_AMOUNT_IN_DAYS_MESSAGE = "MIN_CHECK_AMOUNT_IN_DAYS_MESSAGE";
    public static final String MIN_CHECK_AMOUNT_IN_DAYS_VALUE = "MIN_CHECK_AMOUNT_IN_DAYS_VALUE";
    public static final String MIN_CHECK_AMOUNT_MESSAGE = "MIN_CHECK_AMOUNT_MESSAGE";
    public static final String IS_A2IA_AUTO_CAPTURE_ENABLED = "IS_A2IA_AUTO_CAPTURE_ENABLED";
    private static final String AUTO_CAPTURE_SETTING = "auto_capture";
    private static final String FLASH_SETTING = "flash_setting";
    private static final String SHOW_RATE_APP = "RATE_APP";
    private static final String HAS_SHOWN_ABOUT = "HAS_SHOWN_ABOUT";
    public static final String CANCEL_BEFORE_CHECK = "CANCEL_BEFORE_CHECK";
    public static final String CANCEL_ON_FRANKING = "CANCEL_ON_FRANKING";
    public static final String CANCEL_ON_FEES = "CANCEL_ON_FEES";
    public static final String CANCEL_ON_KYC = "CANCEL_ON_KYC";
    private static final String IS_MITEK_ENABLED = "IS_MITEK_ENABLED";
    private static final String DELAY_TIME_IN_DAYS = "DELAY_TIME_IN_DAYS";
    public static final String CLAIM_ALL_REWARDS_ENABLED = "CLAIM_ALL_REWARDS_ENABLED";

    private static final String HAS_BEEN_SHOWN_TIPS = "has_been_shown_tips";
    private static final String NUM_A2IA_FAIL_OVERS = "num_a2ia_fail_overs";

    /**
     * Joined to the package name with no separator. For example, package com.example.app gives the
     * file Chexar_InGo_Preferencescom.example.app.
     */
    private static final String SHARED_PREFERENCES_BASE_NAME = "Chexar_InGo_Preferences";

    private final SharedPreferences sharedPreferences;

    /**
     * Null until setInstance runs. Each later setInstance call replaces it with a new wrapper.
     */
    private static AppPrefs instance;

    private AppPrefs(final Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_BASE_NAME + context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The minimum is stored as text, with "0" as the default when absent. Long.valueOf throws
     * NumberFormatException if the stored text is not a whole number, such as "1.5".
     */
    public long getMinCHeckAmountInMinutes(){
        String minCheckAmountInMinutesStr = getString(MIN_CHECK_AMOUNT_IN_MINUTES_VALUE,"0");
        return Long.valueOf(minCheckAmountInMinutesStr);
    }

    /**
     * Same parsing as the minutes value: an absent key gives 0, and "3" gives 3.
     */
    public long getMinCheckAmountInDays(){
        String minCheckAmountInDaysStr = getString(MIN_CHECK_AMOUNT_IN_DAYS_VALUE,"0");
        return Long.valueOf(minCheckAmountInDaysStr);
    }

    /**
     * A null value removes the key, so a later getString returns the caller's default rather than
     * a stored null. commit writes synchronously and returns false if the write fails.
     */
    public boolean set(final String key, final String value) {
        boolean response;
        if (value == null) {
            response = edit().remove(key).commit();
        } else {
            response = edit().putString(key, value).commit();
        }
        return response;
    }

    /**
     * Each overload opens its own editor, so two set calls are two separate commits and do not
     * succeed or fail together.
     */
    public boolean set(final String key, final float value) {
        return edit().putFloat(key, value).commit();
    }

    public boolean set(final String key, final long value) {
        return edit().putLong(key, value).commit();
    }

    public boolean set(final String key, final int value) {
        return edit().putInt(key, value).commit();
    }

    public boolean set(final String key, final boolean value) {
        return edit().putBoolean(key, value).commit();
    }

    /**
     * Both camera settings default to 0 when never set. Calling before setInstance throws
     * NullPointerException, because getInstance then returns null.
     */
    public static int getAutoCaptureSetting() {
        AppPrefs appPrefs = getInstance();
        return appPrefs.getInt(AUTO_CAPTURE_SETTING, 0);
    }

    public static int getFlashSetting() {
    	AppPrefs appPrefs = getInstance();
        return appPrefs.getInt(FLASH_SETTING, 0);
    }

    public static AppPrefs getInstance() {
        return instance;
    }

    public static void setAutoCaptureSetting(final int enabled) {
        AppPrefs appPrefs = getInstance();
        appPrefs.set(AUTO_CAPTURE_SETTING, enabled);
    }

    public static void setFlashSetting(final int flashSetting) {
    	AppPrefs appPrefs = getInstance();
        appPrefs.set(FLASH_SETTING, flashSetting);
    }

    /**
     * Builds a new wrapper around the context's preferences. The same named file is reopened, so
     * stored values survive a repeated call.
     */
    public static void setInstance(final Context context) {
        instance = new AppPrefs(context);
    }
    
    /**
     * Removes every key in this file, including the private settings and the flags behind
     * hasRatedApp and hasShownAbout.
     */
    public boolean clearAll() {
    	return edit().clear().commit();
    }

    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    @Override
    public Editor edit() {
        return sharedPreferences.edit();
    }

    @Override
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    @Override
    public boolean getBoolean(final String key, final boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public String getClaimAllRewardsEnabled(final Context context) {
        // Normalizes the stored text: lowercasing and stripping double quotes turns "\"TRUE\""
        // into "true". The resource default goes through the same normalization.
        return getString(AppPrefs.CLAIM_ALL_REWARDS_ENABLED, context.getString(StringRes.CLAIM_ALL_REWARDS_ENABLED_DEFAULT)).toLowerCase().replace("\"","");
    }

    public String getDelayTimeInDays(final Context context) {
        // Returned as stored text with no parsing; the default comes from a string resource.
        return getString(AppPrefs.DELAY_TIME_IN_DAYS, context.getString(StringRes.DELAY_TIME_IN_DAYS_DEFAULT));
    }

    @Override
    public float getFloat(final String key, final float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    @Override
    public int getInt(final String key, final int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public String getIsMitekEnabled(final Context context) {
        // Same normalization as getClaimAllRewardsEnabled, so quoted or upper-case stored values
        // compare as plain lower-case text.
        return getString(IS_MITEK_ENABLED, context.getString(StringRes.IS_MITEK_ENABLED_DEFAULT)).toLowerCase().replace("\"","");
    }

    @Override
    public long getLong(final String key, final long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public String getMinCheckAmountInDaysMessage(final Context context) {
        return getString(AppPrefs.MIN_CHECK_AMOUNT_IN_DAYS_MESSAGE, context.getString(StringRes.MIN_CHECK_AMOUNT_IN_DAYS_MESSAGE_DEFAULT));
    }

    public String getMinCheckAmountInMinutesMessage(final Context context) {
        return getString(AppPrefs.MIN_CHECK_AMOUNT_IN_MINUTES_MESSAGE, context.getString(StringRes.MIN_CHECK_AMOUNT_IN_MINUTES_MESSAGE_DEFAULT));
    }

    public String getMinCheckAmountMessage(final Context context) {
        return getString(AppPrefs.MIN_CHECK_AMOUNT_MESSAGE, context.getString(StringRes.MIN_CHECK_AMOUNT_MESSAGE_DEFAULT));
    }

    public String getScreenTitle(final Context context) {
        // No resource default is applied, so this returns null when no title has been stored.
        return getString(AppPrefs.SCREEN_TITLE, null);
    }

    @Override
    public String getString(final String key, final String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(final String key, final Set<String> defValues) {
        return null;
    }

    /**
     * Stored under the RATE_APP key, and false until setHasRatedApp(true) has been committed.
     */
    public boolean hasRatedApp() {
        return getBoolean(SHOW_RATE_APP, false);
    }

    public boolean hasShownAbout() {
        return getBoolean(HAS_SHOWN_ABOUT, false);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        // Listeners are registered on the wrapped preferences, so they also fire for writes made
        // through set and clearAll.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void setHasRatedApp(final boolean hasRatedApp) {
        set(SHOW_RATE_APP, hasRatedApp);
    }

    public void setHasShownAbout(final boolean hasShownAbout) {
        set(HAS_SHOWN_ABOUT, hasShownAbout);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
