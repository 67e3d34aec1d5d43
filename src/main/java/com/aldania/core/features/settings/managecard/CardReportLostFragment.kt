/*
 * Drives the screen for reporting a card lost, on top of a base fragment that handles address
 * editing. createView reads the account's retail card state and inflates the binding. setupViews
 * depends on both, so it must run after createView. It adapts the card area to the status, wires
 * the listeners, loads the address and fetches the user profile. Results come back through
 * LiveData that observeViewModel routes to observer objects, and reportLost sends the lost-card
 * replacement request.
 */
package com.aldania.core.features.settings.managecard

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.extension.RadioButtonDrawable
import com.aldania.core.extension.EditAddressConstraintLayout
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceRequest
import cardreport.CardReportLostViewModel
import cardreport.LoadAddressBlock
import cardreport.LoadAddressCallback
import cardreport.ReportLostBlock
import cardreport.ReportLostCallback
import qm.ScreenHelper as DialogHelper
import editaddress.BaseFragment
import featurecontrol.FeatureControlManager
import network.ApiCallHelper
import com.aldania.baseuilib.basecomponent.LoadingState
import observer.ObserverCallback
import shared.UserProfileViewModel
import reportlost.AddressListener
import reportlost.AddressObserver
import reportlost.ClickListener
import reportlost.ErrorObserver
import reportlost.ProfileObserver
import reportlost.ReportLostObserver
import theme.ThemeProvider as Theme
import theme.ThemeManager
import tracking.ReportTracker
import viewbinding.FragmentReportCardLostBinding

class CardReportLostFragment : BaseFragment<CardReportLostViewModel>() {

    companion object {
        /**
         * Neutral error code that clearError writes back into the view model.
         */
        const val DEFAULT_CODE = 0
    }

    /**
     * Stays null until createView resolves it; any status other than the two handled in setupViews
     * leaves the layout untouched.
     */
    var retailCardStatus: RetailCardStatus? = null
    lateinit var binding: FragmentReportCardLostBinding
    lateinit var dialogHelper: DialogHelper
    var tracker: ReportTracker? = null
    var rootView: View? = null
    override val actionId: Int get() = R.id.action_edit_address_start_qas
    override val viewModelClass: Class<CardReportLostViewModel>
        get() { return CardReportLostViewModel::class.java }
    override val titleRes: Int = R.string.card_lost_stolen_other_error
    /**
     * Reads through the lateinit binding, so it is only usable once createView has run.
     */
    override val editAddressLayout: EditAddressConstraintLayout get() { return binding.clEditLayoutInputContent }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both observers are tied to viewLifecycleOwner, so they stop receiving results when the
        // view is destroyed rather than when the fragment is.
        viewModel.addressResult.observe(viewLifecycleOwner, ObserverCallback(5, ErrorObserver(this)))
        viewModel.reportLostResult.observe(viewLifecycleOwner, ObserverCallback(4, ReportLostObserver(this)))
    }

    /**
     * Width is a third of the screen width and height is 1.59 times that, truncated; for example,
     * a 1080 px wide screen gives 360 by 572 (572.4 truncated).
     */
    fun createButtonDrawable(colorResId: Int): RadioButtonDrawable.DrawableProperty {
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screeSize = Point()
        windowManager.defaultDisplay.getSize(screeSize)

        val drawableWidth = screeSize.x / 3
        val drawableHeight = (drawableWidth * 1.59).toInt()
        return RadioButtonDrawable.DrawableProperty(colorResId, drawableWidth, drawableHeight)
    }

    /**
     * The reason is tracked before the request is sent, and the outcome arrives in
     * reportLostResult, which observeViewModel hands to ReportLostObserver.
     */
    override fun reportLost() {
        tracker?.trackReport(reportReason)
        val request = CardReplaceRequest(CardReplaceRequest.LostType.lost.name)
        val model = viewModel
        ApiCallHelper.launchRequest(
            model,
            model.reportLostResult,
            ReportLostBlock(model, request, accountIdentifier, null),
            null,
            ReportLostCallback(model),
            LoadingState.SHOW_LOADING,
            null,
            null,
            100
        )
    }

    override fun setAddress(address: String) {
        binding.address.text = address
    }

    override fun setupViews() {
        // A fresh tracker is built each time the views are set up, replacing any earlier one.
        tracker = ReportTracker(0)

        when(retailCardStatus) {
            // The card image stays visible but no longer reacts to clicks.
            RetailCardStatus.TempPersoApproved -> {
                binding.cardTitleContainer.visibility = View.INVISIBLE
                binding.frontCardImage.isEnabled = false
            }
            // INVISIBLE keeps the hidden views' space in the layout, and clearing the background
            // resource removes the card artwork as well.
            RetailCardStatus.NPNR -> {
                binding.frontCardImage.visibility = View.INVISIBLE
                binding.frontCardImage.setBackgroundResource(0)
                binding.addressContainer.visibility = View.INVISIBLE
                binding.address.visibility = View.INVISIBLE
                binding.cardTitleContainer.visibility = View.INVISIBLE
            }
            else -> {}
        }

        editAddressListener = AddressListener(this)

        // The integer tells the shared ClickListener type which control was tapped.
        binding.continueButton.setOnClickListener(ClickListener(this, 0))
        binding.frontCardImage.setOnClickListener(ClickListener(this, 1))
        binding.reportOtherOne.setOnClickListener(ClickListener(this, 2))

        // dialogHelper is lateinit and only assigned here, so reading it before setupViews throws.
        dialogHelper = DialogHelper(requireActivity())
        dialogHelper.setup()

        binding.clEditLayoutInputContent.setOnEditAddressListener(AddressObserver(this))

        val model = viewModel
        // The loaded address lands in addressResult, whose errors observeViewModel sends to
        // ErrorObserver.
        ApiCallHelper.launchRequest(
            model,
            model.addressResult,
            LoadAddressBlock(model, null),
            LoadAddressCallback(model),
            null,
            LoadingState.SHOW_LOADING,
            null,
            null,
            104
        )

        // Scoped to this fragment; inside apply, this is the profile view model, hence the
        // explicit fragment reference passed to ProfileObserver.
        ViewModelProvider(this).get(UserProfileViewModel::class.java).apply {
            getUserProfile()
            userProfileLiveData.observe(
                viewLifecycleOwner,
                ObserverCallback(6, ProfileObserver(this, this@CardReportLostFragment))
            )
        }
    }

    override fun setButtonEnabled(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The stored state is used as an ordinal into RetailCardStatus; a null account status
        // falls back to the first constant.
        val cardState = RetailCardStatus.values()[FeatureControlManager.accountStatus?.retailcardstate ?: 0]
        retailCardStatus = cardState
        binding = FragmentReportCardLostBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets LiveData-bound expressions in the layout refresh while
        // the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.cardViewModel = viewModel
        binding.themeModel = ThemeManager.theme.value as Theme
        return binding.root
    }

    override fun clearError() {
        // Resets the shared error code so the view model no longer reports the last error.
        viewModel.errorCode.setValue(DEFAULT_CODE)
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, including returns from other screens.
        AnalyticsTracker.trackEvent(
            AnalyticsEvent(Report.Name.PageNames.ReportLostStolen)
        )
    }
}
