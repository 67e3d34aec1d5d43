package rewardswallet

import com.aldania.networkcorelib.connections.rewards.data.Egift

/** What the wallet's tab pages tell the wallet: their card counts and a card moved to the archive. */
interface RewardsWalletCallbacks {
    fun updateActiveCount(count: Int)
    fun updateArchiveCount(count: Int)
    fun addEgiftCard(eGift: Egift)
}
