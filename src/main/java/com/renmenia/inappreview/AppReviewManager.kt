/*
 * Decides when to ask the user for an in-app review, based on how often each feature has been
 * used. Counters and a "review already recorded" flag live in `SharedPrefsStore`, so they last
 * across launches. A per-feature `shown` flag lives only in this instance. `initialize` has to run
 * first: it sets `enabled` and, after a large enough version jump, clears the persisted flag and
 * counters. `incrementCount` marks a feature as used and bumps its counter, and
 * `isAppReviewRequired` checks the thresholds. `saveReviewStatus` records the version and sets the
 * flag that blocks later prompts until the next reset.
 */
package com.renmenia.inappreview

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.logger.GDLogger
import java.util.regex.Pattern

class AppReviewManager(
    private val sharedStorage: SharedPrefsStore
) {
    enum class AppReviewType {
        E_GIFT, VAULT, OVERDRAFT, E_CASH
    }

    /**
     * The `shown` flag starts false for every new manager, and only `incrementCount` sets it.
     */
    class ReviewTypeState(type: AppReviewType) {
        var shown = false
    }

    /**
     * Stays false until `initialize(true)`; while it is false, `isAppReviewRequired` returns false
     * and `incrementCount` does nothing.
     */
    private var enabled: Boolean = false
    private var eGiftState = ReviewTypeState(AppReviewType.E_GIFT)
    private var vaultState = ReviewTypeState(AppReviewType.VAULT)
    private var overdraftState = ReviewTypeState(AppReviewType.OVERDRAFT)
    private var eCashState = ReviewTypeState(AppReviewType.E_CASH)

    private val TAG = "InAppReview"
    private val SHARED_PREFS_KEY_SHOW = "app_review_is_show"
    private val SHARED_PREFS_KEY_PREVIOUS_VERSION = "app_review_app_version"
    private val SHARED_PREFS_KEY_E_GIFT_COUNT = "app_review_e_gift_purchase"
    private val SHARED_PREFS_KEY_VAULT_COUNT = "app_review_vault"
    private val SHARED_PREFS_KEY_OVERDRAFT_COUNT = "app_review_overdraft"
    private val SHARED_PREFS_KEY_E_CASH_COUNT = "app_review_e_cash"


    /**
     * Empty until `initialize` sets it, so calling `saveReviewStatus` earlier stores an empty
     * version, which `isResetRequired` treats as having no saved version.
     */
    private var currentVersion: String = ""
    class AppVersion(major: Int, minor: Int) {
        var major = major
        var minor = minor
    }

    /**
     * Returns null for an empty string; otherwise splits on literal dots, so "1.2.3" becomes ["1",
     * "2", "3"].
     */
    private fun splitVersion(version: String): Array<String>? {
        var array: Array<String>? = null
        if (version.isNotEmpty()) {
            val pattern: Pattern = Pattern.compile("\\.")
            array = pattern.split(version)
        }
        return array
    }

    /**
     * Uses only the first two parts and keeps 0 for any part that is missing or not numeric. For
     * example, "2.x.7" gives major 2 and minor 0, and null gives 0.0.
     */
    private fun parseVersion(components: Array<String>?): AppVersion {
        val appVersion = AppVersion(0, 0)
        components?.forEachIndexed { index, component ->
            when (index) {
                0 -> {
                    try {
                        appVersion.major = component.toInt()
                    } catch (e: NumberFormatException) {
                        GDLogger.debug("appVersion NumberFormatException")
                    }
                }

                1 -> {
                    try {
                        appVersion.minor = component.toInt()
                    } catch (e: NumberFormatException) {
                        GDLogger.debug("appVersion NumberFormatException")
                    }
                }
            }
        }

        return appVersion
    }

    fun saveReviewStatus() {
        GDLogger.debug(TAG, "saveAppReviewStatus $currentVersion")
        sharedStorage.write(SHARED_PREFS_KEY_PREVIOUS_VERSION, currentVersion)
        sharedStorage.write(SHARED_PREFS_KEY_SHOW, true)
    }

    /**
     * Reads the saved version with "" as the fallback when the stored value is absent or not a
     * String.
     */
    fun initialize(enabled: Boolean) {
        GDLogger.debug(TAG, "constructor version 1.0.0 ")
        currentVersion = "1.0.0"
        val savedVersion = sharedStorage.read(String::class, SHARED_PREFS_KEY_PREVIOUS_VERSION, "") as? String ?: ""
        // A reset clears the recorded flag and all four counters, so the review prompt can fire
        // again for this version.
        if (isResetRequired(savedVersion)) {
            GDLogger.debug(TAG, "reset()")
            sharedStorage.write(SHARED_PREFS_KEY_SHOW, false)
            sharedStorage.write(SHARED_PREFS_KEY_E_GIFT_COUNT, 0)
            sharedStorage.write(SHARED_PREFS_KEY_VAULT_COUNT, 0)
            sharedStorage.write(SHARED_PREFS_KEY_OVERDRAFT_COUNT, 0)
            sharedStorage.write(SHARED_PREFS_KEY_E_CASH_COUNT, 0)
        }
        this.enabled = enabled
    }

    // A reset is due when the major version grew or the minor version moved on by more than one
    private fun isResetRequired(savedVersion: String): Boolean {
        // Compared against "1.0.0": a saved "0.9" gives a major difference of 1, which means a
        // reset. A saved "1.0" or "2.5" gives no major increase and a minor difference of 0 or -5,
        // which means no reset.
        GDLogger.debug(
            TAG,
            "isAppReviewResetRequired currentVersion 1.0.0  savedVersion $savedVersion"
        )
        // An empty saved version, such as on a first run, never causes a reset.
        if (savedVersion.isNotEmpty()) {
            val appSavedVersion = parseVersion(splitVersion(savedVersion))
            val appCurrentVersion = parseVersion(splitVersion("1.0.0"))

            if (appCurrentVersion.major - appSavedVersion.major > 0) {
                return true
            } else {
                if (appCurrentVersion.minor - appSavedVersion.minor > 1) {
                    return true
                } else return false
            }
        } else {
            return false
        }
    }

    fun isAppReviewRequired(appReviewType: AppReviewType): Boolean {
        GDLogger.debug(TAG, "isAppReviewRequired appReviewType $appReviewType")
        if (!enabled) {
            return false
        }
        // Once `saveReviewStatus` has set this flag, every type returns false until a reset clears
        // it.
        if (sharedStorage.read(Boolean::class, SHARED_PREFS_KEY_SHOW, false) as? Boolean ?: false) {
            GDLogger.debug(TAG, "isAppReviewRequired false")
            return false
        }
        // The feature must have been incremented by this instance, and its stored count must reach
        // 1 (3 for E_CASH). For example, E_CASH counts of 1 and 2 return false, and a count of 3
        // returns true.
        val required = when (appReviewType) {
            AppReviewType.E_GIFT -> if (eGiftState.shown && (sharedStorage.read(
                    Int::class,
                    SHARED_PREFS_KEY_E_GIFT_COUNT,
                    0
                ) as? Int ?: 0) >= 1
            ) {
                GDLogger.debug(TAG, "isAppReviewRequired E_GIFT")
                true
            } else {
                false
            }

            AppReviewType.VAULT -> if (vaultState.shown && (sharedStorage.read(
                    Int::class,
                    SHARED_PREFS_KEY_VAULT_COUNT,
                    0
                ) as? Int ?: 0) >= 1
            ) {
                GDLogger.debug(TAG, "isAppReviewRequired VAULT")
                true
            } else {
                false
            }

            AppReviewType.OVERDRAFT -> if (overdraftState.shown && (sharedStorage.read(
                    Int::class,
                    SHARED_PREFS_KEY_OVERDRAFT_COUNT,
                    0
                ) as? Int ?: 0) >= 1
            ) {
                GDLogger.debug(TAG, "isAppReviewRequired OVERDRAFT")
                true
            } else {
                false
            }

            AppReviewType.E_CASH -> if (eCashState.shown && (sharedStorage.read(
                    Int::class,
                    SHARED_PREFS_KEY_E_CASH_COUNT,
                    0
                ) as? Int ?: 0) >= 3
            ) {
                GDLogger.debug(TAG, "isAppReviewRequired E_CASH")
                true
            } else {
                false
            }
        }

        if (!required) {
            GDLogger.debug(TAG, "isAppReviewRequired false")
        }
        return required
    }

    /**
     * For each type, the method sets the in-memory flag and then rewrites the persisted counter as
     * the stored value plus one, with 0 used when nothing is stored.
     */
    fun incrementCount(type: AppReviewType) {
        if (!enabled) {
            return
        }
        when (type) {
            AppReviewType.E_GIFT -> {
                eGiftState.shown = true
                val count = sharedStorage.read(Int::class, SHARED_PREFS_KEY_E_GIFT_COUNT, 0) as? Int ?: 0
                sharedStorage.write(SHARED_PREFS_KEY_E_GIFT_COUNT, count + 1)
            }

            AppReviewType.VAULT -> {
                vaultState.shown = true
                val count = sharedStorage.read(Int::class, SHARED_PREFS_KEY_VAULT_COUNT, 0) as? Int ?: 0
                sharedStorage.write(SHARED_PREFS_KEY_VAULT_COUNT, count + 1)
            }

            AppReviewType.OVERDRAFT -> {
                overdraftState.shown = true
                val count = sharedStorage.read(Int::class, SHARED_PREFS_KEY_OVERDRAFT_COUNT, 0) as? Int ?: 0
                sharedStorage.write(SHARED_PREFS_KEY_OVERDRAFT_COUNT, count + 1)
            }

            AppReviewType.E_CASH -> {
                eCashState.shown = true
                val count = sharedStorage.read(Int::class, SHARED_PREFS_KEY_E_CASH_COUNT, 0) as? Int ?: 0
                sharedStorage.write(SHARED_PREFS_KEY_E_CASH_COUNT, count + 1)
            }
        }
    }
}
