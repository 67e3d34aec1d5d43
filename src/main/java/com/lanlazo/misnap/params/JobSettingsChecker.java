/*
 * Reports the job settings as missing when the intent, its extras or the JobSettings string extra
 * is null, or when that string is empty.
 */
package com.lanlazo.misnap.params;

import android.content.Intent;

public final class JobSettingsChecker {

    public static boolean isJobSettingsMissing(Intent miSnapIntent) {
        return miSnapIntent == null
                || miSnapIntent.getExtras() == null
                || miSnapIntent.getStringExtra("misnap.lanlazo.com.JobSettings") == null
                || miSnapIntent.getStringExtra("misnap.lanlazo.com.JobSettings").isEmpty();
    }
}
