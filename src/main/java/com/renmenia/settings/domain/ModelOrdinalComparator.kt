/*
 * Orders notification settings ascending by the ordinal of their notificationType, for sorting the
 * merged default list.
 */
package com.renmenia.settings.domain

import com.renmenia.settings.domain.model.NotificationSetting

class ModelOrdinalComparator : Comparator<NotificationSetting> {
    override fun compare(first: NotificationSetting, second: NotificationSetting) = compareValues(first.notificationType.ordinal, second.notificationType.ordinal)
}
