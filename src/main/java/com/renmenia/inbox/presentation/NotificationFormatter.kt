/*
 * Maps inbox category codes to string resources, turns UTC timestamps into relative labels, and
 * builds the list of categories the account may filter by. The adapter uses getCategoryStringRes
 * for row text, and getCategoryMap uses it for titles. formatTimestamp creates its date formats on
 * each call and keeps no state. getCategoryMap puts category 0 first, then the feature-gated
 * categories ordered by localized title through StringOrderComparator.
 */
package com.renmenia.inbox.presentation

import android.content.Context
import com.renmenia.core.logger.GDLogger
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap

class NotificationFormatter(theme: ThemeModel) {

    /**
     * Codes 0 to 18 have their own string. Any other value falls back to the category 12 string.
     */
    fun getCategoryStringRes(category: Int): Int {
        return when (category) {
            0 -> R.string.inbox_category_0
            1 -> R.string.inbox_category_1
            2 -> R.string.inbox_category_2
            3 -> R.string.inbox_category_3
            4 -> R.string.inbox_category_4
            5 -> R.string.inbox_category_5
            6 -> R.string.inbox_category_6
            7 -> R.string.inbox_category_7
            8 -> R.string.inbox_category_8
            9 -> R.string.inbox_category_9
            10 -> R.string.inbox_category_10
            11 -> R.string.inbox_category_11
            12 -> R.string.inbox_category_12
            13 -> R.string.inbox_category_13
            14 -> R.string.inbox_category_14
            15 -> R.string.inbox_category_15
            16 -> R.string.inbox_category_16
            17 -> R.string.inbox_category_17
            18 -> R.string.inbox_category_18
            else -> R.string.inbox_category_12
        }
    }

    fun formatTimestamp(dateTime: String): String? {
        return try {
            // The input is parsed as UTC with a literal T and Z. Parsing reads only a matching
            // prefix, so trailing text is ignored. An empty string, which the adapter passes when
            // createDate is null, throws ParseException and yields null.
            val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = utcFormat.parse(dateTime) ?: Date()

            val todayCal = Calendar.getInstance()
            val targetCal = Calendar.getInstance().apply { time = Date(date.time) }
            // The calendars and timeFormat use the device's default zone, so the day comparison is
            // local. A match gives a label like "Today 3:07 PM".
            val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
            return when {
                todayCal.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR) && todayCal.get(
                    Calendar.DAY_OF_YEAR
                ) == targetCal.get(
                    Calendar.DAY_OF_YEAR
                ) -> {
                    "Today ${timeFormat.format(Date(date.time))}"
                }

                else -> {
                    // apply shifts todayCal itself back one day, which is fine because today's
                    // value is not read again. YEAR is compared as well because the first day of a
                    // year rolls back to the last day of the previous year.
                    val yesterdayCal = todayCal.apply { add(Calendar.DAY_OF_YEAR, -1) }
                    if (yesterdayCal.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR) && yesterdayCal.get(
                            Calendar.DAY_OF_YEAR
                        ) == targetCal.get(
                            Calendar.DAY_OF_YEAR
                        )
                    ) {
                        "Yesterday ${timeFormat.format(Date(date.time))}"
                    } else {
                        // Anything older than yesterday uses Locale.US, so weekday and month names
                        // are English whatever the device language. The label has the form "Tue
                        // Mar 5, <year> 2:07 PM".
                        val localFormat =
                            SimpleDateFormat("E MMM d, yyyy h:mm a", Locale.US)
                        localFormat.timeZone = TimeZone.getDefault()
                        localFormat.format(date.time)
                    }
                }
            }
        } catch (e: ParseException) {
            // Only ParseException is caught; it is logged and null is returned. Other exceptions
            // propagate to the caller.
            GDLogger.instance.error(e?.message)
            null
        }
    }

    fun getCategoryMap(
        context: Context,
        accountIdentifier : String,
        featureControl: FeatureControlRepository
    ): LinkedHashMap<String, Int> {

        // Category 0 always comes first; the remaining categories follow sorted by title.
        val categoryMap = LinkedHashMap<String, Int>()

        categoryMap[context.getString(getCategoryStringRes(0))] = 0

        // With no features visible, the result holds category 0 plus 16, 14, 12, 7, 6, 3 and 1,
        // which is 8 entries. Categories 4 and 8 are never added.
        val sortedMap = TreeMap<String, Int>(StringOrderComparator)

        sortedMap[context.getString(getCategoryStringRes(16))] = 16

        if(featureControl.isFeatureVisible(accountIdentifier, FeatureKey.Marketplace)) {
            sortedMap[context.getString(getCategoryStringRes(15))] = 15
        }

        sortedMap[context.getString(getCategoryStringRes(14))] = 14

        // The P2P category appears if either sending or receiving money is visible.
        if (
            featureControl.isFeatureVisible(accountIdentifier, FeatureKey.P2PSendMoney) || featureControl.isFeatureVisible(
                accountIdentifier,
                FeatureKey.P2PReceiveMoney
            )
        ) {
            sortedMap[context.getString(getCategoryStringRes(13))] = 13
        }

        sortedMap[context.getString(getCategoryStringRes(12))] = 12

        if (featureControl.isFeatureVisible(accountIdentifier, FeatureKey.MobileWalletExternal)) {
            sortedMap[context.getString(getCategoryStringRes(11))] = 11
        }

        if (featureControl.isFeatureVisible(accountIdentifier, FeatureKey.FundAccountVia_eCash)) {
            sortedMap[context.getString(getCategoryStringRes(10))] = 10
        }

        if (featureControl.isFeatureVisible(accountIdentifier, FeatureKey.DD_Info_Show)) {
            sortedMap[context.getString(getCategoryStringRes(9))] = 9
        }

        sortedMap[context.getString(getCategoryStringRes(7))] = 7

        if (featureControl.isFeatureVisible(accountIdentifier, FeatureKey.BillPay)) {
            sortedMap[context.getString(getCategoryStringRes(5))] = 5
        }

        sortedMap[context.getString(getCategoryStringRes(6))] = 6

        sortedMap[context.getString(getCategoryStringRes(3))] = 3

        if (featureControl.isFeatureVisible(
                accountIdentifier,
                FeatureKey.FundAccountViaExternalBankAccount
            )
        ) {
            sortedMap[context.getString(getCategoryStringRes(2))] = 2
        }

        sortedMap[context.getString(getCategoryStringRes(1))] = 1
        if (featureControl.isFeatureVisible(accountIdentifier, FeatureKey.Overdraft)) {
            sortedMap[context.getString(getCategoryStringRes(17))] = 17
        }

        if (featureControl.isFeatureVisible(accountIdentifier, FeatureKey.CreditBuilderLoan)) {
            sortedMap[context.getString(getCategoryStringRes(18))] = 18
        }

        // The sorted entries are appended after category 0 in comparator order. A title equal to
        // category 0's replaces its value but keeps the first position.
        categoryMap.putAll(sortedMap)
        return categoryMap
    }

    // Never reports equality, so entries with the same title are kept separately.
    object StringOrderComparator : (String, String) -> Int {

        /**
         * Ordering is plain case-sensitive String.compareTo, so uppercase titles sort before
         * lowercase ones. invoke("Bills", "Alerts") returns 1, and invoke("Alerts", "Alerts")
         * returns -1.
         */
        override fun invoke(s1: String, s2: String): Int {
            return if (s1.compareTo(s2) > 0) 1 else -1
        }
    }
}
