/*
 * Starts GDSdkActivity from the host's context, passing the given URI as intent data and the
 * extras bundle under KEY_INTENT_EXTRAS.
 */
package com.renmenia.greendotmobilesdk.publicAccess

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import com.google.android.gms.common.annotation.KeepName
import com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity

@KeepName
class GDClientSession(state: SessionStage = SessionStage.UNKNOWN) {
    @Keep
    fun startSession(context: Context, data: Uri?, extra: Bundle?) {
        val intent = Intent(context, GDSdkActivity()::class.java).apply {
            this.data = data
            putExtra("KEY_INTENT_EXTRAS", extra)
            // With a GDSdkActivity already in the task, the activities above it close and it
            // receives this intent rather than a new instance starting.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        context.startActivity(intent)
    }

}
