/*
 * Shows the detail screen for one shop card item taken from the fragment arguments, then passes
 * that same item on to the confirmation screen. onCreateView inflates the binding before
 * onViewCreated uses it. onViewCreated observes two view-model streams, then fills the bullet
 * rows, sub-header, fee header, button label and card image. Each text is chosen by whether the
 * card type string equals the CustomCardReplacement enum name. The continue button calls
 * launchConfirmation, which packs the stored item into a navigation bundle, while
 * setOverlayVisible shows or hides a loading blocker view.
 */
package com.aldania.core.features.gobankshop.detail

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
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.features.gobankshop.model.GoBankShopModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse
import java.io.File
import pj.GoBankShopTextUtility
import pj.GoBankShopViewModel
import pj.ObserverCallback
import rh.GoBankShopDetailBinding
import rj.CardImageSource
import balance.BalanceViewModel
import zm.MoneyFormatter
import zm.ShopImageLoader
import zm.createBulletedList

class GoBankShopDetailFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so a new instance is created for each fragment instance.
     */
    private val detailViewModel: GoBankShopViewModel by viewModels()

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for it gets the
     * same instance.
     */
    private val cardViewModel: BalanceViewModel by activityViewModels()

    private lateinit var binding: GoBankShopDetailBinding
    private lateinit var textUtility: GoBankShopTextUtility
    /**
     * Filled only when the arguments hold the item; launchConfirmation forwards whatever is here,
     * null included.
     */
    private var shopItem: GoBankShopModel.Item? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers stop when the view lifecycle ends; the two callbacks are told apart by
        // their second argument, 0 and 1.
        detailViewModel.primaryData.observe(viewLifecycleOwner, ObserverCallback(this, 0))
        detailViewModel.secondaryData.observe(viewLifecycleOwner, ObserverCallback(this, 1))
        // Makes the card container clip its children to its outline, so the image follows the
        // container's shape.
        binding.includeView.includeCardContainer.clipToOutline = true
        // If the argument is absent, every view stays unfilled and the continue button gets no
        // click listener.
        arguments?.getParcelable<GoBankShopModel.Item>("intent_extra_go_bank_fragment_shop_item")?.let { item ->
            shopItem = item
            textUtility = GoBankShopTextUtility(item)
            val card = item.cardOption

            // Both card types start with two rows; only the custom type adds a third, so custom
            // shows three bullets and basic shows two.
            val rows = mutableListOf(
                getString(
                    if (card.cardtype == ShopResponse.Info.CardOption.Type.CustomCardReplacement.name) {
                        R.string.goBankShop_detail_custom_card_row_one
                    } else {
                        R.string.goBankShop_detail_basic_card_row_one
                    }
                ),
                getString(
                    if (textUtility.item.cardOption.cardtype == ShopResponse.Info.CardOption.Type.CustomCardReplacement.name) {
                        R.string.goBankShop_detail_custom_card_row_two
                    } else {
                        R.string.goBankShop_detail_basic_card_row_two
                    }
                )
            )
            // Custom cards get an extra third row
            if (card.cardtype == ShopResponse.Info.CardOption.Type.CustomCardReplacement.name) {
                val rowThree =
                    if (textUtility.item.cardOption.cardtype == ShopResponse.Info.CardOption.Type.CustomCardReplacement.name) {
                        R.string.goBankShop_detail_custom_card_row_three
                    } else {
                        null
                    }
                if (rowThree != null) {
                    rows.add(getString(rowThree))
                }
            }

            binding.rowsTextView.text = createBulletedList(rows)
            binding.subHeaderText.text =
                getString(
                    if (textUtility.item.cardOption.cardtype == ShopResponse.Info.CardOption.Type.CustomCardReplacement.name) {
                        R.string.goBankShop_detail_custom_card_sub_header
                    } else {
                        R.string.goBankShop_detail_basic_card_sub_header
                    }
                )
            binding.includeView.headerText.text =
                getString(item.getTitleResId(), MoneyFormatter.format(card.fee ?: java.math.BigDecimal.ZERO))
            binding.continueBtn.text =
                getString(
                    if (textUtility.item.cardOption.cardtype == ShopResponse.Info.CardOption.Type.CustomCardReplacement.name) {
                        R.string.goBankShop_detail_custom_card_btn_text
                    } else {
                        R.string.goBankShop_detail_basic_card_btn_text
                    }
                )
            val imageSource = listOf(item.imageType).first()
            when (imageSource) {
                CardImageSource.DRAWABLE_RESOURCE, CardImageSource.NONE -> {
                    // The name stored in the enum's value is resolved to a drawable id at runtime;
                    // getIdentifier returns 0 when no drawable has that name.
                    val drawableResId =
                        binding.includeView.includeImgView.resources.getIdentifier(
                            imageSource.value,
                            "drawable",
                            binding.includeView.includeImgView.context.packageName
                        )
                    binding.includeView.includeImgView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            binding.includeView.includeImgView.resources,
                            drawableResId,
                            null
                        )
                    )
                    // Built-in images hide the notice shown for custom images.
                    binding.includeView.customImageNoticeCardView.visibility = View.GONE
                }

                CardImageSource.IMAGE_BY_URI_KEY -> {
                    // The enum value is appended directly to the files directory path, with no
                    // separator added between them.
                    val filePath = requireContext().filesDir.path + imageSource.value
                    val fileToCheck = File(filePath)
                    // A zero-length file counts as missing, so the default custom image is loaded
                    // instead.
                    if (fileToCheck.exists() && fileToCheck.length() > 0L) {
                        ShopImageLoader.load(
                            binding.includeView.includeImgView,
                            ShopImageLoader.resolve(filePath)
                        )
                    } else {
                        // Fall back to the default custom card image
                        ShopImageLoader.load(
                            binding.includeView.includeImgView,
                            CardImageSource.CUSTOM.value
                        )
                    }
                    // The notice is shown for the custom source whether the saved file or the
                    // fallback image was loaded.
                    binding.includeView.customImageNoticeCardView.visibility = View.VISIBLE
                }

                else -> {}
            }
            binding.continueBtn.setOnClickListener {
                launchConfirmation()
            }
        }
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Each branch writes visibility only when it differs from the target state.
     */
    fun setOverlayVisible(show: Boolean) {
        if (show) {
            if (binding.loadingBlocker.visibility != View.VISIBLE)
                binding.loadingBlocker.visibility = View.VISIBLE
        } else {
            if (binding.loadingBlocker.visibility != View.GONE)
                binding.loadingBlocker.visibility = View.GONE
        }
    }

    fun launchConfirmation() {
        val navController = findNavController()
        val bundle = Bundle()
        bundle.putParcelable(
            "intent_extra_go_bank_fragment_shop_item",
            shopItem
        )
        // Tells the confirmation screen that it was opened from this detail screen.
        bundle.putString(
            "intent_extra_go_bank_fragment_upload_from",
            "DETAIL"
        )
        // Navigates only while this fragment is the current destination, so a second tap after
        // navigation has started does not look up the action from the confirmation destination.
        if (navController.currentDestination?.id == R.id.go_bank_shop_detail_fragment) {
            navController.navigate(
                R.id.action_go_bank_detail_to_go_bank_confirmation,
                bundle,
                null
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help item is consumed here by returning true; all other items go to the default
        // handling.
        if (item.itemId == R.id.action_help) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is lateinit, so it has to be set here before onViewCreated reads it.
        binding = GoBankShopDetailBinding.inflate(inflater, container, false)
        // Lets data-bound layout expressions observe LiveData for the lifetime of the view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
