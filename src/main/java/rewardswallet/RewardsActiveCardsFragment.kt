/*
 * Loads the wallet's active or archived gift cards, as set by newInstance, and stacks one
 * hand-built card view per card in rlCards. egiftItems and cardLayouts grow and shrink together,
 * so a card sits at the same position in both lists. Archiving removes the card at that position
 * from both lists and from the container, lays the stack out again and hands the card to the
 * parent through RewardsWalletCallbacks. The parent also gets the card count once loading ends.
 */
package rewardswallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.features.rewards.event.RewardsWalletArchiveCardEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.rewards.RewardsConnection
import com.aldania.networkcorelib.connections.rewards.data.Egift
import databinding.FragmentRewardsWalletActiveBinding
import kotlinx.coroutines.launch

/** A rewards wallet tab: the customer's active (or archived) gift cards, stacked; an active card can be archived. */
class RewardsActiveCardsFragment : BaseFragment() {
    lateinit var fragmentRewardsWalletActiveBinding: FragmentRewardsWalletActiveBinding
    val egiftItems = ArrayList<EgiftItem>()
    val cardLayouts = ArrayList<LinearLayout>()
    /**
     * Read from the arguments on each use; newInstance is what puts them there.
     */
    private val archive get() = requireArguments().getBoolean(ARCHIVE)
    /**
     * Null when the parent fragment does not implement RewardsWalletCallbacks; every report to it
     * is then skipped.
     */
    private val callbacks get() = parentFragment as? RewardsWalletCallbacks

    class EgiftItem(val index: Int, val egift: Egift)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentRewardsWalletActiveBinding = FragmentRewardsWalletActiveBinding.inflate(inflater, container, false)
        /**
         * The lists outlive a destroyed view, so they are emptied here to keep them matched to the
         * new container's children.
         */
        egiftItems.clear()
        cardLayouts.clear()
        return fragmentRewardsWalletActiveBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val response = RewardsConnection().getRewardsWallet(archive)
            if (!response.isResponseSuccessful) {
                showGenericError()
                return@launch
            }
            // Each card's index is the list size before adding, so indices run 0, 1, 2 and on; the
            // first card gets no offset and each later one gets -14 dp.
            response.giftcards.orEmpty().forEach { egift ->
                val item = EgiftItem(egiftItems.size, egift)
                egiftItems.add(item)
                val layout = createCardLayout(item.index, if (item.index == 0) 0 else -14, item)
                cardLayouts.add(layout)
                fragmentRewardsWalletActiveBinding.rlCards.addView(layout)
            }
            if (archive) callbacks?.updateArchiveCount(egiftItems.size) else callbacks?.updateActiveCount(egiftItems.size)
        }
    }

    /** One card of the stack: brand and balance, [offset] dp over the card above; active cards carry an archive button. */
    fun createCardLayout(index: Int, offset: Int, item: EgiftItem): LinearLayout {
        val context = requireContext()
        val card = LinearLayout(context)
        card.orientation = LinearLayout.VERTICAL
        card.tag = index
        card.setBackgroundResource(android.R.drawable.dialog_holo_light_frame)
        // The dp offset becomes pixels through the density and is truncated toward zero: -14 at
        // density 2.625 is -36.75, giving a top margin of -36 px.
        card.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { topMargin = (offset * resources.displayMetrics.density).toInt() }
        card.addView(TextView(context).apply { text = item.egift.brandname })
        card.addView(TextView(context).apply { text = item.egift.balance })
        if (!archive) {
            card.addView(Button(context).apply {
                setText(R.string.gd_sdk_egift_rewards_wallet_archive_card)
                setOnClickListener { archiveCard(item) }
            })
        }
        return card
    }

    /** Lays the stack out again: the first card at the top, each later one over the card above. */
    fun refreshCards() {
        // Needed after a removal: whichever card is now first must lose its negative margin, and
        // every later card keeps the -14 dp overlap.
        cardLayouts.forEachIndexed { position, layout ->
            (layout.layoutParams as LinearLayout.LayoutParams).topMargin =
                if (position == 0) 0 else (-14 * resources.displayMetrics.density).toInt()
            layout.requestLayout()
        }
    }

    private fun archiveCard(item: EgiftItem) {
        // A card without an identifier cannot be archived, so the tap does nothing and no loading
        // is shown.
        val cardId = item.egift.egiftid ?: return
        showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            val response = RewardsConnection().archiveCard(cardId)
            hideLoading()
            val event = RewardsWalletArchiveCardEvent()
            if (!response.isResponseSuccessful) {
                event.report(ReportResult.FAILED)
                showGenericError()
                return@launch
            }
            event.report(ReportResult.SUCCESS)
            // The lookup uses the item object itself; its position here is also the position of
            // its layout in cardLayouts, because both lists change in step.
            val position = egiftItems.indexOf(item)
            egiftItems.removeAt(position)
            fragmentRewardsWalletActiveBinding.rlCards.removeView(cardLayouts.removeAt(position))
            refreshCards()
            callbacks?.addEgiftCard(item.egift)
        }
    }

    companion object {
        private const val ARCHIVE = "archive"

        fun newInstance(archive: Boolean) = RewardsActiveCardsFragment().apply { arguments = bundleOf(ARCHIVE to archive) }
    }
}
