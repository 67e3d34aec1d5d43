// Stand-in for play-services-recaptcha's handle (not served): the site key a client was opened with.
package com.google.android.gms.recaptcha;

public final class RecaptchaHandle {
    private final String siteKey;
    private final String clientPackageName;
    private boolean closed;

    RecaptchaHandle(String siteKey, String clientPackageName) {
        this.siteKey = siteKey;
        this.clientPackageName = clientPackageName;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }

    boolean isClosed() {
        return closed;
    }

    void close() {
        closed = true;
    }
}
