// Stand-in for play-services-recaptcha's entry point (com.google.android.gms:play-services-recaptcha is not served).
package com.google.android.gms.recaptcha;

import android.content.Context;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Context context) {
        return new RecaptchaClient(context);
    }
}
