/*
 * Confirms a cash deposit at a retailer, backed by MoneyMovementInConfirmViewModel. onCreateView
 * binds the theme, this fragment and the view model to the layout. It then either requests
 * location permission or reads the last known location, and copies the amount, the retailer and
 * the reporting events from the arguments. When the retailer or the amount is missing, it
 * navigates back. observeViewModel attaches RetailerDepositObserver to two LiveData streams with
 * codes 1 and 2, while the theme observer uses code 0.
 */
package com.aldania.core.features.moneymovement

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import theme.AppTheme
import theme.ThemeManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.core.features.p2p.send.P2PSendDetailReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.ecash.data.ECashPartnersResponse
import hk.RetailerDepositObserver
import hk.LocationFallbackListener
import hk.LocationSuccessListener
import hk.MoneyMovementInConfirmViewModel
import java.math.BigDecimal
import of.LocationResultHandler
import pg.FragmentResultRegistrar
import rh.FragmentMoneyMovementInConfirmBinding

class MoneyMovementInConfirmFromRetailersFragment : BaseMvvmFragment<MoneyMovementInConfirmViewModel>() {

    lateinit var binding: FragmentMoneyMovementInConfirmBinding
    /**
     * Initialised while the fragment is constructed; onCreateView launches it when fine location
     * is not yet granted.
     */
    val locationPermissionLauncher: ActivityResultLauncher<Array<String>> = FragmentResultRegistrar.registerPermissionLauncher(this)

    lateinit var fusedLocationClient: FusedLocationProviderClient

    var reportingEvent: P2PSendDetailReportingEvent?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding=DataBindingUtil.inflate(inflater,R.layout.fragment_money_movement_in_confirm,container,false,null)
        val themeData=ThemeManager.themeData
        binding.theme=themeData.value as AppTheme?
        themeData.observe(viewLifecycleOwner, RetailerDepositObserver(this,ValueDefined.DEFAULT_VALUE))
        binding.lifecycleOwner=viewLifecycleOwner
        binding.fragment=this
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Runtime permissions exist only from API 23. Below that level, permissions are granted at
        // install, so the location is read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only fine location is checked, but both coarse and fine are requested. While waiting
            // on the request, no location is read here.
            if (requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                locationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ))
            } else {
                // LocationResultHandler receives code 4 on this path and code 5 on the pre-M path
                // below.
                fusedLocationClient.lastLocation.addOnSuccessListener(LocationResultHandler(4, LocationSuccessListener(this)))
            }
        } else {
            fusedLocationClient.lastLocation
                .addOnSuccessListener(LocationResultHandler(5, LocationFallbackListener(this)))
        }
        arguments?.let { b->
            getViewModel().amount= b.getSerializable("amount_value_key") as? BigDecimal
            getViewModel().retailer = b.getParcelable<Parcelable>("retailer_key") as? ECashPartnersResponse.Partner
            b.getParcelable<CashDepositAtStoreReportingEvent>("CashDepositAtStoreReportingEvent.Constants.bundleKey")?.let { p->
                getViewModel().reportingEvent = p
            }
            reportingEvent = b.getParcelable(P2PSendDetailReportingEvent.NameHolder.name.value)
        }
        // Navigation is requested, but the method still goes on to bind the view model and return
        // the root view.
        if (getViewModel().retailer == null || getViewModel().amount == null) {
            navigateBack()
        }
        binding.viewModel=getViewModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The view model's flag is reset to false on every resume.
        getViewModel().resumed=false
    }

    override fun observeViewModel() {
        // Primary updates reach RetailerDepositObserver with code 1 and secondary updates with
        // code 2.
        getViewModel().primaryLiveData.observe(viewLifecycleOwner, RetailerDepositObserver(this,ValueDefined.DEFAULT))
        getViewModel().secondaryLiveData.observe(viewLifecycleOwner, RetailerDepositObserver(this,ValueDefined.TWO))
    }
    override fun getViewModelClass(): Class<MoneyMovementInConfirmViewModel> = MoneyMovementInConfirmViewModel::class.java
}
/**
 * Private to this file, so it does not clash with the ValueDefined objects nested in the other
 * fragments of this package.
 */
private object ValueDefined{
    const val DEFAULT_VALUE=0
    const val DEFAULT=1
    const val TWO=2
}
