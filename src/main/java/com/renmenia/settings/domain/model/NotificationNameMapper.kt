/*
 * Acts as a function from NotificationChannel to String, resolving the channel's nameRes resource
 * through the given Context.
 */
package com.renmenia.settings.domain.model

import android.content.Context

class NotificationNameMapper(
    private val context: Context
) : (NotificationChannel) -> String {
    override fun invoke(channel: NotificationChannel): String {
        return context.getString(channel.nameRes)
    }

}
