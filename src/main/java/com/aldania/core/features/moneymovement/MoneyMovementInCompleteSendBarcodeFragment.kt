/*
 * Shows a barcode that the user presents at a store, built entirely from the fragment's arguments:
 * an expiry note, the bank icon, a barcode image and the same code as grouped text. Three controls
 * are wired to BarcodeClickListener, each with its own code: 0 for the expand button, 1 for the
 * image and 2 for back. showBarcodeFragment places a lazily created BarcodeContentFragment into
 * barcodeFullLayout on the child back stack and hides the action bar. hideBarcodeFragment pops
 * that stack and reverses both changes. Both methods cast the host activity to MainActivity, so
 * the fragment must be hosted there.
 */
package com.aldania.core.features.moneymovement

import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import theme.AppTheme
import theme.ThemeManager
import com.google.android.gms.location.LocationServices
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import hk.BarcodeClickListener
import hk.BarcodeContentFragment
import kk.BankLogoResolver
import lf.ClickHandler
import p6.BarcodeBitmapUtil
import rewards.RewardsSessionHelper
import rh.FragmentMoneyMovementCompleteSendBarcodeBinding

class MoneyMovementInCompleteSendBarcodeFragment : BaseFragment() {

    /**
     * Created on the first enlarge and reused on later ones, so each enlarge shows the same child
     * instance.
     */
    var barcodeContentFragment: BarcodeContentFragment? = null
    lateinit var binding: FragmentMoneyMovementCompleteSendBarcodeBinding
    lateinit var instance: RewardsSessionHelper
    /**
     * Filled in onViewCreated; stays null when the bundle lacks the event, and then an enlarge
     * records nothing.
     */
    var cashDepositReportingEvent: CashDepositAtStoreReportingEvent? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_money_movement_complete_send_barcode, container, false, null)
        val themeData = ThemeManager.themeData
        binding.theme = themeData.value as AppTheme?
        themeData.observe(viewLifecycleOwner, ClickHandler(14, this))
        binding.lifecycleOwner = viewLifecycleOwner
        LocationServices.getFusedLocationProviderClient(requireActivity())
        instance = RewardsSessionHelper.getInstance()
        val bundle = arguments
        // The bank icon and the Walmart icon are set only inside this block, so a bundle with a
        // title but no expireTime leaves both icons as the layout defines them.
        bundle?.getString("expireTime")?.let { expireTime->
            val amLowered = expireTime.replace("AM", "am")
            val formattedExpireTime = amLowered.replace("PM", "pm")
            val noteText = getString(R.string.p2p_barcode_content, formattedExpireTime)
            binding.barcodeNote.text = noteText
            arguments?.getString("title")?.let {
                val iconId = BankLogoResolver.getBankLogoId(it)
                binding.bankIcon.setImageResource(iconId)
                when (it) {
                    "walmart" -> {binding.walmartIcon.visibility = View.VISIBLE}
                }
            }
        }
        arguments?.getString("contentInfo")?.let {
            // The content is encoded into an 800 by 400 bitmap and set as the view's background,
            // so it is scaled to the view's bounds.
            val bitmap = BarcodeBitmapUtil.createBarcodeBitmap(it, 800, 400)
            val drawable = BitmapDrawable(bitmap)
            binding.barcodeImage.background = drawable
        }
        arguments?.getString("contentInfoTxt")?.let {
            // Group the code into blocks of four characters separated by spaces
            var tempString = ""
            it.forEachIndexed { index, c ->
                tempString += c
                // A space follows every fourth character except the last one. For example,
                // "ABCDEFGH" becomes "ABCD EFGH" with no trailing space, and "ABCDEFGHIJ" becomes
                // "ABCD EFGH IJ".
                if ((index + 1) % 4 == 0 && index > 0 && index != it.length - 1) {
                    tempString += " "
                }
            }
            binding.codeText.text = tempString
            // Keeps the current typeface family and makes it bold.
            binding.codeText.setTypeface(binding.codeText.typeface, Typeface.BOLD)
        }
        binding.barcodeBottomHint.text = getString(R.string.barcode_bottom_hint, getString(R.string.brand_name))
        binding.expandBtn.setOnClickListener(BarcodeClickListener(this, ValueDefined.DEFAULT_VALUE))
        binding.barcodeImage.setOnClickListener(BarcodeClickListener(this, ValueDefined.DEFAULT))
        binding.backBtn.setOnClickListener(BarcodeClickListener(this, ValueDefined.TWO))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle->
            bundle.getParcelable<CashDepositAtStoreReportingEvent>("CashDepositAtStoreReportingEvent.Constants.bundleKey")?.let { r->
                cashDepositReportingEvent = r
            }
        }
    }

    fun showBarcodeFragment() {
        arguments?.let { b->
            if (barcodeContentFragment == null) {
                val instance = BarcodeContentFragment()
                // The child is given this fragment's arguments bundle, so it receives the same
                // barcode content and title.
                instance.arguments = b
                barcodeContentFragment = instance
            }
            barcodeContentFragment?.let { f->
                cashDepositReportingEvent?.set(Report.EventKey.EnlargeBarcodeKey(), true.toString())
                // Adding to the back stack is what lets hideBarcodeFragment, or a back press,
                // remove the child again.
                childFragmentManager.beginTransaction()
                    .replace(binding.barcodeFullLayout.id, f)
                    .addToBackStack(null)
                    .commit()
                binding.barcodeFullLayout.visibility = View.VISIBLE
                (activity as MainActivity).supportActionBar?.hide()
            }
        }
    }

    /**
     * Even when no child is showing, the container is still hidden and the action bar is still
     * shown.
     */
    fun hideBarcodeFragment() {
        // The container is hidden and every child back-stack entry is popped.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.barcodeFullLayout.visibility = View.GONE
        (activity as MainActivity).supportActionBar?.show()
    }

    companion object {
        /**
         * Codes that tell BarcodeClickListener which control was tapped.
         */
        private object ValueDefined {
           const val DEFAULT = 1
           const val TWO = 2
           const val DEFAULT_VALUE = 0

        }
    }

}
