// Stand-in for play-services-recaptcha's action (not served).
package com.google.android.gms.recaptcha;

public final class RecaptchaAction {
    private final RecaptchaActionType action;

    public RecaptchaAction(RecaptchaActionType action) {
        this.action = action;
    }

    public RecaptchaActionType getAction() {
        return action;
    }
}
