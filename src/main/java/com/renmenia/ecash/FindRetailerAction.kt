/*
 * Passes the retailer name from the bar code screen to openRetailerInMaps.
 */
package com.renmenia.ecash

import com.renmenia.ecash.utils.openRetailerInMaps

object FindRetailerAction : (String) -> Unit {
    override fun invoke(retailerName: String) {
        openRetailerInMaps(retailerName)
    }
}
