/*
 * A LinearLayout wallet card that inflates a front and a back face with data binding, themes both
 * from a Koin-injected ThemeModel and passes taps to a WalletViewCallback. The listener,
 * setViewTag and the bind methods are all set from outside after construction, and onCardTap later
 * reads that tag back as the item position. flipCard starts a flip animator and swaps which face
 * is visible after 500 ms. expandCard and collapseCard animate the height of the front's bottom
 * section over 500 ms. Balance taps are turned into numeric codes for the listener.
 */
package com.renmenia.egift.customView.walletView

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.ComponentCallbacks
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.renmenia.commonapi.domain.model.rewards.Egift
import com.renmenia.commonui.ext.findActivity
import com.renmenia.core.extentions.cleanAmount as normalizeAmount
import com.renmenia.egift.customView.animation.CardFlipAnimator
import com.renmenia.egift.databinding.ThemeSelectorBinding
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal

class WalletCardView(
    context : Context ,
    attrs : AttributeSet?
) : LinearLayout(context , attrs) , KoinComponent {
    
    private var flipAnimator : AnimatorSet? = null
    /**
     * Resolved lazily on first access, which happens in init, so the lookup goes through the
     * getKoin override below.
     */
    private val theme: ThemeModel by inject()
    

    /**
     * Each bind method replaces any earlier click listener on its target, and the ones that take
     * an item capture that item, so they must be called again when the card shows another item.
     */
    fun bindFlipListener() =
        binding.walletItemFront.root.setOnClickListener { onCardTap(it) }

    fun bindBalanceListener(item: RewardWalletDisplayItem) =
        binding.walletItemFront.balanceButton.setOnClickListener { onBalanceRowClick(item, it) }

    fun bindFlipButton() =
        binding.walletItemFront.flipArea.setOnClickListener { onFlipAreaClick(it) }

    fun bindRemoveListener(item: RewardWalletDisplayItem) =
        binding.walletItemFront.removeButton.setOnClickListener { onRemoveClick(item, it) }

    fun bindBottomListener() =
        binding.walletItemFront.clBottom.setOnClickListener { onBottomClick(it) }

    fun bindBackListener() =
        binding.walletItemBack.backButton.setOnClickListener { onBackClick(it) }

    fun bindDetailsListener(item: RewardWalletDisplayItem) =
        binding.walletItemBack.detailsButton.setOnClickListener { onDetailsClick(item, it) }

    fun bindCheckListener(item: RewardWalletDisplayItem) =
        binding.walletItemBack.checkBalanceButton.setOnClickListener { onCheckBalanceClick(item, it) }

    fun bindSelectListener(item: RewardWalletDisplayItem) =
        binding.walletItemBack.selectButton.setOnClickListener { onSelectClick(item, it) }

    fun bindUseListener(item: RewardWalletDisplayItem) =
        binding.walletItemBack.useButton.setOnClickListener { onUseClick(item, it) }

    /**
     * While this is null, taps still flip the card and toggle local visibility, but nothing is
     * reported.
     */
    var listener : WalletViewCallback? = null

    /**
     * Inflated and attached to this layout while the view is being constructed, before init gives
     * the theme to both faces.
     */
    var binding : ThemeSelectorBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.gd_sdk_egift_rewards_item_rewards_wallet_cardview,
        this,
        true
    )

    init {
        binding.setThemeModel(theme)
        binding.walletItemFront.setTheme(theme)
        binding.walletItemBack.setItem(theme)
    }

    /**
     * Uses the Koin instance of the activity found from this view's context when that activity
     * implements ComponentCallbacks, and otherwise falls back to the default KoinComponent lookup.
     */
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super<KoinComponent>.getKoin()

    /**
     * setViewTag
     * @param viewTag
     * stores the item position as this view's tag
     */
    fun setViewTag(viewTag: Int) {
        setTag(R.id.view_tag, viewTag)
    }

    /** Flip animation and visibility toggle */
    fun flipCard() {
        // The direction is fixed from the current face: back showing gives -1 and front showing
        // gives 1. isShown is false if this view or any ancestor is hidden or detached.
        val dir = if (binding.walletItemBack.root.isShown) -1 else 1
        // A tap while the previous flip set is still running is ignored and posts no extra face
        // swap.
        if (flipAnimator?.isRunning == true) return
        flipAnimator = CardFlipAnimator.createFlipAnimation(binding.walletItemCard, dir)

        // Toggle visibility after small delay to sync flip
        binding.walletItemCard.postDelayed({
            toggleFaceVisibility()
        }, 500)
    }

    /** Applies a top margin offset to the card */
    fun applyCardOffset( cardView: WalletCardView, offsetDp: Int) {
        // Only zero versus non-zero matters here. 0 gives no offset, and any other value gives -16
        // dp, for example -32 px at density 2, as a negative top margin.
        val offsetPx =   if (offsetDp == 0) 0f else -16f
        // Assumes the parent provides LinearLayout LayoutParams. When there are no params yet, the
        // margins and elevation are skipped but a layout is still requested.
        val params = cardView.layoutParams as LayoutParams?

        params?.setMargins(
            params.leftMargin,
            (offsetPx * context.resources.displayMetrics.density).toInt(),
            params.rightMargin,
            params.bottomMargin
        )


        params?.let {
            cardView.elevation = 10f
            cardView.layoutParams = it
        }
        cardView.requestLayout()
    }

    /** Animates the card bottom section down to its compact height */
    private  fun expandCard(cardView: WalletCardView, item: RewardWalletDisplayItem) {
        // The back face is flipped away first so the card returns to its front, where the bottom
        // section lives.
        if (cardView.binding.walletItemBack.root.visibility == VISIBLE) flipCard()

        // Small items shrink fully to 0, while others keep a 16 dp strip, for example 48 px at
        // density 3.
        val targetHeightPx = if (item.isSmall) 0 else (16 * context.resources.displayMetrics.density).toInt()

        val animator = ValueAnimator.ofInt(cardView.binding.walletItemFront.clBottom.height, targetHeightPx).apply {
            addUpdateListener { anim ->
                val currHeight = anim.animatedValue as Int
                cardView.binding.walletItemFront.clBottom.layoutParams = cardView.binding.walletItemFront.clBottom.layoutParams.apply {
                    height = currHeight
                }
                // The balance, remove and flip controls are hidden only once the animated value
                // equals the target, so they stay visible while the section shrinks.
                if (currHeight == targetHeightPx) {
                    cardView.binding.walletItemFront.balanceContainer.visibility = View.GONE
                    cardView.binding.walletItemFront.removeButton.visibility = View.GONE
                    cardView.binding.walletItemFront.flipArea.visibility = View.GONE
                }
            }
        }

        // Taps on the front face are blocked while the height animates and allowed again when it
        // ends.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                cardView.binding.walletItemFront.root.isClickable = false
            }

            override fun onAnimationEnd(animation: Animator) {
                cardView.binding.walletItemFront.root.isClickable = true
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.duration = 500
        animator.start()
    }

    fun reveal(cardView: WalletCardView, isFlip: Boolean) {
        cardView.binding.walletItemFront.clBottom.setPadding(0 ,   0  , 0 , 0)

        cardView.binding.walletItemFront.clBottom.visibility = View.VISIBLE
        cardView.binding.walletItemFront.balanceContainer.visibility = View.VISIBLE

        // This is an exact, case-sensitive match on the listener's title, so a null listener also
        // hides the remove button.
        if (listener?.getTitle() == "ACTIVE")  cardView.binding.walletItemFront.removeButton.visibility = View.VISIBLE
        else  cardView.binding.walletItemFront.removeButton.visibility = View.GONE

        if (isFlip) {
            cardView.binding.walletItemFront.flipArea.visibility = View.VISIBLE
            // Measure the view dynamically
            cardView.binding.walletItemFront.clBottom.measure(0, 0)
            val endHeight = cardView.binding.walletItemFront.clBottom.measuredHeight
            collapseCard(cardView, endHeight)
        }
    }


    /** Animates the card bottom section open to the given height */
    private  fun collapseCard(cardView: WalletCardView, endHeight :Int) {
        // Grows the bottom section from 0 to endHeight, with front-face taps blocked for the
        // duration.
        val animator = ValueAnimator.ofInt(0  ,endHeight).apply {
            addUpdateListener { anim ->
                val currHeight = anim.animatedValue as Int
                cardView.binding.walletItemFront.clBottom.layoutParams = cardView.binding.walletItemFront.clBottom.layoutParams.apply {
                    height = currHeight
                }            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                cardView.binding.walletItemFront.root.isClickable = false
            }

            override fun onAnimationEnd(animation: Animator) {
                cardView.binding.walletItemFront.root.isClickable = true
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.duration = 500
        animator.start()
    }


    /** Reset card back to concealed/small state */
    fun expandAfterReset(cardView: WalletCardView, item: RewardWalletDisplayItem) {
        item.flipped = false
        expandCard(cardView, item)
    }

    /** Toggle back/front visibility */
    private  fun toggleFaceVisibility() {
        // Afterwards exactly one face is visible: whichever was shown is hidden and the other is
        // made visible.
        val backShown = binding.walletItemBack.root.isShown
        binding.walletItemBack.root.visibility = if (backShown) GONE else VISIBLE
        binding.walletItemFront.root.visibility = if (backShown) VISIBLE else GONE
    }

    fun updateBalanceChecks(cardView: WalletCardView, item: RewardWalletDisplayItem) {
        val remaining = item.egift.remainingBalanceChecks()
        // A negative count switches to the unavailable colour and hides the count text. A count of
        // 0 or more, for example 0, keeps the available colour and shows "0".
        val color = if (remaining >= 0) theme.getAvailableLabel() else theme.getUnavailableLabel()

        ThemeBindingAdapters.bindColorFilter(cardView.binding.walletItemFront.balanceButton, color)
        cardView.binding.walletItemFront.balanceChecksText.visibility = if (remaining >= 0) VISIBLE else GONE
        cardView.binding.walletItemFront.balanceChecksText.text = remaining.toString()
    }

    /**---- Click Handlers ----**/

    private fun onCardTap(view: View) {
        listener?.let { cb ->
            if (cb.isSelectable(getTag(R.id.view_tag) as Int, this@WalletCardView)) {
                // updateItem runs only when the listener reports that swiping is not allowed, and
                // removeItem follows in both cases.
                if (!cb.canSwipe(getTag(R.id.view_tag) as Int, this@WalletCardView)) {
                    cb.updateItem(getTag(R.id.view_tag) as Int, this@WalletCardView)
                }
                listener?.removeItem(getTag(R.id.view_tag) as Int , this@WalletCardView)
            }
        }
    }

    // Reports a balance-check status code to the listener
    private fun  onBalanceRowClick(item: RewardWalletDisplayItem, view: View) {
        // Negative remaining checks give 17 and zero gives 18. Any positive count falls through to
        // the balance tests below.
        if (item.egift.remainingBalanceChecks() < 0) listener?.bindSection(item, 17)
        else if (item.egift.remainingBalanceChecks() == 0) listener?.bindSection(item, 18)
        else {
            // A null check count is treated as -1 and skips this branch. For example, a count of 1
            // with a balance that parses to 5 reports 19.
            if ((item.egift.numberoftimesbalancechecked ?: -1) >= 0) {
                val bal = item.egift.balance
                val amount =
                    if (!bal.isNullOrEmpty() && bal.normalizeAmount().isNotEmpty()) BigDecimal(bal.normalizeAmount())
                    else BigDecimal(0.0)

                if (amount.signum() != 0) {
                    listener?.bindSection(item, 19)
                    return
                }
            }

            // Reached when the check count is missing or negative, or when the balance is zero. A
            // null, empty or zero balance gives 20, and any other balance gives 21.
            val bal = item.egift.balance
            val amount =
                if (!bal.isNullOrEmpty() && bal.normalizeAmount().isNotEmpty()) BigDecimal(bal.normalizeAmount())
                else BigDecimal(0.0)

            if (amount.signum() == 0) {
                listener?.bindSection(item, 20)
            } else {
                listener?.bindSection(item, 21)
            }
        }
    }

    private fun onBottomClick(view: View) {
        listener?.clearItems()
        flipCard()
    }

    private fun onFlipAreaClick(view: View) = flipCard()

    private fun onBackClick(view: View)=  flipCard()

    private fun onDetailsClick(item: RewardWalletDisplayItem, view: View) {
        binding.walletItemBack.cardFront.visibility = VISIBLE
        listener?.expandSection(item)
        // The front image stays visible for 1 s after the listener is told, then becomes INVISIBLE
        // so it keeps its layout space.
        Handler(Looper.getMainLooper()).postDelayed({ hideCardFront() }, 1000)
    }

    private fun hideCardFront() {
        binding.walletItemBack.cardFront.visibility = INVISIBLE
    }

    private fun onCheckBalanceClick(item: RewardWalletDisplayItem, view: View) {
        binding.walletItemBack.balanceSpinner.visibility = VISIBLE
        listener?.onSectionHidden(item)
        // The spinner hides after 1 s on the main looper whatever the listener does, and
        // hideBalanceSpinner is public so it can also be hidden sooner.
        Handler(Looper.getMainLooper()).postDelayed({ hideBalanceSpinner() }, 1000)
    }

    fun hideBalanceSpinner() {
        binding.walletItemBack.balanceSpinner.visibility = INVISIBLE
    }

    /**
     * The select and use buttons both report through onSectionTapped, so the listener gets the
     * same callback for either.
     */
    private fun onSelectClick(item: RewardWalletDisplayItem, view: View) =  listener?.onSectionTapped(item)

    private fun onUseClick(item: RewardWalletDisplayItem, view: View) =  listener?.onSectionTapped(item)

    private fun onRemoveClick(item: RewardWalletDisplayItem , view: View) =   listener?.onSectionShown(item)


    /**
     * Mutable state for each card: isSmall picks the shrink target in expandCard, and flipped is
     * cleared by expandAfterReset.
     */
    class RewardWalletDisplayItem(position: Int, Item: Egift) {
        var position: Int = position

        var flipped: Boolean = false

        var egift: Egift = Item

        var isSmall: Boolean = false
    }

}
