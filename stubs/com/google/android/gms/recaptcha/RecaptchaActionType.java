// Stand-in for play-services-recaptcha's action type (not served): a named action such as "login".
package com.google.android.gms.recaptcha;

public final class RecaptchaActionType {
    private final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
