package p2pdashboard

import com.aldania.core.features.p2p.P2PDashboardFragment

/** The account's restriction notice was closed: check cashing does not start, its spinner goes. */
class DebitCardCallback(private val fragment: P2PDashboardFragment) : Runnable {
    override fun run() {
        fragment.checkDepositManager.setIsMobileCheckCashingLoading(false)
    }
}
