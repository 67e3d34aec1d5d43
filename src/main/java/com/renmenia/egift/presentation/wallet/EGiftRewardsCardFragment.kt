/*
 * Shows one gift card's details from an Egift read out of the fragment arguments. onCreateView
 * inflates the binding and applies a ThemeModel looked up lazily in the Koin scope through
 * ThemeModelProvider. onViewCreated then reads the argument, wires the close tap, attaches a
 * layout listener and fills the views. When barcode3rdlinedata is present, a barcode bitmap is
 * drawn into logoImage and the barcode set of views is shown; otherwise the other set is shown.
 * Binding must be inflated before onViewCreated, since every later step writes through it.
 */
package com.renmenia.egift.presentation.wallet

import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonapi.domain.model.rewards.Egift
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.egift.customView.walletView.BarcodeHelper
import com.renmenia.egift.databinding.WalletSummaryBinding
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoinScope

class EGiftRewardsCardFragment : BaseFeatureEligibilityFragment() {
    lateinit var binding: WalletSummaryBinding
    var egift: Egift? = null
    var container: ViewGroup? = null

    /**
     * First read in onCreateView; SYNCHRONIZED makes concurrent first reads share one lookup
     * result.
     */
    private val themeModel: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED,  produceThemeModelProvider())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.container = container
        binding = WalletSummaryBinding.inflate(inflater, container)

        // Ties bound LiveData updates to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setTheme(themeModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no value under this key, egift stays null, so the non-barcode set
        // of views is shown and every text below gets null data.
        egift = arguments?.getParcelable("egift_rewards_intent_key")

        setupCloseButton()

        // The view tree calls this listener after each global layout pass of detailsLayout; it is
        // handed this fragment.
        binding.detailsLayout.viewTreeObserver.addOnGlobalLayoutListener(CardRotationLayoutListener(this))

        // Generate barcode from 3rd line data
        val barcodeType = egift?.barcodetype ?: ""
        egift?.barcode3rdlinedata?.let { barcodeData ->
            val bitmap = BarcodeHelper.createBarcodeBitmap(
                barcode = barcodeData,
                barcodeType = barcodeType,
                width = 1500,
                height = 400
            )
            // When no bitmap comes back, logoImage keeps its current image but is still made
            // visible below.
            if (bitmap != null) {
                binding.logoImage.setImageBitmap(bitmap)
            }
        }

        // Show the barcode views only when barcode data is present
        if (egift?.barcode3rdlinedata != null) {
            // expiryText, logoImage, amountText and titleText form the barcode set; dateText and
            // codeText the other set. INVISIBLE keeps each hidden view's space in the layout.
            binding.expiryText.visibility = View.VISIBLE
            binding.dateText.visibility = View.INVISIBLE
            binding.logoImage.visibility = View.VISIBLE
            binding.amountText.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.codeText.visibility = View.INVISIBLE
        } else {
            binding.expiryText.visibility = View.INVISIBLE
            binding.dateText.visibility = View.VISIBLE
            binding.logoImage.visibility = View.INVISIBLE
            binding.amountText.visibility = View.INVISIBLE
            binding.titleText.visibility = View.INVISIBLE
            binding.codeText.visibility = View.VISIBLE
        }

        // Adds a space after every four characters and trims the last one: "1234567890123456"
        // becomes "1234 5678 9012 3456", and a ten-character number gives "1234 5678 90". A null
        // number stays null.
        val accountNumber = egift?.accountnumber?.replace(Regex("(.{4})"), "$1 ")?.trim()
        binding.balanceText.text = getString(StringRes.card_number_sign, accountNumber)


        //PIN
        val pin = egift?.pin
        // A null or empty PIN removes statusText entirely, since GONE also frees its space.
        if (pin.isNullOrEmpty()) {
            binding.statusText.visibility = View.GONE
        } else {
            binding.statusText.visibility = View.VISIBLE
        }

        // True exactly when the PIN is non-empty, as set just above.
        if (binding.statusText.visibility == View.VISIBLE) {
            binding.statusText.text = getString(StringRes.card_pin, egift?.pin)
        }

        // Both fields get the brand name; only one of them is visible, depending on the barcode
        // branch.
        binding.titleText.text = egift?.brandname;
        binding.codeText.text = egift?.brandname;

    }



    //Close Egift Card
    private fun onCloseClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun setupCloseButton() {
        // The card image itself serves as the close control.
        binding.cardImage.setOnClickListener { view: View -> onCloseClick(view) }
    }
    /**
     * Function object that fetches ThemeModel from the Koin scope of the given callbacks; as the
     * lazy initializer it runs only on the first read of themeModel.
     */
    class ThemeModelProvider(private val componentCallbacks: ComponentCallbacks) : () -> ThemeModel  {
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        override fun invoke(): ThemeModel {
            return componentCallbacks.getKoinScope().get<ThemeModel>()
        }
    }
    /**
     * Passes this fragment as the ComponentCallbacks, so the lookup uses the fragment's own scope.
     */
    private fun produceThemeModelProvider(): ThemeModelProvider = ThemeModelProvider(this)
}
