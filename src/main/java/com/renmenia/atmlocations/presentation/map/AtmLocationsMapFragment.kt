/*
 * Shows ATM and store locations on a Google map and in a list that the person can switch between,
 * loading them through the view model for a typed place, the map's centre or the phone's place.
 * onViewCreated reads any fixed filter from the arguments, registers the LiveData observers and
 * wires the search bar. It then either attaches a SupportMapFragment and waits for onMapReady, or
 * inflates the fallback panel. Both paths end in askForLocation, whose permission result leads
 * through requestUserLocation to showMyLocation. Each camera idle schedules a reload 500 ms later
 * unless skipNextCameraRefresh was set by a search or by displayLocations, and any camera move
 * start cancels the pending reload. Public fields such as zoomOnLoad, selectedLocation and
 * location are shared with the helper objects, which all receive this fragment.
 */
package com.renmenia.atmlocations.presentation.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.renmenia.atmlocations.databinding.AtmLocationsMapBinding
import com.renmenia.atmlocations.presentation.map.utils.drawableToBitmapDescriptor
import com.renmenia.commonapi.domain.model.location.AtmLocation
import com.renmenia.commonapi.domain.model.location.LocationsRequest
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ATM and cash deposit locations: a map with their pins and a list, nearest first, around the phone's place or
 * the city or ZIP code typed in the search bar. Where Google Play services are missing (no map can be drawn) the
 * map's place shows a plain panel and the list is shown first; the phone's place then comes from its own location
 * service.
 */
