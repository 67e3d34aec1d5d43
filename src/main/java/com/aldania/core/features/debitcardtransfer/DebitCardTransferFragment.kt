/*
 * Shows the debit card transfer feature list. onCreate fetches the FeatureControlManager, and
 * onCreateView inflates the binding, hooks up feature eligibility, sets the theme and toolbar
 * title, and wires a RecyclerView whose adapter is fed by the manager's features LiveData. The
 * adapter gets the same eligibility view model that the fragment observes, so both work from one
 * eligibility state.
 */
package com.aldania.core.features.debitcardtransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import theme.ThemeManager
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import dj.DebitCardTransferAdapter
import featurecontrol.FeatureControlManager
import eligibility.FeatureEligibilityViewModel
import rh.FragmentDebitCardTransferBinding
import eligibility.FeatureEligibilityHelper

class DebitCardTransferFragment : BaseFragment() {
    private lateinit var fragmentDebitCardTransferBinding: FragmentDebitCardTransferBinding
    private lateinit var featureControlManager: FeatureControlManager
    private lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel
    private lateinit var adapter: DebitCardTransferAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in onCreate so it is ready before onCreateView subscribes to its features.
        featureControlManager = FeatureControlManager.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentDebitCardTransferBinding =
            FragmentDebitCardTransferBinding.inflate(
                inflater, container, false
            )
        //get eligibility viewModels
        this.featureEligibilityViewModel =
            FeatureEligibilityHelper.obtainFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(
            this, featureEligibilityViewModel, null
        )

        // The theme is read once, when the view is inflated, and is not observed afterwards.
        fragmentDebitCardTransferBinding.setTheme(ThemeManager.theme.value)
        (activity as MainActivity).setToolbarTitle("Debit card transfer")
        // Built on every view creation, so a recreated view gets a fresh adapter bound to the
        // current eligibility view model.
        adapter = DebitCardTransferAdapter(this, featureEligibilityViewModel)
        fragmentDebitCardTransferBinding.debitCardTransferList.adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        fragmentDebitCardTransferBinding.debitCardTransferList.layoutManager = layoutManager

        // Adding card transfer feature to adapter
        featureControlManager.features.observe(viewLifecycleOwner) { features ->
            adapter.submitList(features)
        }

        // The features observer above is bound to viewLifecycleOwner, so it is dropped when this
        // view is destroyed, and each emitted list fully replaces the adapter's contents.
        return fragmentDebitCardTransferBinding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
