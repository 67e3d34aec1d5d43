/*
 * Stand-in for the support library's android.support.v4.app.ActivityCompat, which ARouter 1.5.2
 * calls to start an activity route. An Android build's jetifier rewrites that reference to
 * androidx.core.app.ActivityCompat; this class forwards the two calls ARouter makes to it.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityCompat {
    private ActivityCompat() {
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
