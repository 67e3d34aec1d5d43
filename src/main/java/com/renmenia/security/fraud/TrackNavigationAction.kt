/*
 * Sends the constructor's page name to the Forter SDK as a PRODUCT navigation when invoked.
 */
package com.renmenia.security.fraud

import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.models.NavigationType

class TrackNavigationAction(private val pageName: String) : () -> Unit {
    override operator fun invoke() {
        ForterSDK.getInstance().trackNavigation(NavigationType.PRODUCT, pageName)
    }
}
