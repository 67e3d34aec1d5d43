// Stand-in for play-services-recaptcha's client (not served): a handle per site key, and for each
// action a token that names the site key, the action and a fresh nonce. No call leaves this machine.
package com.google.android.gms.recaptcha;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class RecaptchaClient {
    private final Context context;

    RecaptchaClient(Context context) {
        this.context = context;
    }

    /** Fails for a blank site key, as the service does for an unknown one. */
    public Task<RecaptchaHandle> init(String siteKey) {
        if (siteKey == null || siteKey.trim().isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Invalid site key"));
        }
        return Tasks.forResult(new RecaptchaHandle(siteKey, context.getPackageName()));
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        if (handle == null || handle.isClosed()) {
            return Tasks.forException(new IllegalStateException("Recaptcha handle is closed"));
        }
        String payload = handle.getSiteKey() + ":" + action.getAction().getName() + ":" + UUID.randomUUID();
        String token = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP | Base64.URL_SAFE);
        return Tasks.forResult(new RecaptchaResultData(token));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        boolean wasOpen = handle != null && !handle.isClosed();
        if (handle != null) handle.close();
        return Tasks.forResult(wasOpen);
    }
}
