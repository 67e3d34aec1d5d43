/*
 * Shows the status of a card shop order from a GoBankShopModel.Item passed in the fragment's
 * arguments. The item's imageStatus picks the title, subtitle, detail rows and button labels. The
 * card type and the available image data pick the card artwork, which comes from a drawable or
 * from a file under the app's files directory. After the view is filled in, both buttons get a
 * ShopStatusClickListener carrying this fragment and an index. Four LiveData streams from two
 * fragment-scoped view models are observed against the view lifecycle, and setLoadingVisible is
 * public so other classes can toggle the overlay.
 */
package com.aldania.core.features.gobankshop.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import balance.BalanceViewModel
import cardimage.CardImageSource
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.features.gobankshop.model.GoBankShopModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse.Info.Orders.ImageStatus
import databinding.FragmentGoBankShopStatusBinding
import dialogs.ActionDialogFragment
import java.io.File
import observers.ErrorObserver
import shopstatus.ShopStatusClickListener
import shopstatus.ShopStatusObserver
import shopstatus.ShopStatusTextUtils
import shopstatus.ShopStatusViewModel
import zm.ShopImageLoader
import util.spannableFormat

class GoBankShopStatusFragment : BaseFragment() {

    private val shopViewModel by viewModels<ShopStatusViewModel>()

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentGoBankShopStatusBinding
    /**
     * Assigned only when the arguments carry an item; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textUtility: ShopStatusTextUtils
    private val statusViewModel by viewModels<StatusViewModel>()
    /**
     * Scoped to the activity, so the same instance is shared with the host activity and its other
     * fragments.
     */
    val balanceViewModel by activityViewModels<BalanceViewModel>()

