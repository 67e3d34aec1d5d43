package com.aldania.core.features.rewards

import android.content.Context
import xf.AccountDataHolder

/** The signed-in customer's details as the rewards pages read them. */
class PrefsManager(private val context: Context) {
    /** The customer's first name as the profile last gave it. */
    val userFirstName: String get() = AccountDataHolder.firstName

    /** The customer's last name as the profile last gave it. */
    val userLastName: String get() = AccountDataHolder.lastName
}
