package com.renmenia.creditbuilderloan.ui

import androidx.navigation.NavController

/** The way into applying for a credit builder loan: the application's graph ([applyCreditDeepLink]) opens. */
object CBLEligibilityCheckerFragment {
    fun applyCredit(navController: NavController, applyCreditDeepLink: Int) {
        navController.navigate(applyCreditDeepLink)
    }
}
