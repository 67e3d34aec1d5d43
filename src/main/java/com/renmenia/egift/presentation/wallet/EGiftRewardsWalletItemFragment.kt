/*
 * Shows one tab of the eGift rewards wallet as a stack of overlapping card views, built from eGift
 * data that the view model supplies. newInstance stores the tab type in the arguments.
 * onViewCreated reads it back, builds the hint text, starts a wallet fetch and registers observers
 * that receive this fragment. renderCards sorts the gifts and rebuilds two lists together,
 * displayItems and cardViews, where index i in each refers to the same card. Callbacks from the
 * cards, through WalletViewCallback, use those shared indexes and each item's flipped flag to show
 * modals, copy values, navigate and re-stack the cards.
 */
package com.renmenia.egift.presentation.wallet

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.renmenia.commonapi.domain.model.rewards.Egift
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.ext.copyTextToClipboard
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.EGiftBarcodeRoute
import com.renmenia.core.utils.DateHelper
import com.renmenia.egift.customView.walletView.BarcodeHelper
import com.renmenia.egift.customView.walletView.ResizableImageSpan
import com.renmenia.egift.customView.walletView.WalletCardView
import com.renmenia.egift.customView.walletView.WalletCardView.RewardWalletDisplayItem
import com.renmenia.egift.customView.walletView.WalletViewCallback
import com.renmenia.egift.databinding.RewardsWalletItemBinding
import com.renmenia.egift.presentation.wallet.listener.WalletListener
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EGiftRewardsWalletItemFragment : BaseFeatureEligibilityFragment(), WalletViewCallback {
    /**
     * Assigned in onCreateView, so any use before the view is created throws, as lateinit
     * requires.
     */
    private lateinit var binding: RewardsWalletItemBinding

    var pendingPosition: Int? = null
    /**
     * Set to the tapped item's position whenever bindSection requests a balance update, whether
     * directly or after confirmation.
     */
    internal var selectedPosition: Int? = null
    /**
     * Assigned only when the parent fragment implements WalletListener; renderCards and
     * updateCounts check isInitialized before they use it.
     */
    internal lateinit var rewardsItemActionListener: WalletListener
    /**
     * Compared against "ACTIVE" throughout; any other value takes the non-active branch in
     * onViewCreated, notifyFilterChanged and renderCards.
     */
    internal var screenType: String = "ACTIVE"

    /**
     * Kept in step with cardViews: renderCards adds to both in the same order, and the callbacks
     * index both lists with the same index.
     */
    internal val displayItems: ArrayList<RewardWalletDisplayItem> = ArrayList()
    internal val cardViews: ArrayList<WalletCardView> = ArrayList()
    private val theme: ThemeModel by inject()
    internal val viewModel: RewardsWalletItemViewModel by viewModel()

    companion object Factory {
        // The type is stored under "type", the key onViewCreated reads. A fragment built without
        // this factory has no arguments and falls back to "ACTIVE".
        fun newInstance(cardScreenType: String): EGiftRewardsWalletItemFragment {
            val fragment = EGiftRewardsWalletItemFragment()
            val bundle = Bundle()
            bundle.putString("type", cardScreenType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RewardsWalletItemBinding.inflate(inflater, container)
        // Hands the injected theme to the layout binding so the inflated views can use it.
        binding.setTheme(theme)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenType = arguments?.getString("type") ?: "ACTIVE"


        // If the host is not a WalletListener, the listener stays unset.
        if (parentFragment is WalletListener) {
            rewardsItemActionListener = parentFragment as WalletListener

        }

        // The start string must not be empty, because the icon span covers its last character,
        // from length - 1 to length.
        var faceMask = getString(R.string.gd_sdk_egift_rewards_wallet_hint_start)
        val span = SpannableStringBuilder(faceMask)
        val icon = ResizableImageSpan(
            requireContext(),
            R.drawable.gd_sdk_egift_wallet_hint_icon,
            35
        )
        // The span replaces the final character of the start text with the icon, and the end text
        // is appended after it. The resulting text is start text, icon, end text.
        span.setSpan(
            icon,
            span.length - 1,
            span.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        faceMask = getString(R.string.gd_sdk_egift_rewards_wallet_hint_end)
        span.append(faceMask)

        binding.primaryText.text = span

        // A fetch starts only while the card container has no children. The flag passed to
        // getRewardsWallet is false for the active tab and true for the other.
        if (screenType == "ACTIVE") {
            if (binding.rlCards.childCount == 0) {
                viewModel.getRewardsWallet(false)
            }
            // The observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed rather than when the fragment is.
            viewModel.rewardsWalletLiveDataView
                .observe(viewLifecycleOwner, OfflineStateCallback(this))
        } else {
            if (binding.rlCards.childCount == 0) {
                viewModel.getRewardsWallet(true)
            }
            viewModel.rewardsWalletStateView
                .observe(viewLifecycleOwner, OfflineStateBackCallback(this))
        }
        // The archive and balance observers are registered for both tabs. Each one is given this
        // fragment.
        viewModel.archiveCardLiveDataView
            .observe(viewLifecycleOwner, StateCallback(this))
        viewModel.rewardsBalanceStateView
            .observe(viewLifecycleOwner, StateRetryCallback(this))
    }


    /**
     * Shows progress only on the active tab, then asks the listener to refresh this tab with the
     * flag true and hides the hint. archiveCard calls this before it runs the archive action.
     */
    fun notifyFilterChanged() {
        if (screenType == "ACTIVE") {
            showProgress()
        }
        rewardsItemActionListener.onFilterChanged(screenType, true)
        binding.primaryText.setVisibility(View.GONE)
    }

    /**
     * A null or empty list leaves the current cards as they are, but the empty-state text and
     * visibility below are still updated.
     */
    fun renderCards(list: List<Egift>?) {
        if (list != null) {
            val sortedList: List<Egift> =
                list.sortedWith(EgiftPurchaseDateComparator<Egift>())
            if (sortedList.isNotEmpty()) {
                val cardContainer = binding.rlCards
                // Both lists and the container are emptied together so that the rebuilt indexes
                // start at 0 and stay aligned.
                displayItems.clear()
                cardViews.clear()
                cardContainer.removeAllViews()

                // Exactly one item starts flipped and small: the last one. For a single card that
                // is index 0. Example with three cards: index 0 gets margin 0, index 1 gets -16,
                // and index 2 gets -16 and is marked flipped and small.
                for (i in sortedList.indices) {
                    displayItems.add(RewardWalletDisplayItem(i, sortedList[i]))

                    if (i == 0) {
                        if (sortedList.size == 1) {
                            displayItems[i].isSmall = true
                            displayItems[i].flipped = true
                        }
                        val card = createCard(i, 0, displayItems[i])
                        cardViews.add(card)
                        cardContainer.addView(card)
                    } else if (i == sortedList.size - 1) {
                        displayItems[i].isSmall = true
                        displayItems[i].flipped = true

                        // The -16 is scaled by screen density in createCard, so each card after
                        // the first overlaps the one above it.
                        val card = createCard(i, -16, displayItems[i])
                        cardViews.add(card)
                        cardContainer.addView(card)
                    } else {
                        val card = createCard(i, -16, displayItems[i])
                        cardViews.add(card)
                        cardContainer.addView(card)
                    }
                }

                // The count goes to onTabSelected on the active tab and to onPositionChanged
                // otherwise.
                if (this::rewardsItemActionListener.isInitialized) {
                    if (screenType.equals("ACTIVE", ignoreCase = true)) {
                        rewardsItemActionListener.onTabSelected(sortedList.size)
                    } else {
                        rewardsItemActionListener.onPositionChanged(sortedList.size)
                    }
                }
            }
        }

        // The message matches the tab. updateEmptyState shows it only when there are no card
        // views.
        binding.secondaryText.text = if (screenType.equals(
                "ACTIVE",
                ignoreCase = true
            )
        ) getString(R.string.gd_sdk_egift_rewards_wallet_empty_active) else getString(R.string.gd_sdk_egift_rewards_wallet_empty_archived)
        updateEmptyState()
    }

    override fun getTitle(): String {
        return screenType
    }

    /**
     * Types 17 to 20 each get their own icon and texts. Any other type except 21 gets the warning
     * icon and no texts. Confirming type 19 requests a balance update and type 20 archives the
     * card. For types 17 and 18 the confirm button triggers nothing here.
     */
    override fun bindSection(item: RewardWalletDisplayItem, type: Int) {
        var negativeText = ""
        // Type 21 refreshes the balance right away; the other types ask the user first
        if (type != 21) {
            val cardIcon = when (type) {
                19 -> ModalIcon.REFRESH
                20 -> ModalIcon.ARCHIVE
                else -> ModalIcon.WARNING
            }

            val title = when (type) {
                17 -> getString(R.string.gd_sdk_egift_rewards_wallet_no_balance_update)
                18 -> getString(R.string.gd_sdk_egift_rewards_refresh_zero_balance_title)
                19 -> getString(R.string.gd_sdk_egift_rewards_about_to_update_balance)
                20 -> getString(R.string.gd_sdk_egift_rewards_wallet_archive_brand_title, item.egift.brandname)
                else -> ""
            }

            val message = when (type) {
                17 -> getString(R.string.gd_sdk_egift_rewards_wallet_visit_merchant_website)
                18 -> getString(R.string.gd_sdk_egift_rewards_refresh_zero_balance_desc)
                19 -> {
                    // When maxbalancecheckallowed is null, plural selection uses quantity 1.
                    // Example: a max of 3 with 1 remaining picks the plural form for 3 and the
                    // singular form for 1.
                    val maxChecks = item.egift.maxbalancecheckallowed
                    val remaining = item.egift.remainingBalanceChecks()
                    getString(
                        R.string.gd_sdk_egift_rewards_update_balance_desc,
                        resources.getQuantityString(
                            R.plurals.gd_sdk_egift_max_balance_checks,
                            maxChecks ?: 1,
                            maxChecks
                        ),
                        resources.getQuantityString(
                            R.plurals.gd_sdk_egift_remaining_balance_checks,
                            remaining,
                            remaining
                        )
                    )
                }
                20 -> getString(R.string.gd_sdk_egift_rewards_wallet_archive_text)
                else -> ""
            }
            val shortMessage = when (type) {
                17 -> getString(R.string.gd_sdk_commonui_dialog_ok)
                18 -> getString(R.string.gd_sdk_commonui_dialog_ok)
                19 -> getString(R.string.gd_sdk_commonui_dialog_update)
                20 -> getString(R.string.gd_sdk_egift_rewards_wallet_archive_card)
                else -> ""
            }

            when (type) {
                // Only types 19 and 20 get a cancel label. Only type 20's cancel does anything,
                // logging a cancel event.
                19, 20 -> negativeText = getString(R.string.gd_sdk_commonui_cancel)
            }

            showModal(
                icon = cardIcon,
                title = title,
                message = message,
                positiveButtonText = shortMessage,
                positiveButtonCallback = {
                    when (type) {
                        19 -> {
                            viewModel.updateRewardsBalance(item.egift.egiftid ?: "")
                            selectedPosition = item.position
                        }
                        20 -> archiveCard(item)
                    }
                },
                negativeButtonText = negativeText,
                negativeButtonCallback = {
                    if (type == 20) {
                        cancelArchiveCard()
                    }
                }
            )
            return
        }
        // Reached only for type 21: the balance update is requested without a dialog, and the
        // position is recorded as in the confirmed type 19 path.
        viewModel.updateRewardsBalance(item.egift.egiftid ?: negativeText)
        selectedPosition = item.position
    }

    /**
     * The card number is grouped in fours before it is copied. Example: "1234567890" becomes "1234
     * 5678 90". trim removes the trailing space that appears when the length is a multiple of
     * four, as in "12345678".
     */
    override fun expandSection(item: RewardWalletDisplayItem) {
        val string =
            item.egift.accountnumber?.replace("(.{4})".toRegex(), "$1 ")?.trim() ?: ""
        copyTextToClipboard(
            string, getString(R.string.gd_sdk_egift_rewards_wallet_card_number_copied), theme = theme
        )
        viewModel.logEvent("Copy_Barcode")
    }

    /**
     * Only logs an analytics event; no items are cleared here.
     */
    override fun clearItems() {
        viewModel.logEvent("RewardsWallet_Expand_Brand_ViewsBarCode")
    }

    /**
     * Asks before archiving, using a separate title and message from bindSection's type 20 dialog.
     * Confirm and cancel go to the same archive and cancel helpers.
     */
    override fun onSectionShown(item: RewardWalletDisplayItem) {
        showModal(
            icon = ModalIcon.ARCHIVE,
            title = getString(R.string.gd_sdk_egift_rewards_wallet_archive_title),
            message = getString(R.string.gd_sdk_egift_rewards_wallet_archive_message),
            positiveButtonText = getString(R.string.gd_sdk_egift_rewards_wallet_archive_card),
            positiveButtonCallback = { archiveCard(item) },
            negativeButtonText = getString(R.string.gd_sdk_commonui_cancel),
            negativeButtonCallback = { cancelArchiveCard() }
        )
    }

    /**
     * A null PIN is copied as an empty string.
     */
    override fun onSectionHidden(item: RewardWalletDisplayItem) {
        copyTextToClipboard(
            item.egift.pin.orEmpty(), getString(R.string.gd_sdk_egift_rewards_wallet_pin_copied), theme = theme
        )
    }

    override fun onSectionTapped(item: RewardWalletDisplayItem) {
        val path = EGiftBarcodeRoute.instance
        // The gift goes into the route's bundle under the key the barcode screen reads. If the
        // bundle is null, the safe call skips it.
        path.bundle?.putParcelable("egift_rewards_intent_key", item.egift)
        ArouterNavigator.resolveNavigation(
            null,
            ArouterNavigator.buildPostcard(path)
        )
    }

    /**
     * Returns the item's flipped flag. Only when it is true does the method run expandAfterReset
     * on that card, then schedule the expand-last check and an offset for the next card.
     */
    override fun canSwipe(index: Int, cardView: WalletCardView): Boolean {
        val flipped = displayItems[index].flipped
        if (flipped) {
            cardViews[index].expandAfterReset(cardViews[index], displayItems[index])
            scheduleExpandLast()
            scheduleNextCard(index)
        }
        return flipped
    }

    override fun removeItem(index: Int, cardView: WalletCardView) {
        // Adjusts the card just after the removed one. It takes no margin when index is 0,
        // otherwise a negative 2 dp margin, and it is raised to elevation 10. Example: at density
        // 2 the margin is -4 px.
        if (displayItems[index].position <= displayItems.size - 1) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            if (index == 0) {
                layoutParams.setMargins(0, 0, 0, 0)
            } else {
                val margin = (-2.0f * requireContext().resources.displayMetrics.density).toInt()
                layoutParams.setMargins(0, margin, 0, 0)
            }
            // This indexes cardViews by position + 1, which relies on position matching list index
            // as renderCards assigns it. Example: with 3 items and index 2, currentPosition is 3,
            // which equals the size, so no card is changed.
            val currentPosition = displayItems[index].position + 1
            if (currentPosition != displayItems.size) {
                cardViews[currentPosition].elevation = 10.0f
                cardViews[currentPosition].layoutParams = layoutParams
            }
        }
    }

    override fun isSelectable(index: Int, cardView: WalletCardView): Boolean {
        // Every card is selectable except the last one while it is flipped. Example: with 3 items
        // and the last flipped, index 2 returns false and indexes 0 and 1 return true.
        return index != displayItems.lastIndex || !displayItems.last().flipped
    }

    /**
     * Runs expandAfterReset on every flipped card, re-applies each card's offset for its index,
     * then reveals the chosen card and marks it flipped.
     */
    override fun updateItem(index: Int, cardView: WalletCardView) {
        for (i in cardViews.indices) {
            if (cardViews.size >= i && displayItems.size >= i) {

                // collapse every expanded card
                if (displayItems[i].flipped) {
                    cardViews[i].expandAfterReset(cardViews[i], displayItems[i])
                }
                cardViews[i].applyCardOffset(cardViews[i], i)
            }
        }
        cardView.reveal(cardView, true)
        displayItems[index].flipped = true
    }

    override fun onOfflineModeRetry(id: String?) {
        // Only "offline_back_key" is handled, by leaving the screen; any other id is ignored.
        when (id) {
            "offline_back_key" -> AndroidUtils.popBackStackOrFinish(this)
        }
    }

    private fun archiveCard(item: RewardWalletDisplayItem) {
        // The item is looked up by its position, so it is unflipped before the filter refresh. The
        // event is logged and the archive action runs after that.
        var dydItem = displayItems[item.position]
        dydItem.flipped = false
        notifyFilterChanged()

        viewModel.logEvent("Archive_on_remove")
        ArchiveCardAction(item, this).invoke()
    }

    private fun cancelArchiveCard() {
        viewModel.logEvent("Cancel_on_remove")
    }

    /**
     * When index is the last card, nextIndex equals the size and nothing is scheduled.
     */
    private fun scheduleNextCard(index: Int) {
        val nextIndex = index + 1
        if (nextIndex != displayItems.size) {
            // The zero delay moves the offset to a later pass of the main loop, after the work of
            // the current callback.
            Handler(Looper.getMainLooper()).postDelayed({
                applyCardOffsetAt(nextIndex)
            }, 0)
        }
    }

    private fun applyCardOffsetAt(index: Int) {
        cardViews[index].applyCardOffset(cardViews[index], index)
    }

    /**
     * The check that no item is flipped runs at scheduling time, not when the runnable fires. The
     * last card is then expanded 150 ms later.
     */
    private fun scheduleExpandLast() {
        if (displayItems.isNotEmpty()) {
            val flippedItems = displayItems.filter { it.flipped }
            if (flippedItems.isEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    expandLastCard()
                }, 150)
            }
        }
    }

    private fun expandLastCard() {
        // last() throws on an empty list. scheduleExpandLast only schedules this call after
        // checking that displayItems is not empty.
        val lastCard = cardViews.last()
        lastCard.reveal(lastCard, true)
        displayItems.last().flipped = true
    }


    /**
     * After a card is removed, opens the card above it (the top card when the removed one was first).
     */
    internal fun reselectAt(index: Int) {
        // A negative index is clamped to 0, and an index past the end gives null, so nothing
        // happens. indexOf returns the clamped index unless the same view appears twice.
        cardViews.getOrNull(maxOf(index, 0))?.let { updateItem(cardViews.indexOf(it), it) }
    }

    /**
     * Tells the wallet page how many cards this tab now holds.
     */
    internal fun updateCounts() {
        // Counts come from cardViews, so call this after the lists reflect the removal or
        // addition.
        if (!this::rewardsItemActionListener.isInitialized) return
        if (screenType.equals("ACTIVE", ignoreCase = true)) rewardsItemActionListener.onTabSelected(cardViews.size)
        else rewardsItemActionListener.onPositionChanged(cardViews.size)
    }

    /**
     * The hint and the empty message always have opposite visibility: the hint shows only while
     * cards exist.
     */
    internal fun updateEmptyState() {
        binding.primaryText.visibility = if (cardViews.isNotEmpty()) View.VISIBLE else View.GONE
        binding.secondaryText.visibility =
            if (cardViews.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun createCard(
        index: Int,
        topMargin: Int,
        displayItem: RewardWalletDisplayItem
    ): WalletCardView {
        val cardView = WalletCardView(requireContext(), null)
        // Setting the listener routes every WalletViewCallback from this card back to this
        // fragment.
        cardView.listener = this

        // The image is center-cropped and then given 30 px rounded corners.
        val requestOptions = RequestOptions()
            .centerCrop()
            .transform(RoundedCorners(30))

        Glide.with(cardView.context)
            .load(displayItem.egift.cardimage)
            .apply(requestOptions)
            .into(cardView.binding.walletItemFront.cardImage);

        cardView.binding.walletItemFront.brandName.text = displayItem.egift.brandname
        cardView.binding.walletItemBack.brandName.text = displayItem.egift.brandname

        // After a balance check show when the balance was read, otherwise the purchase date
        val balanceChecks = displayItem.egift.numberoftimesbalancechecked
        val balanceDate =
            if (balanceChecks != null && balanceChecks > 0) {
                val jsonDate = displayItem.egift.balanceasofdate ?: ""
                val localDate = if (jsonDate.isNotBlank()) {
                    // Expects a UTC timestamp with milliseconds and a literal Z, and reformats it
                    // as MM/dd/yy in the device time zone. A late-evening UTC time can therefore
                    // show as a different local day.
                    val utcFormat: DateFormat =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                    var inputDate: Date? = null
                    try {
                        inputDate = utcFormat.parse(jsonDate)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    inputDate?.let {
                        val localFormat = SimpleDateFormat("MM/dd/yy", Locale.US)
                        localFormat.setTimeZone(TimeZone.getDefault())
                        localFormat.format(it.time)
                    } ?: jsonDate
                } else {
                    ""
                }
                cardView.context.getString(
                    R.string.gd_sdk_egift_balance_as_of_date,
                    localDate
                )
            } else {
                val dateNow =
                    displayItem.egift.purchasedate ?: Date()
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.time = dateNow
                val pattern: DateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                pattern.setTimeZone(calendar.timeZone)

                val formattedDate = pattern.format(calendar.time)
                cardView.context.getString(
                    R.string.gd_sdk_egift_purchase_date,
                    DateHelper.toShortLocalDate(formattedDate)
                )
            }

        cardView.binding.walletItemFront.balanceDate.text = balanceDate
        // For example, 1234.5 is shown as "$1,234.50" and 0 as "$0.00".
        cardView.binding.walletItemFront.balance.text = AmountFormats
            .formatWithPattern(
                displayItem.egift.balance,
                "###,##0.00"
            )

        cardView.updateBalanceChecks(cardView, displayItem)

        // Cards marked flipped or small are revealed without the extra flag. All others go through
        // expandAfterReset.
        if (displayItem.flipped || displayItem.isSmall) {
            cardView.reveal(cardView, false)
        } else {
            cardView.expandAfterReset(cardView, displayItem)
        }

        // Tags the view with its index in the shared lists.
        cardView.setViewTag(index)

        val barcodeData = displayItem.egift.barcode3rdlinedata
        // With barcode data present, the text is set and a 1000 by 200 bitmap is requested. When
        // no bitmap comes back, the image and text keep the visibility from their layout.
        if (barcodeData != null) {

            cardView.binding.walletItemBack.barcodeText.text = barcodeData
            val barcodetype = displayItem.egift.barcodetype
            val barcodeType = if (barcodetype.isNullOrEmpty()) {
                ""
            } else {
                barcodetype
            }
            val barcodeBitmap =
                BarcodeHelper.createBarcodeBitmap(
                    barcodeData,
                    barcodeType,
                    1000,
                    200
                )
            if (barcodeBitmap != null) {
                cardView.binding.walletItemBack.barcodeImage.setImageBitmap(barcodeBitmap)
                cardView.binding.walletItemBack.barcodeImage.visibility = View.VISIBLE
                cardView.binding.walletItemBack.barcodeText.visibility = View.GONE
                cardView.binding.walletItemBack.brandName.visibility = View.VISIBLE
            }
            cardView.binding.walletItemBack.barcodeTitle.visibility = View.VISIBLE
            cardView.binding.walletItemBack.barcodeGroup.visibility = View.VISIBLE
            cardView.binding.walletItemBack.barcodeHint.visibility = View.INVISIBLE
            cardView.binding.walletItemBack.brandName.visibility = View.VISIBLE
        } else {
            cardView.binding.walletItemBack.brandName.visibility = View.VISIBLE
            cardView.binding.walletItemBack.brandName.text = displayItem.egift.brandname

            cardView.binding.walletItemBack.barcodeTitle.text =
                cardView.context.getString(R.string.gd_sdk_egift_no_barcode_title)
            cardView.binding.walletItemBack.barcodeTitle.visibility = View.INVISIBLE
            cardView.binding.walletItemBack.barcodeGroup.visibility = View.GONE
            cardView.binding.walletItemBack.barcodeHint.visibility = View.VISIBLE
            cardView.binding.walletItemBack.barcodeImage.visibility = View.INVISIBLE
            cardView.binding.walletItemBack.barcodeText.visibility = View.INVISIBLE
        }

        if (displayItem.egift.accountnumber.isNullOrEmpty()) {
            cardView.binding.walletItemBack.fieldValueCard.visibility = View.INVISIBLE

            // Without a card number the PIN is centered in its parent
            val dynamicPinTextView = cardView.binding.walletItemBack.fieldValuePin

            // The set is cloned from the current layout so that existing constraints are kept.
            // Only the horizontal links below are replaced before applyTo writes them back.
            val set = ConstraintSet()
            val layout = dynamicPinTextView.parent as ConstraintLayout
            set.clone(layout)
            set.connect(
                dynamicPinTextView.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            set.connect(
                dynamicPinTextView.id,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            set.connect(
                dynamicPinTextView.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            set.connect(
                dynamicPinTextView.id,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            set.applyTo(dynamicPinTextView.parent as ConstraintLayout)
        } else {
            // Grouped in fours the same way as the copied value in expandSection.
            val dynamicText = displayItem.egift.accountnumber?.replace("(.{4})".toRegex(), "$1 ")?.trim() ?: ""
            cardView.binding.walletItemBack.fieldValueCard.text =
                cardView.context.getString(R.string.gd_sdk_egift_card_number_sign, dynamicText)
        }

        if (displayItem.egift.pin.isNullOrEmpty()) {
            // The PIN is hidden, and the card number's end is pinned to the PIN label's start. If
            // both the number and the PIN are missing, both fields end up invisible.
            cardView.binding.walletItemBack.fieldValuePin.visibility = View.INVISIBLE

            val dynamicCardTextView = cardView.binding.walletItemBack.fieldValueCard

            val set = ConstraintSet()
            val layout = dynamicCardTextView.parent as ConstraintLayout
            set.clone(layout)
            set.connect(dynamicCardTextView.id, ConstraintSet.END, R.id.fieldNamePin, ConstraintSet.START)
            set.applyTo(dynamicCardTextView.parent as ConstraintLayout)
        } else {
            cardView.binding.walletItemBack.fieldValuePin.text = cardView.context.getString(
                R.string.gd_sdk_egift_pin_sign, displayItem.egift.pin
            )
        }

        cardView.bindFlipListener()

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // topMargin is multiplied by density and truncated. Example: -16 at density 3.5 gives -56
        // px.
        val margin = topMargin * cardView.context.resources.displayMetrics.density
        layoutParams.setMargins(0, margin.toInt(), 0, 0)
        cardView.layoutParams = layoutParams
        // The listeners are bound after the layout params are set. Each one that takes displayItem
        // is tied to this card's item.
        cardView.bindBalanceListener(displayItem)
        cardView.bindRemoveListener(displayItem)
        cardView.bindBottomListener()
        cardView.bindFlipButton()
        cardView.bindBackListener()
        cardView.bindCheckListener(displayItem)
        cardView.bindDetailsListener(displayItem)
        cardView.bindUseListener(displayItem)
        cardView.bindSelectListener(displayItem)
        cardView.bindBackListener()
        return cardView
    }
}
