/*
 * Shows the screen that ends a bill-pay action. It inflates ActionDoneBinding, hands it the
 * current theme, the view model and this fragment as view handler, and puts a success icon above
 * the title. It also reads two navigation arguments: one sets the view model's goals-flow flag and
 * the other is kept as the payment success type.
 */
package com.aldania.billpay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.go2bank.R
import javax.inject.Inject
import service.BillPayService
import sg.ActionDoneBinding
import wg.BaseBindingFragment
import zg.ActionDoneViewModel

class BillPayActionDoneFragment : BaseBindingFragment<ActionDoneViewModel>() {
    @Inject
    var billPayService: BillPayService = BillPayService(this)
    private lateinit var fragmentActionDoneBinding: ActionDoneBinding
    private var paymentSuccessType: String = ""

    override fun isBackAllowed(): Boolean {
        return false
    }

    override fun getViewModelClass(): Class<ActionDoneViewModel> {
        return ActionDoneViewModel::class.java
    }
    override fun observeViewModel() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentActionDoneBinding = ActionDoneBinding.inflate(inflater, container, false)
        // The cast is to a nullable type, so a null theme value is passed through as null, but a
        // non-null value of another type throws ClassCastException.
        fragmentActionDoneBinding.setThemeProvider(ThemeManager.theme.value as ThemeProvider?)
        fragmentActionDoneBinding.viewHandler = this
        fragmentActionDoneBinding.viewModel = viewModel
        fragmentActionDoneBinding.lifecycleOwner = viewLifecycleOwner

        val drawableId = if ("go2Bank".equals("go2Bank", ignoreCase = true)) {
            R.drawable.ic_standard_icon_success
        } else {
            R.drawable.ic_checkmark__circle
        }
        // The zeros leave the start, end and bottom slots empty, so the icon sits above the title
        // text.
        fragmentActionDoneBinding.doneTitle.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0)
        // This is true only when the argument equals 1; a missing bundle or key gives null or 0,
        // so the flag is false. postValue delivers it later on the main thread.
        viewModel.isGoalsFlow.postValue(arguments?.getInt("intent_action_done_type") == 1)
        // A missing argument falls back to an empty string.
        paymentSuccessType = arguments?.getString("intent_payment_success_type")?:""
        return fragmentActionDoneBinding.root
    }

}
