/*
 * Shows a bottom sheet listing the payment view model's payment sources and reports choices to a
 * SelectCardCallbacks host. The host and view model come from the secondary constructor or, after
 * system recreation, from the parent fragment in onCreate. onCreateView inflates the binding and
 * keeps the list view, and onViewCreated then fills the adapter. Every tap path calls
 * onCardSelected and then dismisses the sheet.
 */
package com.renmenia.scc.presentation.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.components.customviews.DividerItemDecoration
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.scc.databinding.RecyclerBinding
import com.renmenia.scc.presentation.autopay.SCCAutoPayFragment
import com.renmenia.theme.model.ThemeModel
import org.koin.core.component.inject

/**
 * The no-argument primary constructor lets the system recreate the sheet; onCreate fills in the
 * fields it leaves unset.
 */
class SelectCardDialog() : BaseBottomSheetDialogFragment() {

    lateinit var sccPaymentViewModel: SCCPaymentViewModel
    lateinit var fragment: SelectCardCallbacks

    constructor(sccPaymentViewModel: SCCPaymentViewModel, fragment: SelectCardCallbacks) : this() {
        this.sccPaymentViewModel = sccPaymentViewModel
        this.fragment = fragment
    }

    lateinit var selectBinding: RecyclerBinding

    var adapter: PaymentSourceAdapter? = null
    lateinit var recycleView: RecyclerView

    private val themeModel: ThemeModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the host is the parent fragment that showed the sheet.
        if (!::fragment.isInitialized) requireParentFragment().let {
            fragment = it as SelectCardCallbacks
            sccPaymentViewModel = (it as? SCCAutoPayFragment)?.viewModel ?: (it as SCCPaymentFragment).viewModel
        }
        setStyle(STYLE_NORMAL, ThemeResources.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        selectBinding = RecyclerBinding.inflate(inflater, container, false)
        selectBinding.model = themeModel
        recycleView = selectBinding.list
        return selectBinding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    fun setupList() {
        adapter = PaymentSourceAdapter(requireContext(), sccPaymentViewModel).apply {
            onTileSelected = { sourceAccountIdentifier ->
                fragment.onCardSelected()
                dismiss()
            }
        }
        // Adding a card first asks the host for a new card, then follows the same
        // select-and-dismiss steps as a tile tap.
        adapter?.onAddCardClick = {
            fragment.onAddCardRequested()
            fragment.onCardSelected()
            dismiss()
        }
        recycleView.addItemDecoration(DividerItemDecoration(requireContext(), 0))
        recycleView.adapter = adapter
        recycleView.layoutManager = LinearLayoutManager(requireContext())

        adapter?.apply {
            // Items are copied from paymentSources once at setup, so later changes to that list
            // are not shown unless the items are refilled.
            items.clear()
            items.addAll(sccPaymentViewModel.paymentSources)
            notifyDataSetChanged()
        }

        selectBinding.avatar.setOnClickListener {
            fragment.onCardSelected()
            dismiss()
        }
    }

    fun showDialog(fragmentManager: FragmentManager?) {
        // A null manager shows nothing. Otherwise, any sheet already under the tag is removed in
        // the same transaction that show() adds and commits, so repeated calls don't stack sheets
        // under that tag.
        fragmentManager?.run {
            beginTransaction().apply {
                this@run.findFragmentByTag("SelectCardDialog")?.let { remove(it) }
                show(this, "SelectCardDialog")
            }
        }
    }

    interface SelectCardCallbacks {
        fun onCardSelected()
        fun onAddCardRequested()
    }

    companion object
}
