package lj

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.MainActivity
import com.aldania.core.features.financialhealth.FinancialHealthAdapter
import com.aldania.core.features.financialhealth.FinancialHealthDetails
import com.aldania.core.features.financialhealth.FinancialHealthEnrollFragment
import com.aldania.core.features.financialhealth.FinancialHealthFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.financialhealth.FinancialHealthConnection
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInResponse
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialWebUrlResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import featureflags.FeatureFlags
import financialhealth.FinancialHealthViewModel

/** The feature whose page the customer opened last; forgotten as the customer leaves. */
class FinancialHealthActionViewModel : ViewModel() {
    val selectedFeature = MutableLiveData<String?>()

    fun clearData() {
        selectedFeature.value = null
    }
}

/** The financial health page's arguments: [callGetOptIn], whether the page asks for the enrolment. */
class FinancialHealthArgs(val callGetOptIn: Boolean = true) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FinancialHealthArgs(bundle.getBoolean("callGetOptIn", true))
    }
}

/** Loads for [viewModel] the customer's enrolment ([feature] null) or the bureau's page of [feature]. */
class FinancialHealthCollector(private val viewModel: FinancialHealthViewModel, private val feature: String?) {
    suspend fun load() {
        if (feature == null) viewModel.optInState.value = null
        viewModel.pendingState.value = true
        val connection = FinancialHealthConnection()
        if (feature == null) {
            val response = connection.getFinancialOptIn()
            if (response.isResponseSuccessful) viewModel.status.value = response.optIn == true
            viewModel.optInState.value = response
        } else {
            viewModel.linkState.value = connection.getUrl(feature, false)
        }
        viewModel.pendingState.value = false
    }
}

private fun BaseFragment.openPage(id: Int, args: Bundle? = null, popUpTo: Int = 0) =
    findNavController().navigate(id, args, if (popUpTo == 0) null else NavOptions.Builder().setPopUpTo(popUpTo, true).build())

/** A bureau's page loaded (its address opens in the web page) or refused (the error page). */
private fun BaseFragment.onLink(viewModel: FinancialHealthViewModel, value: Any?) {
    val response = value as? FinancialWebUrlResponse ?: return
    viewModel.linkState.value = null
    if (response.isResponseSuccessful && response.redirectUrl != null) {
        openPage(R.id.financial_health_web_view_fragment, bundleOf("title" to viewModel.linkTitle, "uRL" to response.redirectUrl))
    } else openPage(R.id.financial_health_error_fragment)
}

/** The features of the library that financial health offers. */
private fun offered(value: Any?): List<String> =
    FinancialHealthDetails.FEATURES.keys.filter { (value as? FeatureFlags)?.isEnabled(it) == true }

/**
 * The financial health page's observers ([kind] 0: the enrolment, 1: a bureau's page, 2: the
 * features shown, 3: the feature library). Not enrolled, the page gives way to the enrolment page;
 * a refused call opens the error page.
 */
class FinancialHealthEventObserver(private val fragment: FinancialHealthFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> {
                val response = value as? FinancialOptInResponse ?: return
                if (!response.isResponseSuccessful) fragment.openPage(R.id.financial_health_error_fragment)
                else if (response.optIn != true) fragment.openPage(R.id.financial_health_enroll_fragment, null, R.id.financial_health_fragment)
            }
            1 -> fragment.onLink(viewModel, value)
            2 -> {
                fragment.items = ArrayList((value as? List<*>).orEmpty().map { FinancialHealthDetails.FinancialHealthDetail(it.toString()) })
                fragment.detailsAdapter = FinancialHealthDetails(fragment.items) { detail ->
                    viewModel.linkTitle = fragment.getString(detail.title)
                    fragment.actionViewModel.selectedFeature.value = detail.feature
                    viewModel.collector.collect(FinancialHealthCollector(viewModel, detail.feature))
                }
                fragment.binding.rvDetails.adapter = fragment.detailsAdapter
            }
            3 -> viewModel.cards.value = offered(value)
        }
    }
}

/**
 * The enrolment page's observers ([kind] 0: the feature library, 1: the opt-in's answer, 2: a
 * bureau's page, 3: the features listed). Once opted in the financial health page takes its place.
 */
class FinancialHealthObserver(private val fragment: FinancialHealthEnrollFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.viewModel.cards.value = offered(value)
            1 -> {
                val response = value as? GatewayResponse ?: return
                if (response.isResponseSuccessful) fragment.openPage(R.id.financial_health_fragment, null, R.id.financial_health_enroll_fragment)
                else fragment.openPage(R.id.financial_health_error_fragment)
            }
            2 -> fragment.onLink(fragment.viewModel, value)
            3 -> {
                fragment.items = ArrayList((value as? List<*>).orEmpty().map { FinancialHealthAdapter.FinancialHealthItem(it.toString()) })
                fragment.adapter = FinancialHealthAdapter(fragment.items)
                fragment.binding?.rvFeatures?.adapter = fragment.adapter
            }
        }
    }
}

/** A call of the page under way: the page shows its progress. */
class ObservedCallback(private val fragment: BaseFragment) : (Boolean?) -> Unit {
    override fun invoke(pending: Boolean?) = if (pending == true) fragment.showProgress() else fragment.hideProgress()
}

class PendingStateCallback(private val fragment: BaseFragment) : (Boolean?) -> Unit by ObservedCallback(fragment)

/** The disclaimer's "Learn more": its full text. */
class DisclaimerClickListener(private val fragment: BaseFragment) : () -> Unit {
    override fun invoke() {
        fragment.showMessageDialog(text = fragment.getString(R.string.financial_health_disclaimer))
    }
}

class LinkClickListener(fragment: BaseFragment) : () -> Unit by DisclaimerClickListener(fragment)

/** "See the FAQs": the Help tab. */
class FinancialHealthLinkSpan(private val fragment: BaseFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        (fragment.activity as? MainActivity)?.selectTab(3)
    }
}

/** The financial health page's "More": leaving financial health (the opt-out page). */
class FinancialHealthMoreSheet : BottomSheetDialogFragment() {
    var baseFragment: BaseFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.financial_health_opt_out_title)
            setPadding(48, 48, 48, 48)
            setOnClickListener {
                dismiss()
                baseFragment?.findNavController()?.navigate(R.id.financial_health_opt_out_fragment)
            }
        }
}