    var actionDialog: ActionDialogFragment? = null
    /**
     * Holds the item read from the arguments; public, so listeners and observers given this
     * fragment can reach it.
     */
    var item: GoBankShopModel.Item? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root. The view
        // lifecycle owner lets binding expressions stop updating once the view is destroyed.
        binding = FragmentGoBankShopStatusBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    /**
     * The help action is consumed here with no further handling; every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_help) true else super.onOptionsItemSelected(item)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clips the card frame's children to its background outline, so the artwork follows the
        // frame's shape.
        binding.includedFile.cardFrame.clipToOutline = true

        // If the arguments or the item are missing, every view keeps its layout defaults and only
        // the observers below are registered.
        arguments?.let { bundle ->
            val shopItem: GoBankShopModel.Item? =
                bundle.getParcelable("intent_extra_go_bank_fragment_shop_item")

            if (shopItem != null) {
                item = shopItem

                textUtility = ShopStatusTextUtils(shopItem)

                // A null status returns null, so the title keeps its layout text. Rejected uses a
                // text resource, approved uses its own title, and any other status falls to the
                // pending title.
                when (shopItem.imageStatus) {
                    null -> null
                    ImageStatus.rejected -> R.string.goBankShop_status_rejected_custom_card_img_text
                    ImageStatus.approved -> R.string.goBankShop_status_approved_custom_card_img_title
                    else -> R.string.goBankShop_status_pending_custom_card_img_title
                }
                    ?.also { resId ->
                        binding.includedFile.titleText.text = getString(resId)
                    }

                // Rejected and approved share the approved sub header; only a null status gets the
                // basic one.
                when (textUtility.item.imageStatus) {
                    null -> R.string.goBankShop_status_basic_card_sub_header
                    ImageStatus.rejected -> R.string.goBankShop_status_approved_custom_card_sub_header
                    ImageStatus.approved -> R.string.goBankShop_status_approved_custom_card_sub_header
                    else -> R.string.goBankShop_status_pending_custom_card_sub_header
                }
                    .let { resId ->
                        binding.subtitleText.text = getString(resId)
                    }

                // Rows are gathered into detailTexts and set on detailText in one call at the end.
                when (textUtility.item.imageStatus) {
                    null -> R.string.goBankShop_status_basic_card_row_one
                    ImageStatus.rejected -> R.string.goBankShop_status_rejected_custom_card_row_one
                    ImageStatus.approved -> R.string.goBankShop_status_approved_custom_card_row_one
                    else -> R.string.goBankShop_status_pending_custom_card_row_one
                }
                    .also { resId ->
                        val detailTexts: MutableList<String>

                        // A rejected row one is formatted with the order's status reason. The
                        // reason is null when cardtype is "Basic" or orders is null; a null orders
                        // makes the equals check false, so the orders != null test is what
                        // excludes it.
                        if (this.item?.imageStatus == ImageStatus.rejected) {
                            // Basic cards carry no status reason
                            val statusReason = this.item?.let { current ->
                                val orders = current.orders
                                if (!orders?.cardtype.equals("Basic") && orders != null) orders.statusreason else null
                            }
                            detailTexts = mutableListOf(getString(resId, statusReason))
                        } else {
                            detailTexts = mutableListOf(getString(resId))
                        }

                        // Approved returns null, so an approved card shows one row; rejected
                        // formats row two with attempts remaining under the same Basic and null
                        // rules.
                        when (textUtility.item.imageStatus) {
                            null -> R.string.goBankShop_status_basic_card_row_two
                            ImageStatus.rejected -> R.string.goBankShop_status_rejected_custom_card_row_two
                            ImageStatus.approved -> null
                            else -> R.string.goBankShop_status_pending_custom_card_row_two
                        }
                            ?.also { row2Id ->
                                if (this.item?.imageStatus == ImageStatus.rejected) {
                                    val attemptsRemaining = this.item?.let { current ->
                                        val orders = current.orders
                                        if (!orders?.cardtype.equals("Basic") && orders != null) orders.attemptsremaining else null
                                    }
                                    detailTexts.add(getString(row2Id, attemptsRemaining))
                                } else {
                                    detailTexts.add(getString(row2Id))
                                }
                            }

                        // Row three is added only for a CustomCardReplacement whose status is none
                        // of null, rejected, approved or uploaded, so it appears only in the
                        // pending branch.
                        if (this.item?.initialCardType == ShopResponse.Info.CardOption.Type.CustomCardReplacement) {
                            when (textUtility.item.imageStatus) {
                                null, ImageStatus.rejected, ImageStatus.approved, ImageStatus.uploaded -> null
                                else -> R.string.goBankShop_status_custom_card_row_three
                            }?.also { row3Id ->
                                detailTexts.add(getString(row3Id))
                            }
                        }

                        // The rows are handed to spannableFormat together, in the order they were
                        // added.
                        binding.detailText.text = detailTexts.spannableFormat()
                    }

                (listOf<CardImageSource>(
                    if (shopItem.orders?.cardtype.equals("Basic")) {
                        CardImageSource.BASIC
                    } else {
                        if (shopItem.imagePath.isNotEmpty()) {
                            CardImageSource.BASE64.also {
                                it.path = shopItem.imagePath
                            }
                        } else {
                            shopItem.approvedImage?.let {
                                CardImageSource.BASE64.also { mine ->
                                    mine.path = it
                                }
                            } ?: shopItem.orders?.thumbnail?.let { thumbnail ->
                                CardImageSource.BASE64.also { mine ->
                                    mine.path = listOf(thumbnail)[0]
                                }
                            } ?: CardImageSource.CUSTOM
                        }
                    }
                )[0]).also { source ->
                    when (source) {
                        // source.path is looked up as a drawable name in this package, so it must
                        // match an existing drawable resource.
                        CardImageSource.BASIC, CardImageSource.CUSTOM -> {
                            binding.includedFile.includeImgView.run {
                                setImageDrawable(
                                    resources.getIdentifier(
                                        source.path,
                                        "drawable",
                                        context.packageName
                                    ).let { resID ->
                                        ResourcesCompat.getDrawable(resources, resID, null)
                                    }
                                )
                            }

                            // The image container is hidden for bundled artwork and shown in the
                            // BASE64 branch.
                            binding.includedFile.imageContainer.visibility = View.GONE
                        }

                        CardImageSource.BASE64 -> {
                            // The image path is relative to the app's files directory
                            val fileName = "${requireContext().filesDir.path}${source.path}"
                            val imageFile = File(fileName)

                            // A missing or empty file is skipped, leaving the image view's current
                            // drawable, though the container is still made visible below.
                            if (imageFile.exists() && imageFile.length() > 0) {
                                ShopImageLoader.read(fileName).run {

                                    ShopImageLoader.toImg(
                                        binding.includedFile.includeImgView,
                                        this
                                    )
                                }
                            }

                            binding.includedFile.imageContainer.visibility = View.VISIBLE
                        }
                    }
                }

                when (textUtility.item.imageStatus) {
                    null -> R.string.goBankShop_status_basic_card_btn_text
                    ImageStatus.rejected -> R.string.goBankShop_status_rejected_custom_card_btn_top
                    ImageStatus.approved -> R.string.goBankShop_status_approved_custom_card_btn_top
                    else -> R.string.goBankShop_status_pending_custom_card_btn_top
                }.also { resId ->
                    binding.actionButton.text = getString(resId)

                    // This compares the chosen label's trimmed text with the approved label's
                    // text, so in practice only approved reaches this block. The button is visible
                    // when the status is non-null and either the cardtype is "Basic" or the status
                    // is approved; otherwise INVISIBLE hides it but keeps its space.
                    if (getString(resId).trim() == getString(R.string.goBankShop_status_approved_custom_card_btn_top)) {
                        this.item?.run {
                            if (imageStatus != null && (orders?.cardtype.equals("Basic") || imageStatus == ImageStatus.approved)
                            ) {
                                true
                            } else {
                                false
                            }
                        }?.also { isVisible ->
                            if (isVisible) {
                                binding.actionButton.visibility = View.VISIBLE
                            } else {
                                binding.actionButton.visibility = View.INVISIBLE
                            }
                        }
                    }
                }

                // The secondary button is shown only when textUtility supplies a title; otherwise
                // it keeps its layout visibility.
                textUtility.titleResId()?.also { resId ->
                    binding.secondaryButton.text = getString(resId)
                    binding.secondaryButton.visibility = View.VISIBLE
                }

                // Index 0 marks the action button and index 1 the secondary button, so one
                // listener class serves both.
                binding.actionButton.setOnClickListener(ShopStatusClickListener(this, 0))
                binding.secondaryButton.setOnClickListener(ShopStatusClickListener(this, 1))
            }
        }

        // These observers are registered whether or not an item was found. Tying them to
        // viewLifecycleOwner drops them when the view is destroyed, so a re-created view does not
        // stack duplicate observers.
        shopViewModel.state.observe(viewLifecycleOwner, ShopStatusObserver(this, 0))
        with(statusViewModel) {
            error.observe(viewLifecycleOwner, ErrorObserver(2))
            response.observe(viewLifecycleOwner, ShopStatusObserver(this@GoBankShopStatusFragment, 1))
            result.observe(viewLifecycleOwner, ShopStatusObserver(this@GoBankShopStatusFragment, 2))
        }

        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This adds the help item whose selection onOptionsItemSelected consumes.
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Writes the overlay's visibility only when it differs from the requested state. Hiding uses
     * GONE, so the overlay takes no layout space.
     */
    fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible && binding.loadingOverlay.visibility != View.VISIBLE) {
            binding.loadingOverlay.visibility = View.VISIBLE
        } else if (!isVisible && binding.loadingOverlay.visibility != View.GONE) {
            binding.loadingOverlay.visibility = View.GONE
        }
    }
}
