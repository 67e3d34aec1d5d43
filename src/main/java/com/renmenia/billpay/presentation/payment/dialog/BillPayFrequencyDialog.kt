/*
 * Shows a bottom sheet that the user cannot cancel, listing the frequency models read from its
 * arguments bundle. Tapping a row goes through FrequencyItemClickHandler, which passes the item to
 * the callback and then dismisses the sheet. The theme model is resolved lazily from Koin and is
 * shared by the binding and the adapter. The list adapter is detached when the view is destroyed.
 */
package com.renmenia.billpay.presentation.payment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.billpay.databinding.BillPayListBinding
import com.renmenia.billpay.presentation.payment.adapter.PaymentMethodAdapter
import com.renmenia.billpay.presentation.payment.model.FrequencyItemModel
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import kotlin.LazyThreadSafetyMode

/**
 * Bottom sheet that lists the bill pay frequencies passed in its arguments
 * and reports the one picked to [onFrequencySelected].
 */
class BillPayFrequencyDialog (
    var onFrequencySelected: ((item: FrequencyItemModel) -> Unit)? = null,
) : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BillPayListBinding

    /**
     * With SYNCHRONIZED, the Koin lookup runs at most once, even when two threads read this
     * property first at the same time.
     */
    private val themeModel: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ThemeModelProvider(this))

    private val adapter: PaymentMethodAdapter by lazy {
        PaymentMethodAdapter(themeModel, FrequencyItemClickHandler(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetDialogTheme);
        // Back presses and taps outside the sheet do not close it, so the icon and row clicks
        // close it by calling dismiss.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = BillPayListBinding.inflate(inflater, container, false).apply {
            setModel(themeModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter field outlives the destroyed view, so the list's reference to the adapter is
        // dropped here.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When there is no arguments bundle, the list never gets an adapter, but the dismiss
        // button is still wired.
        arguments?.let { bundle ->
            val frequencies = bundle.getParcelableArrayList<FrequencyItemModel>(
                BILL_PAY_FREQ_ARG_LIST
            )
            binding.list.adapter = adapter
            adapter.submitList(frequencies)
        }
        setupDismissButton()
    }

    private fun setupDismissButton() {
        binding.icon.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val BILL_PAY_FREQ_ARG_LIST = "billPayFrequencyDialogArgList"
    }
}
