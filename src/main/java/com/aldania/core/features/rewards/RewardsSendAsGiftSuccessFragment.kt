/*
 * Shows the confirmation screen after a reward is sent as a gift: the card image, the amount with
 * the purchase name, an optional note and a cashback message. onCreateView inflates the data-bound
 * layout and applies the current theme. onViewCreated then reads the purchase details from the
 * fragment arguments into the private fields and fills the views from them. Done finishes the
 * hosting activity, while back pops to the rewards dashboard.
 */
package com.aldania.core.features.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse
import databinding.FragmentRewardsSendAsGiftSuccessBinding
import formatting.toCurrencyString
import java.math.BigDecimal
import navigation.UpButtonListener
import theme.ThemeManager
import theme.ThemeProvider

class RewardsSendAsGiftSuccessFragment : BaseFragment(), UpButtonListener {
    private var catalogItem: RewardsSummaryResponse.CatalogItem? = null
    private var purchaseAmount: BigDecimal? = null
    private var cashbackAmount: BigDecimal? = null
    private var purchaseName: String? = null
    private var note: String? = null
    private lateinit var binding: FragmentRewardsSendAsGiftSuccessBinding

    /**
     * The host must be a MainActivity, because the non-null assertion on the cast throws
     * otherwise; the up arrow is hidden on this screen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_send_as_gift_success, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setThemeProvider(ThemeManager.themeHolder.current() as ThemeProvider?)
        (activity as MainActivity?)!!.supportActionBar?.setDisplayHomeAsUpEnabled(false)


        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            catalogItem =
                getParcelable("intent_extra_rewards_catalog_item")
            // Bundle.getDouble returns 0.0 for a missing key, so an absent amount shows as zero
            // rather than null. BigDecimal(Double) keeps the exact binary value, which leaves the
            // rounding to toCurrencyString.
            purchaseAmount = BigDecimal(getDouble("intent_extra_rewards_purchase_amount"))
            cashbackAmount = BigDecimal(getDouble("intent_extra_rewards_purchase_cashback_amount"))
            getString("intent_extra_rewards_purchase_send_email")
            purchaseName = getString("intent_extra_rewards_purchase_name")
            // Trimming means a note of only spaces becomes "" and is hidden by the check below.
            note = getString("intent_extra_rewards_purchase_note")?.trim()
        }

        Glide
            .with(requireActivity())
            .load(catalogItem?.frontimage)
            .into(binding.giftCardImage)

        binding.amountSentText.text = getString(R.string.rewards_send_gift_amount_sent,
            purchaseAmount?.toCurrencyString(),purchaseName)

        // For example, " thanks " shows as "thanks", while null or "   " sets the note view to
        // GONE so it takes no space.
        if(note!= null && note!!.isNotEmpty()){
            binding.noteText.text = getString(R.string.rewards_send_gift_note,note)
        }else{
            binding.noteText.visibility = View.GONE
        }

        binding.cashbackText.text = getString(R.string.rewards_purchase_confirmation_cashback_message, cashbackAmount?.toCurrencyString())

        binding.doneButton.setOnClickListener {
            activity?.finish()
        }
    }


    /**
     * Pops back to the dashboard destination, keeping the dashboard itself because inclusive is
     * false, and returns false.
     */
    override fun onBackPressed(): Boolean {
        NavHostFragment.findNavController(this).popBackStack(R.id.rewards_dashboard_fragment, false)
        return false
    }
    companion object{
        const val ZERO = 0
    }
}
