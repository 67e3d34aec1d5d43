/*
 * Enum of flow labels: each constant holds a fixed string, returned by getEventType, that can
 * differ from its name; for example, RECOVERY_USERNAME gives "RecoverUserName".
 */
package com.renmenia.core.recaptcha;

import org.jetbrains.annotations.NotNull;

public enum RecaptchaEventType {
    LOGIN("Login"),
    BIOMETRIC_LOGIN("BiometricLogin"),
    RECOVERY_USERNAME("RecoverUserName"),
    RECOVERY_RESET_PASSWORD("ResetPassword"),
    HIGH_HURDLE("HighHurdle"),
    RETAIL("Retail");
    @NotNull
    private final String eventType;

    RecaptchaEventType(String eventType) {
        this.eventType = eventType;
    }

    @NotNull
    public final String getEventType() {
        return this.eventType;
    }

}
