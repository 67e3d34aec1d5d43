/*
 * Shows a searchable list and map of locations and reports what the user does with them. The
 * search field and the camera-idle listener feed queries to the shared view model; its locations,
 * errorMessage and isLoading values come back through observeViewModel and fill the list adapter
 * or raise an alert. setupSearch runs on every view creation and again after the location
 * permission result. It attaches the map fragment once and asks for the map, so onMapReady may run
 * more than once. detailView gathers the search, view-mode and marker details for analytics and is
 * rebuilt with each view.
 */
package com.aldania.core.features.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.locations.data.Location
import databinding.FragmentLocationDetailBinding
import databinding.ViewLocationDetailTitleBinding
import listeners.MapListener
import com.aldania.baseuilib.basecomponent.LoadingState
import locations.LocationSearchReport as LocationDetailView
import locationui.LocationListAdapter
import locationui.SearchItemClickListener
import maps.MapCameraDelegate
import permissions.registerPermissionLauncher
import theme.ThemeManager
import viewmodel.LocationDetailViewModel as LocationViewModel
import java.util.regex.Pattern

class LocationDetailFragment :
    BaseMvvmFragment<LocationViewModel>(),
    OnMapReadyCallback,
    GoogleMap.OnInfoWindowClickListener {
    val shouldUseSharedViewModel: Boolean = true
    override fun useSharedViewModel(): Boolean {
        return shouldUseSharedViewModel
    }

    override fun getViewModelClass(): Class<LocationViewModel> {
        return LocationViewModel::class.java
    }

    /**
     * Holds the most recent non-null list from the view model; it is replaced on each new result,
     * not merged.
     */
    var locations: ArrayList<Location>? = null

    /**
     * Assigned only in onMapReady after the size check passes, so reading it before a map with a
     * real size arrives throws.
     */
    lateinit var googleMap: GoogleMap
    lateinit var mapFragment: SupportMapFragment
    var markers = ArrayList<Marker>()

    var lastLatLng: LatLng? = null

    var locationClient: FusedLocationProviderClient? = null

    var searchAdapter: LocationSearchAdapter? = null
    var locationAdapter: LocationListAdapter? = null
    var filterType: String? = "both"

    lateinit var fragmentLocationDetailBinding: FragmentLocationDetailBinding

    lateinit var titleViewMore: View
    lateinit var toolbar: Toolbar
    var isLoading: Boolean = false

    companion object {
        const val initialFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map fragment is created once per fragment instance, so it and its map outlive a
        // destroyed view; setupSearch checks isAdded before attaching it.
        mapFragment = SupportMapFragment()
        // The cast needs the host activity to be MainActivity, or it throws.
        toolbar = (activity as MainActivity).toolbar
        locationClient = getActivity()?.let { LocationServices.getFusedLocationProviderClient(it) }

        val titleBinding = DataBindingUtil.inflate<ViewLocationDetailTitleBinding>(
            LayoutInflater.from(activity),
            R.layout.view_location_detail_title, null, false, null
        )

        titleBinding.setTheme(ThemeManager.theme.value)
        titleBinding.setFragment(this)
        titleViewMore = titleBinding.root
        val lp = Toolbar.LayoutParams(0)
        // The title view is added to the activity's shared toolbar here and removed only in
        // onDestroy, so it stays on the toolbar across view rebuilds of this fragment.
        toolbar.addView(titleViewMore, lp)
        markers = ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentLocationDetailBinding = FragmentLocationDetailBinding.inflate(inflater, container, false)
        fragmentLocationDetailBinding.lifecycleOwner = this
        fragmentLocationDetailBinding.setFragment(this)
        fragmentLocationDetailBinding.setViewModel(viewModel)
        fragmentLocationDetailBinding.setTheme(ThemeManager.theme.value)
        return fragmentLocationDetailBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        toolbar.removeView(titleViewMore)
    }

    override fun onResume() {
        super.onResume()
        val event = AnalyticsEvent(Report.Name.PageNames.Locations)
        AnalyticsTracker.track(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh report object is made for each new view, so flags such as the attempted search
        // start over whenever the view is rebuilt.
        detailView = LocationDetailView(0)
        // An adapter kept from an earlier view is attached to the new RecyclerView here; on the
        // first view it is still null and observeViewModel builds it when the first list arrives.
        locationAdapter?.let {
            fragmentLocationDetailBinding.locationList.adapter = it
            fragmentLocationDetailBinding.locationList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            fragmentLocationDetailBinding.locationList.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
        }
        setupSearch()
    }

    override fun observeViewModel() {
        viewModel.locations.observe(viewLifecycleOwner) {
            // When this gives null, neither the list nor the report is touched.
            val res = it.getContentIfNotHandled()
            if (res != null) {
                locations = res
                detailView?.setResult(ReportResult.SUCCESS)
                locations?.let { list ->
                    if (locationAdapter == null) {
                        locationAdapter = LocationListAdapter(this, list)
                        fragmentLocationDetailBinding.locationList.adapter = locationAdapter
                        fragmentLocationDetailBinding.locationList.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        fragmentLocationDetailBinding.locationList.addItemDecoration(
                            DividerItemDecoration(
                                context,
                                DividerItemDecoration.VERTICAL
                            )
                        )
                    } else {
                        locationAdapter!!.updateLocations(list)
                    }
                }
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            val errorId = it.getContentIfNotHandled() ?: return@observe
            // The alert appears only while a load is marked as running, which the isLoading
            // observer below keeps in step with the view model. The flag is cleared first so the
            // same load cannot raise a second alert.
            if (isLoading) {
                isLoading = false
                detailView?.setResult(ReportResult.FAILED)
                detailView?.errorCode(viewModel.gatewayResponse?.errorCode)
                showAlertDialog("", getString(errorId))
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading = it }
    }

    fun setupSearch() {
        if (!mapFragment.isAdded) {
            val transaction = childFragmentManager.beginTransaction()
            // The map fragment is added into map_container only once.
            transaction.add(R.id.map_container, mapFragment, null)
            transaction.commit()
        }
        // This runs on every setupSearch call, including the rerun after the permission result.
        MapCameraDelegate(requireActivity()).setup()

        if (searchAdapter == null) {
            // The search adapter is made once and reused, so its state survives view rebuilds.
            searchAdapter = LocationSearchAdapter(requireContext(), LocationSearchCallback(this))
        }

        fragmentLocationDetailBinding.searchView.searchInputField.setDropDownBackgroundResource(R.drawable.rounded_corner)

        // Set the vertical/horizontal offset
        val activity = getActivity()
        activity?.let {
            val scale = it.resources.displayMetrics.density
            // Converts 6 dp to pixels rounded to the nearest whole: at density 2.0, 6 * 2.0 + 0.5
            // = 12.5, which truncates to 12.
            val offsetPixels = (6 * scale + 0.5f).toInt()
            fragmentLocationDetailBinding.searchView.searchInputField.setDropDownVerticalOffset(offsetPixels)
        }

        activity?.let {
            val scale = it.resources.displayMetrics.density
            val offsetPixels = (30 * scale + 0.5f).toInt()
            // The horizontal offset is negated so the dropdown shifts left: at density 2.0, 30 dp
            // gives 60 px and the offset becomes -60.
            fragmentLocationDetailBinding.searchView.searchInputField.setDropDownHorizontalOffset(-1 * offsetPixels)
        }

        // With no theme or no margin value, the dropdown keeps its default width and height.
        val mediumMargin = ThemeManager.theme.value?.global?.dimen?.mediumMargin
        if (mediumMargin != null) {
            activity?.let {
                val scale = it.resources.displayMetrics.density
                val outMetrics = DisplayMetrics()
                val display = it.windowManager.defaultDisplay
                display.getMetrics(outMetrics)
                val widthScreen = outMetrics.widthPixels
                val dx = (mediumMargin.toFloat() * scale + 0.5f).toInt()
                // The margin is taken off four times over: on a 1080 px screen with a margin of 16
                // at density 2.75, dx = 44 and the width is 1080 - 176 = 904 px.
                val width = widthScreen - dx * 4
                fragmentLocationDetailBinding.searchView.searchInputField.setDropDownWidth(width)
                fragmentLocationDetailBinding.searchView.searchInputField.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        fragmentLocationDetailBinding.searchView.searchInputField.setAdapter(searchAdapter)
        fragmentLocationDetailBinding.searchView.searchInputField.onItemClickListener = SearchItemClickListener(this, 0)

        // The toggle backgrounds are recolored only when a theme is loaded. The casts need both
        // toggle backgrounds to be GradientDrawable.
        if (null != ThemeManager.theme.value) {
            val listBorder = fragmentLocationDetailBinding.viewToggle.listToggle.background as GradientDrawable
            val buttonBorder = fragmentLocationDetailBinding.viewToggle.mapToggle.background as GradientDrawable
            val listColor = Color.parseColor("#00A84F")
            val buttonColor = Color.parseColor("#0096D7")
            listBorder.color = ColorStateList.valueOf(buttonColor)
            buttonBorder.color = ColorStateList.valueOf(listColor)
        }

        // Deliver the map to onMapReady now, or queue the callback until the map is created
        mapFragment.getMapAsync(this)
    }

    /**
     * Returns true only for the search action, so that key is consumed; other IME actions return
     * false and keep their default handling.
     */
    val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch()
            return@OnEditorActionListener true
        }
        false
    }

    /**
     * A blank query starts no load, but the attempt is still recorded at the end.
     */
    fun performSearch() {
        val searchText = viewModel.searchText.value
        if (!searchText.isNullOrBlank()) {
            viewModel.isLoading.value = true
            val isOnlyNumber = if (searchText.isNotEmpty()) {
                // The pattern matches digits only, so "90210" is sent as a zip, while "123 Main"
                // and "Austin" are sent as a city. A city query is also written to the report; a
                // zip query is not.
                Pattern.compile("^[0-9]*$").matcher(searchText).matches()
            } else {
                false
            }
            val loadingFlag = LoadingState.SHOW_LOADING
            if (isOnlyNumber) {
                viewModel.getLocations(
                    zip = searchText,
                    isLoading = loadingFlag
                )
            } else {
                detailView?.setCity(searchText)
                viewModel.getLocations(
                    city = searchText,
                    isLoading = loadingFlag
                )
            }
        }
        detailView?.setAttempted(true)
    }

    override fun onMapReady(map: GoogleMap) {
        // Skip setup while the map view has no size yet
        if (mapFragment.view?.height == 0 && mapFragment.view?.width == 0) {
            return
        }
        googleMap = map
        val mapSettings = map.uiSettings
        try {
            mapSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            // Each RemoteException is rethrown as the unchecked RuntimeRemoteException, so a
            // failed map call stops the rest of the setup.
            throw RuntimeRemoteException(e)
        }
        val settings = googleMap.uiSettings
        try {
            settings.isZoomControlsEnabled = true
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val moreSettings = googleMap.uiSettings
        try {
            moreSettings.isRotateGesturesEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        val usaArea = LatLngBounds(LatLng(25.82, -124.39), LatLng(49.38, -66.94))
        val mapView = mapFragment.view
        // The map view's own size is used when there is one, and the screen size is used
        // otherwise, because newLatLngBounds with an explicit size needs dimensions to fit the
        // bounds.
        val width = if (null != mapView) mapView.width else resources.displayMetrics.widthPixels
        val height = if (null != mapView) mapView.height else resources.displayMetrics.heightPixels
        val cu = try {
            // The zero padding fits the bounds edge to edge in the map view.
            CameraUpdateFactory.newLatLngBounds(usaArea, width, height, 0)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.moveCamera(cu)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        val permissionCheck = ContextCompat.checkSelfPermission(
            activity as Context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The my-location layer and button are turned on only when fine location is already
        // granted; without it the camera stays on the fixed bounds.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            try {
                googleMap.isMyLocationEnabled = true
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            val locationSettings = googleMap.uiSettings
            try {
                locationSettings.isMyLocationButtonEnabled = true
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        try {
            // The numeric argument is passed to MapListener as is, with this fragment as its
            // second argument.
            googleMap.setOnCameraIdleListener(MapListener(9, this))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.setOnInfoWindowClickListener(this)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // With a known last location, the camera moves there and a nearby search runs with no
        // loading flag, so a failure here does not meet the isLoading check in the error observer.
        // A null last location leaves the camera on the fixed bounds.
        locationClient?.lastLocation?.addOnSuccessListener { lastLocation: android.location.Location? ->
            if (lastLocation != null) {
                map.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            lastLocation.latitude,
                            lastLocation.longitude
                        )
                    )
                )
                viewModel.getLocations(
                    latitude = lastLocation.latitude,
                    longitude = lastLocation.longitude
                )
            }
        }
        // The permission is checked again here, so the request is launched only when it is still
        // missing, after the rest of the map setup has run.
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The launcher's callback reruns setupSearch, which requests the map again.
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Set as a property initializer, the launcher is registered when the fragment is constructed,
     * before any lifecycle callback runs.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerPermissionLauncher({ setupSearch() })

    fun toggleListVisibility() {
        // A visible list asks the view model for true and records view mode 2; any other
        // visibility asks for false and records mode 1.
        if (fragmentLocationDetailBinding.locationList.visibility == View.VISIBLE) {
            viewModel.toggleView(true)
            detailView?.setViewMode(2)
        } else {
            viewModel.toggleView(false)
            detailView?.setViewMode(1)
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        val tag = try {
            marker.tag
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Every marker whose info window can be clicked must carry a Location tag, or this cast
        // throws.
        val location = tag as Location
        detailView?.setCity(location.city)
        detailView?.setLocationName(location.name)
        // The city and name are set before report is called, so that report carries them; the info
        // window is then closed.
        detailView?.report(null)
        marker.hideInfoWindow()
    }

    /**
     * Null until onViewCreated runs, so events that arrive earlier skip reporting through the safe
     * calls.
     */
    var detailView: LocationDetailView? = null

}
