/*
 * Checks that TransferDetailModel drops the "Transfer to" or "Transfer from" prefix from
 * displayName for ACHOUT, for achPull only while AccountDataHolder.achPullEnabled is true, and not
 * for p2p.
 */
package com.aldania.baseuilib.commoncomponent.transaction

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import xf.AccountDataHolder

class TransferDetailModelTest {
    @After
    fun clear() {
        // Resets the shared flag so that later tests start with ACH pulls off.
        AccountDataHolder.achPullEnabled = false
    }

    @Test
    fun achTransfersShowTheAccountWithoutTheTransferPrefixPullsOnlyWhenEnabled() {
        assertEquals("Savings", TransferDetailModel(displayName = "Transfer to Savings", transferMethod = "ACHOUT").displayName)
        assertEquals("Transfer from My Bank", TransferDetailModel(displayName = "Transfer from My Bank", transferMethod = "achPull").displayName)
        AccountDataHolder.achPullEnabled = true
        assertEquals("My Bank", TransferDetailModel(displayName = "Transfer from My Bank", transferMethod = "achPull").displayName)
        assertEquals("Transfer to Savings", TransferDetailModel(displayName = "Transfer to Savings", transferMethod = "p2p").displayName)
    }
}
