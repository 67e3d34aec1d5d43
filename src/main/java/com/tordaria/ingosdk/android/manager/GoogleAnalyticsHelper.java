/*
 * Lists the analytics events the SDK reports; each call passes the Context or Activity where the
 * event happened.
 */
package com.tordaria.ingosdk.android.manager;

import android.app.Activity;
import android.content.Context;

/** Analytics the SDK reports to; the host app supplies the implementation. */
public interface GoogleAnalyticsHelper {
    void promoSuccess(Context context);

    void promoFailure(Context context);

    void attemptedPromo(Context context);

    void positiveExperience(Context context);

    void negativeExperience(Context context);

    void declinedTermsAndConditions(Context context);

    void declinedPrivacyPolicy(Context context);

    void retakeCheckImage(Context context);

    void feeTypeSwitched(Context context);

    /**
     * Start and stop tracking take the Activity itself rather than a plain Context, so an
     * implementation can tell screens apart.
     */
    void trackActivityStart(Activity activity);

    void trackActivityStop(Activity activity);
}
