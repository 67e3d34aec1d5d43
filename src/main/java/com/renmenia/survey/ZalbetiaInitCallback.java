/*
 * Receives the outcome of ZalbetiaDigital SDK initialization and records it in the shared
 * SurveyTracker.initState: 2 on success and 3 on error. Both outcomes are logged.
 */
package com.renmenia.survey;

import com.renmenia.core.logger.GDLogger;
import com.zalbetia.digital.mobilesdk.MDExternalError;
import com.zalbetia.digital.mobilesdk.MDResultCallback;
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital;

public final class ZalbetiaInitCallback implements MDResultCallback {

    public ZalbetiaInitCallback() {
        super();
    }

    @Override
    public final void onSuccess() {
        SurveyTracker.initState.set(2);
        // The custom parameter is set only after the state is marked successful, so it is never
        // set on the error path.
        ZalbetiaDigital.setCustomParameter("Production", Boolean.TRUE);
        GDLogger.INSTANCE.info("ZalbetiaDigital SDK was initialized successfully");
    }

    @Override
    public final void onError(MDExternalError error) {
        SurveyTracker.initState.set(3);
        GDLogger logger = GDLogger.INSTANCE;
        String message;
        // A null error, or an error with a null message, logs the prefix with an empty suffix.
        if (error != null) {
            message = error.getMessage();
        } else {
            message = null;
        }
        logger.error("Failed to initialize ZalbetiaDigital SDK : " + (message == null ? "" : message));
    }
}
