/*
 * Lists the payee addresses passed in through the fragment arguments so the user can pick one.
 * onCreateView binds the layout and builds PayeeAddressAdapter with a PayeeAddressClickListener
 * holding this fragment. It then copies the argument list into the adapter and shows the first
 * entry's name through the view model.
 */
package com.aldania.billpay.fragment.payee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import theme.ThemeManager
import theme.ThemeProvider

import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.BillPayee

import rg.PayeeAddressAdapter

import sg.FragmentChooseAddressBinding

import xg.PayeeAddressClickListener

import zg.ChoosePayeeAddressViewModel

class ChoosePayeeAddressFragment : BaseMvvmFragment<ChoosePayeeAddressViewModel>() {
    lateinit var fragmentChooseAddressBinding: FragmentChooseAddressBinding
    lateinit var adapter: PayeeAddressAdapter
    lateinit var onItemClickListener: PayeeAddressClickListener
    /**
     * Starts at -1, which matches no row index.
     */
    var selectedPosition = -1
    /**
     * Stays empty when the arguments carry no address list, and the adapter then shows no rows.
     */
    var billPayeeList = arrayListOf<BillPayee>()

    override fun getViewModelClass(): Class<ChoosePayeeAddressViewModel> = ChoosePayeeAddressViewModel::class.java

    override fun setupObservers() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentChooseAddressBinding = FragmentChooseAddressBinding.inflate(inflater, container, false)
        fragmentChooseAddressBinding.theme = ThemeManager.currentTheme() as ThemeProvider
        fragmentChooseAddressBinding.viewModel = getViewModel()
        fragmentChooseAddressBinding.view = this
        fragmentChooseAddressBinding.lifecycleOwner = viewLifecycleOwner

        // isLoading is cleared when the view is created, and this screen starts no request of its
        // own.
        getViewModel().isLoading.setValue(false)

        onItemClickListener = PayeeAddressClickListener(this)

        adapter = PayeeAddressAdapter(requireContext(), onItemClickListener)
        fragmentChooseAddressBinding.rvAddress.layoutManager = LinearLayoutManager(requireContext())
        fragmentChooseAddressBinding.rvAddress.adapter = adapter

        if (arguments?.getSerializable("intent_vill_pay_global_address") != null) {
            // Type erasure means the cast to ArrayList<BillPayee> cannot be checked at runtime,
            // which is why the warning is suppressed.
            @Suppress("UNCHECKED_CAST")
            billPayeeList =
                arguments?.getSerializable("intent_vill_pay_global_address") as ArrayList<BillPayee>
            // The first entry's name is shown; an empty list leaves name unchanged.
            if (billPayeeList.isNotEmpty()) {
                getViewModel().name.setValue(billPayeeList[0].name)
            }
            // The adapter's rows are replaced rather than appended to, and notifyDataSetChanged
            // makes the RecyclerView redraw all of them.
            adapter.items.clear()
            adapter.items.addAll(billPayeeList)
            adapter.notifyDataSetChanged()
        }

        return fragmentChooseAddressBinding.root
    }
}
