/*
 * Shows the final result screen of a money movement. onCreate copies the status, header and
 * description from the argument bundle into fields. onCreateView inflates the binding, keeps its
 * theme in step with ThemeManager.darkTheme and makes the continue button finish the host
 * activity. onViewCreated then sets the icon, button label and texts to match the status. The
 * fields are already filled before the view is populated, because onCreate always runs before
 * onViewCreated.
 */
package com.aldania.core.features.moneymovement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import databinding.FragmentMoneyMovementResultBinding
import theme.ThemeManager

class MoneyMovementResultFragment : BaseFragment() {
    private lateinit var binding: FragmentMoneyMovementResultBinding
    /**
     * Stays null when the arguments hold no Status_key, so the when in onViewCreated takes its
     * empty branch and the view keeps the layout's defaults.
     */
    private var status: Status? = null
    private var messageHeader: String? = null
    private var messageDescription: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(Status_key)) {
                // A value under Status_key that is not a Status makes this cast throw a
                // ClassCastException.
                status = it[Status_key] as Status?
            }
            if (it.containsKey(Type_key)) {
                it[Type_key] as Type?
            }
            if (it.containsKey(Message_header)) {
                messageHeader = it.getString(Message_header)
            }
            if (it.containsKey(Message_description)) {
                messageDescription = it.getString(Message_description)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoneyMovementResultBinding.inflate(inflater, container, false)
        // The observer is bound to viewLifecycleOwner, so theme updates stop once the view is
        // destroyed.
        ThemeManager.darkTheme.observe(viewLifecycleOwner, {
            binding.apEntity = it
        })
        binding.continueButton.setOnClickListener {
            // Finishing the activity, rather than going back one screen, closes the whole flow on
            // both success and failure.
            requireActivity().finish()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when(status){
            Status.SUCCESS -> {
                binding.imageIv.setBackgroundResource(
                    if("sampleBrand".equals("sampleBrand", ignoreCase = true))
                R.drawable.ic_standard_icon_success
            else R.drawable.ic_checkmark__circle)
                binding.continueButton.text = getString(R.string.direct_deposit_switch_status_success_Button_done)
                binding.messageHeader.text = messageHeader
            }
            // Only the failure branch sets the description, so on success that text view keeps
            // whatever the layout gives it.
            Status.FAIL -> {
                binding.imageIv.setBackgroundResource(
                    if("sampleBrand".equals("sampleBrand", ignoreCase = true))
                    R.drawable.ic_big_warning
                else R.drawable.ic_caution)
                binding.continueButton.text = getString(R.string.OK)
                binding.messageHeader.text = messageHeader
                binding.messageDescription.text = messageDescription
            }
            else -> {}
        }
    }

    enum class Status{
        SUCCESS,
        FAIL
    }

    enum class Type{
        DEBIT,
        ACH
    }

    /**
     * Callers that open this screen put their values in the arguments under these keys, which
     * onCreate reads back.
     */
    companion object {
        const val Status_key = "Status_key"
        const val Type_key = "Type_key"
        const val Message_header = "Message_header"
        const val Message_description = "Message_description"
    }

    override fun isBottomNavVisible(): Boolean {
        return false
    }
}
