/*
 * Shows the confirmation screen after a rewards purchase. It fills a gift card view from an Egift
 * and a catalog item taken from the fragment arguments, and adds the purchase and cashback
 * amounts. onCreateView inflates the binding and creates the event and session helper, and
 * onViewCreated must run after it because it reads those fields and wires every button. Taps on
 * the card, barcode, placeholder, PIN, card number or view-details button all go through
 * showEgiftDetailsFragment, which lays a details fragment over this screen in a child container.
 * Close and back-to-rewards both clear the rewards session state and then navigate to rewards
 * home.
 */
package com.aldania.core.features.rewards

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import p6.BarcodeBitmapUtil
import bindings.RewardPurchaseConfirmationBinding
import com.bumptech.glide.Glide
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.MainActivity
import com.aldania.core.features.rewards.reports.purchase.RewardsPurchaseCompleteEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.rewards.data.Egift
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse
import egift.RewardPurchaseDetailsFragment
import zm.MoneyFormatter
import rewards.RewardsSessionHelper
import theme.ThemeManager

class RewardPurchaseConfirmationFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and read by every later method; using it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentRewardsPurchaseConfirmationBinding: RewardPurchaseConfirmationBinding
    private lateinit var rewardsSessionHelper: RewardsSessionHelper
    /**
     * Created fresh each time the view is inflated, and processed only on the close path, not on
     * back-to-rewards.
     */
    private lateinit var rewardsPurchaseCompleteEvent: RewardsPurchaseCompleteEvent
    private lateinit var rewardsProductInfoViewModel: RewardsProductInfoViewModel

    //region On Create View
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentRewardsPurchaseConfirmationBinding =
            RewardPurchaseConfirmationBinding.inflate(inflater, container, false)
        // Ties binding observers to the view lifecycle rather than the fragment's, so they stop
        // when the view is destroyed.
        fragmentRewardsPurchaseConfirmationBinding.lifecycleOwner = viewLifecycleOwner

        fragmentRewardsPurchaseConfirmationBinding.theme =
            ThemeManager.getInstance().themeProvider

        rewardsPurchaseCompleteEvent = RewardsPurchaseCompleteEvent()
        rewardsSessionHelper = RewardsSessionHelper.getInstance()
        setHasOptionsMenu(true)

        ViewUtils.setContentDescriptionById(
            fragmentRewardsPurchaseConfirmationBinding.root,
            "",
            R.id.merchant_logo
        )

        return fragmentRewardsPurchaseConfirmationBinding.root
    }
    //endregion On Create View

    //region View Created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rewardsProductInfoViewModel = RewardsProductInfoViewModel()

        // The host must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        val mainActivity = activity as MainActivity
        mainActivity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
        }

        val bundle = arguments
        // With no arguments at all, the card, amounts and cashback text keep their layout
        // defaults, but the click listeners below are still set.
        bundle?.apply {
            // A missing Egift skips the whole card block and both amount lines, while the cashback
            // text further down is still filled in.
            val egift = getParcelable<Egift>("intent_extra_rewards_egift")
            val glide = Glide.with(requireActivity())

            // The catalog item is used only for its front image, and it may be null here.
            val rewardImage =
                getParcelable<RewardsSummaryResponse.CatalogItem>("intent_extra_rewards_catalog_item")
            glide.load(rewardImage?.frontimage).into(fragmentRewardsPurchaseConfirmationBinding.merchantLogo)

            egift?.let { selectedEgift ->
                with(fragmentRewardsPurchaseConfirmationBinding.includeRewardCard) {
                    merchantName.text = selectedEgift.brandname
                    // Without third-line barcode data nothing can be drawn, so the unavailable
                    // placeholder is shown instead.
                    if (selectedEgift.barcode3rdlinedata.isNullOrEmpty()) {
                        setBarcodeVisible(false)
                    } else {
                        // A null or empty barcode type is turned into an empty string before it
                        // reaches the bitmap builder.
                        val code = if (selectedEgift.barcodetype.isNullOrEmpty()) {
                            ""
                        } else {
                            selectedEgift.barcodetype
                        }
                        selectedEgift.barcode3rdlinedata?.let {
                            val bitmap = BarcodeBitmapUtil.createBarcodeBitmap(
                                it,
                                750,
                                200,
                                code
                            )
                            // Visibility switches to the barcode only when a bitmap comes back; a
                            // null result leaves the barcode views as the layout set them.
                            bitmap?.apply {
                                barcodeImage.setImageBitmap(bitmap)
                                setBarcodeVisible(true)
                            }
                        }
                    }

                    // The card number is made GONE, and the PIN is tied to both parent edges on
                    // both the START/END and LEFT/RIGHT pairs, so it stays centered in either
                    // layout direction.
                    if (selectedEgift.accountnumber.isNullOrEmpty()) {
                        gcCardNumber.visibility = View.GONE
                        // Center the PIN horizontally when there is no card number
                        val constraintSet = ConstraintSet()
                        // Cloning the parent's current constraints first keeps every other child's
                        // constraints when applyTo rewrites the layout below.
                        constraintSet.clone(gcPin.parent as ConstraintLayout)
                        constraintSet.connect(
                            gcPin.id,
                            ConstraintSet.START,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.START
                        )
                        constraintSet.connect(
                            gcPin.id,
                            ConstraintSet.LEFT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.LEFT
                        )
                        constraintSet.connect(
                            gcPin.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END
                        )
                        constraintSet.connect(
                            gcPin.id,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT
                        )
                        constraintSet.applyTo(gcPin.parent as ConstraintLayout)
                    } else {
                        // Group the card number in blocks of four characters
                        val formattedString = selectedEgift.accountnumber?.let {
                            // Each full group of four gets a trailing space and trim removes the
                            // last one: "1234567890123456" becomes "1234 5678 9012 3456", and
                            // "123456" becomes "1234 56".
                            Regex("(.{4})").replace(it, "\$1 ").trim()
                        }
                        gcCardNumber.text = "Card# $formattedString"
                    }

                    // The PIN uses INVISIBLE rather than GONE, so the view stays in the layout
                    // while the card number is stretched to the parent's end edge.
                    if (selectedEgift.pin.isNullOrEmpty()) {
                        gcPin.visibility = View.INVISIBLE
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(gcCardNumber.parent as ConstraintLayout)
                        constraintSet.connect(
                            gcCardNumber.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END
                        )
                        constraintSet.applyTo(gcCardNumber.parent as ConstraintLayout)
                        val layoutParams = gcCardNumber.layoutParams as ConstraintLayout.LayoutParams
                        // Converts 16 dp to pixels and rounds, e.g. 16 × 2.625 = 42 px at a
                        // density of 2.625; requestLayout makes the changed margin take effect.
                        layoutParams.marginEnd = Math.round(16 * requireContext().resources.displayMetrics.density)
                        gcCardNumber.requestLayout()
                    } else {
                        gcPin.text = "PIN ${selectedEgift.pin}"
                    }
                    // PIN and card number open the same details overlay, using the Egift already
                    // read from the arguments.
                    gcPin.setOnClickListener {
                        showEgiftDetailsFragment(selectedEgift)
                    }

                    gcCardNumber.setOnClickListener {
                        showEgiftDetailsFragment(selectedEgift)
                    }
                }

                // One amount feeds both the eGift amount line and the credit line; a missing key
                // makes Bundle.getDouble return 0.0.
                val purchaseAmount =
                    getDouble("intent_extra_rewards_purchase_amount")
                fragmentRewardsPurchaseConfirmationBinding.egiftCardAmount.text =
                    "${selectedEgift.brandname} eGift Card amount: ${ MoneyFormatter.formatAmount(
                        purchaseAmount,
                        "###,##0.00"
                    )}"
                fragmentRewardsPurchaseConfirmationBinding.creditAmount.text =
                    "${selectedEgift.brandname} credit: ${MoneyFormatter.formatAmount(
                        purchaseAmount,
                        "###,##0.00"
                    )}"
            }

            // This sits outside the Egift block, so it is set whenever arguments exist; a missing
            // key gives 0.0, which fills the placeholder in the string resource.
            val cashBackAmount =
                getDouble("intent_extra_rewards_purchase_cashback_amount")
            val cashbackConfirmationText =
                resources.getString(R.string.rewards_purchase_confirmation_cashback_message)
            fragmentRewardsPurchaseConfirmationBinding.rewardsPurchaseCashbackPurchaseConfirm.text =
                String.format(
                    cashbackConfirmationText,
                    MoneyFormatter.formatAmount(cashBackAmount, "###,##0.00")
                )
        }

        // The purchase-complete event is processed and the session state cleared before navigating
        // to rewards home.
        fragmentRewardsPurchaseConfirmationBinding.closeButton.setOnClickListener {
            RewardsMasterFragment.analyticsLogRewards(this, ANALYTICS_PURCHASE_SUCCESSFUL, ANALYTICS_CLOSE, ANALYTICS_EMPTY)
            rewardsPurchaseCompleteEvent.process()
            rewardsSessionHelper.cleanupRewardHomeFragment()
            RewardsHelpers.navigateToRewardsHome(this@RewardPurchaseConfirmationFragment)
        }

        fragmentRewardsPurchaseConfirmationBinding.viewEgiftDetailsButton.setOnClickListener {
            //lead message-->View eGift
            RewardsMasterFragment.analyticsLogRewards(this,
                ANALYTICS_PURCHASE_SUCCESSFUL, ANALYTICS_VIEW_EGIFT)
            // Reads the Egift from the arguments again at tap time, and passes it on even when it
            // is null.
            showEgiftDetailsFragment(
                arguments?.getParcelable("intent_extra_rewards_egift")
            )
        }

        // Same cleanup and navigation as close, but without processing the purchase-complete
        // event; the button is then hidden.
        fragmentRewardsPurchaseConfirmationBinding.backToRewardsButton.setOnClickListener {
            RewardsMasterFragment.analyticsLogRewards(this, ANALYTICS_PURCHASE_SUCCESSFUL, ANALYTICS_BACK_TO_REWARDS)
            rewardsSessionHelper.cleanupRewardHomeFragment()
            RewardsHelpers.navigateToRewardsHome(this@RewardPurchaseConfirmationFragment)
            fragmentRewardsPurchaseConfirmationBinding.backToRewardsButton.visibility = View.GONE
        }

        // The card layout, barcode image and unavailable placeholder all open the same details
        // overlay as the view-details button.
        fragmentRewardsPurchaseConfirmationBinding.includeRewardCard.cardDetailsLayout.setOnClickListener {
            showEgiftDetailsFragment(
                arguments?.getParcelable("intent_extra_rewards_egift")
            )
        }

        fragmentRewardsPurchaseConfirmationBinding.includeRewardCard.barcodeImage.setOnClickListener {
            showEgiftDetailsFragment(
                arguments?.getParcelable("intent_extra_rewards_egift")
            )
        }

        fragmentRewardsPurchaseConfirmationBinding.includeRewardCard.barcodeImageUnavailable.setOnClickListener {
            showEgiftDetailsFragment(
                arguments?.getParcelable("intent_extra_rewards_egift")
            )
        }
    }

    /**
     * Wraps the Egift in a new Bundle under "data" for RewardPurchaseDetailsFragment and adds that
     * fragment to the overlay container through the child fragment manager. Because the
     * transaction goes on the back stack, Back removes the overlay before it leaves this screen.
     */
    private fun showEgiftDetailsFragment(egift: Egift?) {
        // Open a overlapping window of egift details fragment
        val arguments = Bundle().apply {
            putParcelable("data", egift)
        }

        val fragment = RewardPurchaseDetailsFragment().apply {
            setArguments(arguments)
        }

        //Keep the details container hidden while the transaction runs
        fragmentRewardsPurchaseConfirmationBinding.rewardHeroCardOverlayedContainer.setVisibility(View.INVISIBLE)
        // The 50 ms delayed post on the main looper gives the commit queued below a chance to run
        // before the container is shown again.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            //Show the container after the transaction is done, with some delay.
            fragmentRewardsPurchaseConfirmationBinding.rewardHeroCardOverlayedContainer.visibility = View.VISIBLE
        }, 50)

        //Open the Details Fragment
        childFragmentManager.beginTransaction()
            .add(
                fragmentRewardsPurchaseConfirmationBinding.rewardHeroCardOverlayedContainer.id,
                fragment,
                null
            )
            .addToBackStack(null)
            .commit()

        // Shows the action bar for the overlay, and like onViewCreated it needs a MainActivity
        // host.
        val mainActivity = activity as MainActivity
        mainActivity.supportActionBar?.apply {
            show()
        }

        fragmentRewardsPurchaseConfirmationBinding.progressBar.visibility = View.INVISIBLE

    }
    //endregion View Created

    //region Helpers
    private fun setBarcodeVisible(isVisible: Boolean) {
        // True shows the barcode image, its layout and barcodeInvalid and makes the placeholder
        // INVISIBLE. False makes those three GONE and shows the placeholder, so the barcode and
        // the placeholder never show together.
        if (isVisible) {
            with(fragmentRewardsPurchaseConfirmationBinding.includeRewardCard) {
                barcodeImage.visibility = View.VISIBLE
                rewardCardBarcodeImageLayout.visibility = View.VISIBLE
                barcodeInvalid.visibility = View.VISIBLE
                barcodeImageUnavailable.visibility = View.INVISIBLE
            }
        } else if (!isVisible) {
            with(fragmentRewardsPurchaseConfirmationBinding.includeRewardCard) {
                barcodeImage.visibility = View.GONE
                rewardCardBarcodeImageLayout.visibility = View.GONE
                barcodeInvalid.visibility = View.GONE
                barcodeImageUnavailable.visibility = View.VISIBLE
            }
        }
    }

    //endregion Helpers

    companion object {
        const val DEFAULT_INT = 0
    }
}