class AtmLocationsMapFragment : BaseFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private val themeModel by inject<ThemeModel>()
    /**
     * Scoped to this fragment through ownerProducer, so the view model lives with the fragment
     * rather than with the activity.
     */
    val viewModel by viewModel<AtmLocationsViewModel>(ownerProducer = { this })
    lateinit var binding: AtmLocationsMapBinding
    /**
     * Runs on the main looper and holds only the delayed camera reload; onCameraMoveStarted clears
     * everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var supportMapFragment: SupportMapFragment? = null
    /**
     * Set only when Play services are present; while it is null, requestUserLocation falls back to
     * LocationManager.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /** The location picked in the list or on the map; a reload opens its pin's info window again. */
    var selectedLocation: AtmLocation? = null
    /** Whether the next result moves the camera to hold all its locations (a search, the first load near the phone). */
    var zoomOnLoad = true

    /** Pin icons by section: 0 partner stores, 1 ATMs, 2 cash deposit places. */
    val iconType0 = lazy { requireContext().drawableToBitmapDescriptor(R.drawable.group7) }
    val iconType1 = lazy { requireContext().drawableToBitmapDescriptor(R.drawable.ic_ldpi_pin_atm_atm) }
    val iconType2 = lazy { requireContext().drawableToBitmapDescriptor(R.drawable.reinstate_icon) }

    /**
     * Lazy because it needs requireContext; its click listener receives the fragment so that a
     * pick can drive selectedLocation and the map.
     */
    private val groupAdapter by lazy { LocationGroupAdapter(requireContext(), themeModel, LocationItemClickListener(this)) }
    /**
     * Null when there is no context or the service is not a LocationManager; isLocationEnabled
     * then reports false and lastKnownLocation gives null.
     */
    private val locationManager by lazy { context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager }

    var googleMap: GoogleMap? = null
    /** The phone's last known place, once the location permission is granted. */
    var location: Location? = null
    internal val suggestionsAdapter: AddressSuggestionAdapter by lazy {
        AddressSuggestionAdapter(requireContext(), themeModel)
    }
    var suggestionsShowing = false
    /**
     * Armed just before location settings are opened and consumed in onResume, so only the first
     * return triggers a retry.
     */
    private val resumeLocationCheck = AtomicBoolean(false)
    /**
     * Starts true and is cleared when the info card is closed.
     */
    val infoVisible = AtomicBoolean(true)

    /**
     * Either permission is enough, so a grant of only approximate location still goes on to read
     * the phone's place; on denial nothing follows here.
     */
    private fun handlePermissionResult(map: Map<String, Boolean>) {
        if (map.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
            || map.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        ) {
            requestUserLocation()
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches the CREATED state.
     */
    private val permissionLauncher3 =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { handlePermissionResult(it) }

    /**
     * BOTH unless onViewCreated fixes it from the arguments; every request built here carries it.
     */
    var filterType = LocationsRequest.FilterType.BOTH

    /** Searches the city or ZIP code typed (a chosen suggestion reads "62701, Springfield, IL" or "Springfield, IL"). */
    private fun submitSearch(query: String) {
        // "62701, Springfield, IL" yields "62701", which is all digits, so it goes out as a
        // zipcode with a null city; "Springfield, IL" yields "Springfield" as the city. ", IL"
        // yields an empty place and nothing is sent.
        val place = query.substringBefore(",").trim()
        if (place.isNotEmpty()) {
            val zipcode = if (TextUtils.isDigitsOnly(place)) place else null
            val request = LocationsRequest(
                type = filterType,
                zipcode = zipcode,
                city = if (zipcode == null) place else null
            )
            // Keeps the next camera idle from replacing the search results with a reload around
            // the map's centre.
            skipNextCameraRefresh = true
            zoomOnLoad = true
            viewModel.loadLocations(request)
        }
    }

    var skipNextCameraRefresh = false

    private fun onFilterClick(view: View) {
        val dialog = FilterLocationDialog()
        // The dialog receives the current status through its arguments. Its callback stores the
        // new status and posts the view model's filtered list as a success state, so no new
        // request is made.
        dialog.arguments = bundleOf("FILTER_BUTTON_STATUS" to viewModel.filterStatus)
        dialog.onFilterSelected = { filterStatus ->
            viewModel.filterStatus = filterStatus
            viewModel.state.postValue(UiState.SuccessState(viewModel.filterLocations()))
        }
        dialog.show(parentFragmentManager, "FilterDialog")
        viewModel.trackPageView("ATMandStore_Selection")
    }

    /**
     * Reads and clears the flag on every idle, so a skip lasts exactly one idle. After a search
     * the idle that follows its camera move is skipped, and the next pan by the person reloads 500
     * ms after the camera settles.
     */
    private fun scheduleCameraRefresh() {
        if (!skipNextCameraRefresh) {
            handler.postDelayed({ loadLocationsForCamera() }, 500)
        }
        skipNextCameraRefresh = false
    }

    /** Loads around the map's centre, or without a map around the phone's place; with neither there is no place to ask about. */
    private fun loadLocationsForCamera() {
        val position = googleMap?.cameraPosition?.target
        // Once a map exists its camera target always wins over the phone's place; the return
        // leaves the function when neither exists.
        val latitude = position?.latitude ?: location?.latitude ?: return
        val longitude = position?.longitude ?: location?.longitude ?: return
        val request = LocationsRequest(
            type = filterType,
            latitude = latitude,
            longitude = longitude
        )
        // A reload for a camera the person moved keeps the camera where it is.
        zoomOnLoad = googleMap == null
        // The loading flag is passed only on the path without a map, so reloads caused by panning
        // pass false.
        viewModel.loadLocations(request, setLoading = googleMap == null)
    }

    /** Loads for what the search bar holds: the city or ZIP code typed, or with nothing typed the map's or phone's place. */
    private fun loadLocations() {
        // Whitespace alone counts as empty and leads to the location-based load.
        val query = binding.searchBar.searchView.searchViewTextValue.trim()
        if (query.isNotEmpty()) submitSearch(query) else loadLocationsForCamera()
    }

    private fun onInfoCardClose(view: View) {
        // Acts only while the card is visible, so repeated taps change nothing after the first.
        if (binding.titleView.visibility == View.VISIBLE) {
            binding.titleView.visibility = View.GONE
            infoVisible.set(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AtmLocationsMapBinding.inflate(inflater, container).apply {
            theme = themeModel
            mapFragment = this@AtmLocationsMapFragment
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the map with the view; code that runs later, such as a reload still queued on the
        // handler, sees null and takes the branches for no map.
        googleMap = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // resumeLocationCheck is set just before opening location settings. compareAndSet retries
        // once on return, if a provider was enabled, and clears the flag so later resumes do not prompt again.
        if (resumeLocationCheck.compareAndSet(true, false) && isLocationEnabled()) {
            requestUserLocation()
        }
        viewModel.trackPageView("ATMandStore_Map")
    }

    private fun setupListeners() = binding.run {
        toolbar.setNavigationOnClickListener(::onBackClick)
        filterIcon.setOnClickListener(::onFilterClick)
        updateToggleDescription()
        binding.locationIcon.setOnClickListener(::onToggleViewClick)
        binding.titleView.setOnClickListener(::onInfoCardClose)
    }

    /**
     * The description names what a tap will bring up: the map while the list is visible, the list
     * otherwise.
     */
    private fun updateToggleDescription() =
        with(binding.locationIcon) {
            contentDescription = getString(
                if (binding.locationListRecyclerView.isVisible) R.string.show_map_view else R.string.show_list_view
            )
        }

    private fun toggleListMap() = with(binding) {
        // Each visibility is flipped on its own, and the tracked page name follows the new state
        // of the list.
        locationListRecyclerView.isVisible = !locationListRecyclerView.isVisible
        mapsGroup.isVisible = !mapsGroup.isVisible
        if (locationListRecyclerView.isVisible) viewModel.trackPageView("ATMandStore_List")
        else viewModel.trackPageView("ATMandStore_MapPinLabel")
        updateToggleDescription()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        val legendIconIds = intArrayOf(R.id.legendAtmIcon, R.id.legendRetailerIcon, R.id.legendBothIcon)
        val legendLabelIds = intArrayOf(R.id.legendAtmLabel, R.id.legendRetailerLabel, R.id.legendBothLabel)
        // A fixed ATM or retailer filter hides the filter button and the legend, and the retailer
        // case also retitles the toolbar. A missing or unknown argument keeps BOTH with every
        // control shown.
        filterType =
            when (arguments?.getString(DESTINATION_MAP_ARGUMENT_FIXED_FILTER_TYPE)) {
                ARGUMENT_FILTER_TYPE_ATM -> {
                    // Narrowing the group to the map container keeps later toggles from making the
                    // hidden legend views visible again.
                    binding.mapsGroup.referencedIds = intArrayOf(R.id.mapFragmentContainer)
                    binding.filterIcon.isGone = true
                    for (id in legendIconIds) {
                        binding.root.findViewById<View>(id).isGone = true
                    }
                    for (id in legendLabelIds) {
                        binding.root.findViewById<View>(id).isGone = true
                    }
                    LocationsRequest.FilterType.ATM

                }

                ARGUMENT_FILTER_TYPE_RETAILER ->{
                    binding.mapsGroup.referencedIds = intArrayOf(R.id.mapFragmentContainer)
                    binding.filterIcon.isGone = true
                    for (id in legendIconIds) {
                        binding.root.findViewById<View>(id).isGone = true
                    }
                    for (id in legendLabelIds) {
                        binding.root.findViewById<View>(id).isGone = true
                    }
                    binding.toolbar.title = getString((R.string.show_retail_locations))

                    LocationsRequest.FilterType.RETAIL
                }

                else -> LocationsRequest.FilterType.BOTH
            }

        // Bound to viewLifecycleOwner so the observers stop with the view; each helper receives
        // this fragment.
        viewModel.city.observe(viewLifecycleOwner, SubtitleUpdater(this)::invoke)
        viewModel.zipcode.observe(viewLifecycleOwner, LegendUpdater(this)::invoke)
        viewModel.state.observe(viewLifecycleOwner, MapStateRenderer(this)::invoke)
        viewModel.suggestionsLiveData.observe(viewLifecycleOwner, SuggestionsUpdateListener(this)::invoke)

        groupAdapter.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver(){
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // An insert at position 0 means a list filled from the top, so the list scrolls
                // back up to its first item.
                if (positionStart == 0) {
                    binding.locationListRecyclerView.scrollToPosition(0)
                }
            }
        })

        val searchBar = binding.searchBar
        searchBar.searchView.run {
            setupAutocomplete(searchBar.container.id, suggestionsAdapter, oneDpInPx, MapReloadAction(this@AtmLocationsMapFragment))
            setOnTextChangedListener(false, SearchTextChangeListener(this@AtmLocationsMapFragment))
            setOnEditorActionListener(SearchSubmitListener(this@AtmLocationsMapFragment))
        }

        binding.locationListRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.locationListRecyclerView.adapter = groupAdapter

        if (mapsAvailable()) {
            val mapFragment = SupportMapFragment.newInstance()
            // commitNow attaches the child at once, so its view can size the first camera in
            // onMapReady.
            childFragmentManager.beginTransaction().replace(R.id.mapFragmentContainer, mapFragment).commitNow()
            supportMapFragment = mapFragment
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            mapFragment.getMapAsync(this)
        } else {
            // The map's stand-in: a plain panel in its place, the list shown first.
            layoutInflater.inflate(R.layout.gd_sdk_atmlocation_view_map_unavailable, binding.root.findViewById(R.id.mapFragmentContainer), true)
            // The list starts visible and the map group hidden, so the toggle's description is
            // refreshed to match.
            binding.locationListRecyclerView.isVisible = true
            binding.mapsGroup.isVisible = false
            updateToggleDescription()
            applyLegendColors()
            // No onMapReady will come on this path, so the location request starts here.
            askForLocation()
        }
    }

    /** Whether Google Play services (which draw the map) are on the phone. */
    private fun mapsAvailable(): Boolean = try {
        // requireContext throws IllegalStateException when the fragment is detached, and that case
        // counts as unavailable.
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
    } catch (e: IllegalStateException) {
        false
    }

    /**
     * Returning true consumes the tap, so the map's default handling, which would also move the
     * camera, does not run; the info window is opened here instead.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        selectedLocation = marker.tag as AtmLocation?
        marker.showInfoWindow()
        return true
    }

    override fun onMapReady(googleMap: GoogleMap) {
            this@AtmLocationsMapFragment.googleMap = googleMap
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.uiSettings.isZoomControlsEnabled = true
            googleMap.uiSettings.isCompassEnabled = true

            applyLegendColors()
            configureMap(googleMap)

            // The first camera frames the area between the two fixed corners with 100 px padding.
            // It uses the map view's size, or the screen's size when that view is missing, since
            // this overload of newLatLngBounds takes explicit dimensions.
            val bounds = LatLngBounds(southWestBound, northEastBound)
            val width = (supportMapFragment?.view?.width ?: resources.displayMetrics.widthPixels)
            val height = (supportMapFragment?.view?.height ?: resources.displayMetrics.heightPixels)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 100))

            // Asked only after the first camera is placed, so a granted location then moves the
            // camera away from the initial area.
            askForLocation()
    }

    private fun applyLegendColors() {
        val retailLegendColorSwatch = binding.legend.viewLegendRetailerCircle
        val atmLegendColorSwatch = binding.legend.viewLegendAtmCircle

        // toColorInt can give null, and the swatch then keeps its existing background.
        ThemeUtils.toColorInt(themeModel.atmLocationColor)
            ?.let { atmLegendColorSwatch.background = createCircleDrawable(it) }
        ThemeUtils.toColorInt(themeModel.retailLocationColor)
            ?.let { retailLegendColorSwatch.background = createCircleDrawable(it) }
    }

    private fun askForLocation() {
        // A rationale case only records a page view; the permission request is launched either
        // way.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            viewModel.trackPageView("ATMandStore_LocationAccess")
        }

        permissionLauncher3.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * Without either permission nothing happens. With location services off, settings open and
     * onResume retries; otherwise the search icon appears and the fused client or LocationManager
     * supplies the last known place.
     */
    fun requestUserLocation() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (!isLocationEnabled()) {
                resumeLocationCheck.set(true)
                activity?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else {
                binding.searchIcon.isVisible = true
                // The last known place can be null when no fix is cached. The camera then stays on the
                // initial area.
                val client = fusedLocationProviderClient
                if (client != null) {
                    client.lastLocation.addOnSuccessListener { onUserLocation(it) }
                } else {
                    onUserLocation(lastKnownLocation())
                }
            }
        }
    }

    /**
     * Its only caller, requestUserLocation, has already checked the permission.
     */
    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? = locationManager?.let {
        // GPS is tried first, and the network provider only when GPS has no cached fix.
        it.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: it.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }

    private fun onUserLocation(found: Location?) {
        // A null place is ignored, so the previous location and the camera stay as they were.
        if (found != null) {
            location = found
            showMyLocation()
        }
    }

    /** Back to the phone's place: the camera at zoom 12 on it (its idle reloads), or without a map the locations around it. */
    fun showMyLocation() {
        val here = location ?: return
        val map = googleMap
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(here.latitude, here.longitude), 12f))
        } else {
            loadLocationsForCamera()
        }
    }

    private fun isLocationEnabled(): Boolean {
        return locationManager?.let {
            it.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } ?: false
    }


    /**
     * Any move start, by gesture or by code, removes every callback queued on the handler, so a
     * reload waits until the camera has been idle for the full delay.
     */
    private fun onCameraMoveStarted(reason: Int) {
        handler.removeCallbacksAndMessages(null)
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onToggleViewClick(view: View) {
        toggleListMap()
    }

    private fun configureMap(googleMap: GoogleMap) {
        googleMap.setOnMarkerClickListener(this@AtmLocationsMapFragment)
        googleMap.setOnCameraMoveStartedListener(::onCameraMoveStarted)
        // Together with the move-start listener this debounces reloads: move start cancels, idle
        // schedules.
        googleMap.setOnCameraIdleListener(::scheduleCameraRefresh)
    }

    /** Moves the camera to hold these locations (the ones a load gave, or the one picked in the list). */
    fun displayLocations(locations: List<AtmLocation>) {
        // An empty result leaves both the camera and skipNextCameraRefresh untouched.
        if (locations.isEmpty()) return
        val boundsBuilder = LatLngBounds.Builder()

        locations.forEach { location ->
            val latitude = location.latitude?.toDoubleOrNull() ?: 0.0
            val longitude = location.longitude?.toDoubleOrNull() ?: 0.0
            boundsBuilder.include(LatLng(latitude, longitude))
        }
        // The camera's move is the map's: the reload it would set off is skipped.
        skipNextCameraRefresh = googleMap != null
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 70))
    }

    /** The location picked in the list, on the map (or, without one, in the map's stand-in panel). */
    fun showSelectedLocation() {
        // A pick from the list switches to the map side first.
        if (binding.locationListRecyclerView.isVisible) toggleListMap()
        val picked = selectedLocation ?: return
        // The view exists only in the fallback panel, so with a map the safe call skips the
        // assignment; null fields are dropped before the remaining ones are joined one per line.
        binding.root.findViewById<android.widget.TextView>(R.id.mapUnavailableSelection)?.text =
            listOfNotNull(picked.name, picked.address, picked.city).joinToString("\n")
    }

    fun hideLoading() = hideProgress()

    internal fun locationsAdapter() = groupAdapter

    /**
     * Builds the oval swatch used for the legend colours.
     */
    fun createCircleDrawable(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ColorStateList.valueOf(color))
        }
    }

    companion object {
        private const val DESTINATION_MAP_ARGUMENT_FIXED_FILTER_TYPE = "DESTINATION_MAP_ARGUMENT_FIXED_FILTER_TYPE"
        private const val ARGUMENT_FILTER_TYPE_RETAILER = "ARGUMENT_FILTER_TYPE_RETAILER"
        private const val ARGUMENT_FILTER_TYPE_ATM = "ARGUMENT_FILTER_TYPE_ATM"

        /**
         * Worked out once from the system display density when the companion is first used.
         */
        private val oneDpInPx = (1f * Resources.getSystem().displayMetrics.density).toInt()

        /**
         * The two corners of the initial camera bounds used in onMapReady.
         */
        private val southWestBound = LatLng(25.82, -124.39)
        private val northEastBound = LatLng(49.38, -66.94)

        /** Loads again for what the search bar holds (a submitted search, a chosen suggestion). */
        @JvmStatic
        fun reloadMap(fragment: AtmLocationsMapFragment) = fragment.loadLocations()

        /**
         * Gives the suggestion adapter to callers that only hold the fragment.
         */
        @JvmStatic
        internal fun suggestionsAdapter(fragment: AtmLocationsMapFragment) = fragment.suggestionsAdapter
    }

}
