/*
 * Shows the confirmation screen for a card shop order, built from a shop item and an upload-source
 * name taken from the arguments bundle. When both are present, ConfirmationTextUtility is built
 * from them. Each headline, subtext, image caption and button label then comes from one of three
 * string sets: basic card, custom card resubmission or custom card. Whatever the upload source,
 * the card image is picked from the item's approved image, image path or order thumbnail, falling
 * back to a named drawable. The binding created in onCreateView is filled in onViewCreated, which
 * enables the options menu last.
 */
package com.aldania.core.features.gobankshop.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import cardimage.CardImageSource
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.features.gobankshop.model.GoBankShopModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse
import databinding.FragmentGoBankShopConfirmationBinding
import eligibility.FeatureEligibilityHelper
import listeners.ClickListenerAdapter
import textutil.ConfirmationTextUtility
import ui.loadCardImage
import ui.toSpannableString

class GoBankShopConfirmationFragment : BaseFragment() {
    private lateinit var binding: FragmentGoBankShopConfirmationBinding
    private lateinit var textUtility: ConfirmationTextUtility
    /**
     * Set from the upload-from argument, and stays null when that argument is missing.
     */
    private var uploadType: GoBankShopFragmentUploadFrom? = null
    /**
     * Lazy because getString needs an attached context, which exists by the time onViewCreated
     * reads it.
     */
    private val brandName by lazy { getString(R.string.brand_name) }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGoBankShopConfirmationBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout observe LiveData against the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The help item is consumed here with no further action, and every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_help -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = FeatureEligibilityHelper.getFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this, path)

        // Clips the card image view's drawing to its outline, so the image follows the outline
        // shape.
        binding.includeView.cardConfirmationImage.clipToOutline = true

        // Nothing below runs without arguments and a shop item. The text block also needs the
        // upload-from string, but the image choice and click listener need only the item.
        arguments?.run {
            getParcelable<GoBankShopModel.Item>("intent_extra_go_bank_fragment_shop_item")?.let {
                getString("intent_extra_go_bank_fragment_upload_from")?.let { from ->
                    val type = GoBankShopFragmentUploadFrom.valueOf(from)
                    uploadType = type
                    if (type != null) {
                        // The run blocks below read customCardType, cardOptionType, uploadFrom and
                        // item from this utility.
                        textUtility = ConfirmationTextUtility(it.initialCardType, type, it)

                        // Basic-card texts unless the order is a custom card or a custom card replacement
                        val header = arrayListOf(
                            textUtility.run {
                                getString(
                                    if (!item.orders?.cardtype.equals(customCardType, ignoreCase = false) && cardOptionType != ShopResponse.Info.CardOption.Type.CustomCardReplacement) {
                                        R.string.goBankShop_confirmation_basic_card_row_one
                                    } else if (uploadFrom == GoBankShopFragmentUploadFrom.RESUBMIT) {
                                        R.string.goBankShop_confirmation_custom_card_row_one_resubmit
                                    } else {
                                        R.string.goBankShop_confirmation_custom_card_row_one
                                    }
                                )
                            },
                            textUtility.run {
                                getString(
                                    if (!item.orders?.cardtype.equals(customCardType, ignoreCase = false) && cardOptionType != ShopResponse.Info.CardOption.Type.CustomCardReplacement) {
                                        R.string.goBankShop_confirmation_basic_card_row_two
                                    } else if (uploadFrom == GoBankShopFragmentUploadFrom.RESUBMIT) {
                                        R.string.goBankShop_confirmation_custom_card_row_two_resubmit
                                    } else {
                                        R.string.goBankShop_confirmation_custom_card_row_two
                                    }
                                )
                            }
                        )
                        // The two header rows are joined into one styled text by
                        // toSpannableString.
                        binding.shopUploadHeader.text = header.toSpannableString()

                        binding.shopUploadSubtext.text =
                            textUtility.run {
                                // The chosen sub-header is formatted with brandName as its
                                // argument.
                                getString(
                                    if (!item.orders?.cardtype.equals(customCardType, ignoreCase = false) && cardOptionType != ShopResponse.Info.CardOption.Type.CustomCardReplacement) {
                                        R.string.goBankShop_confirmation_basic_card_sub_header
                                    } else if (uploadFrom == GoBankShopFragmentUploadFrom.RESUBMIT) {
                                        R.string.goBankShop_confirmation_custom_card_sub_header_resubmit
                                    } else {
                                        R.string.goBankShop_confirmation_custom_card_sub_header
                                    },
                                    brandName
                                )
                            }

                        binding.includeView.cardConfirmationDescription.text =
                            textUtility.run {
                                getString(
                                    if (!item.orders?.cardtype.equals(customCardType, ignoreCase = false) && cardOptionType != ShopResponse.Info.CardOption.Type.CustomCardReplacement) {
                                        R.string.goBankShop_confirmation_basic_card_img_text
                                    } else if (uploadFrom == GoBankShopFragmentUploadFrom.RESUBMIT) {
                                        R.string.goBankShop_confirmation_custom_card_img_text_resubmit
                                    } else {
                                        R.string.goBankShop_confirmation_custom_card_img_text
                                    }
                                )
                            }

                        binding.shopViewMore.text =
                            textUtility.run {
                                getString(
                                    if (!item.orders?.cardtype.equals(customCardType, ignoreCase = false) && cardOptionType != ShopResponse.Info.CardOption.Type.CustomCardReplacement) {
                                        R.string.goBankShop_confirmation_basic_card_btn_text
                                    } else if (uploadFrom == GoBankShopFragmentUploadFrom.RESUBMIT) {
                                        R.string.goBankShop_confirmation_custom_card_btn_text_resubmit
                                    } else {
                                        R.string.goBankShop_confirmation_custom_card_btn_text
                                    }
                                )
                            }
                    }
                }
                // This image choice runs whenever the item is present, even when the text block
                // above was skipped.
                val orders = it.orders
                // listOf(...)[0] yields the single value built inside. An exact "Basic" cardtype
                // gives BASIC. Otherwise the approved image wins, then a non-empty imagePath, then
                // the order thumbnail, then CUSTOM when an order exists without a thumbnail, and
                // BASIC when there is no order. For example, a null orders, null approvedImage and
                // empty imagePath give BASIC, since a null orders also fails the "Basic" test.
                val cardImageSource = listOf(
                    if (!orders?.cardtype.equals("Basic", ignoreCase = false)) {
                        val approvedImage = it.approvedImage
                        if (approvedImage != null) {
                            // The string is stored on the BASE64 constant itself, and the BASE64
                            // branch below reads it back through cardImageSource.value.
                            CardImageSource.BASE64.apply { value = approvedImage }
                        } else if (it.imagePath.isNotEmpty()) {
                            CardImageSource.BASE64.apply { value = it.imagePath }
                        } else if (orders != null) {
                            orders.thumbnail?.let { base ->
                                CardImageSource.BASE64.apply { value = base }
                            } ?: CardImageSource.CUSTOM
                        } else {
                            CardImageSource.BASIC
                        }
                    } else {
                        CardImageSource.BASIC
                    }
                )[0]

                when (cardImageSource) {
                    CardImageSource.BASIC -> {
                        val includeImgView = binding.includeView.includeImgView
                        // The drawable is looked up by the name held in the constant's value. If
                        // no drawable has that name, getIdentifier returns 0 and getDrawable
                        // throws Resources.NotFoundException.
                        val identifier = includeImgView.resources.getIdentifier(CardImageSource.BASIC.value, "drawable", includeImgView.context.packageName)
                        includeImgView.setImageDrawable(ResourcesCompat.getDrawable(includeImgView.resources, identifier, null))
                        binding.includeView.bottomMask.visibility = View.GONE
                    }
                    CardImageSource.CUSTOM -> {
                        val includeImgView = binding.includeView.includeImgView
                        val identifier = includeImgView.resources.getIdentifier(CardImageSource.CUSTOM.value, "drawable", includeImgView.context.packageName)
                        includeImgView.setImageDrawable(ResourcesCompat.getDrawable(includeImgView.resources, identifier, null))
                        binding.includeView.bottomMask.visibility = View.GONE
                    }
                    CardImageSource.BASE64 -> {
                        binding.includeView.includeImgView.loadCardImage(cardImageSource.value)
                        // The bottom mask is shown only over base64 card images and hidden for
                        // both drawable cases.
                        binding.includeView.bottomMask.visibility = View.VISIBLE
                    }
                }

                // The qualified this is needed because the receiver inside arguments?.run is the
                // Bundle. The listener is set only when the shop item exists.
                binding.shopViewMore.setOnClickListener(ClickListenerAdapter(25, this@GoBankShopConfirmationFragment))
            }
        }
        // Enables this fragment's options menu so onCreateOptionsMenu adds the help item, and it
        // runs even when arguments are missing.
        setHasOptionsMenu(true)
    }

    companion object {
        const val defaultValue = 0
    }
}
