package com.renmenia.atmlocations.presentation.map

import android.Manifest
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
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.renmenia.atmlocations.databinding.AtmLocationsMapBinding
import com.renmenia.atmlocations.presentation.map.utils.drawableToBitmapDescriptor
import com.renmenia.commonapi.domain.model.location.Location2
import com.renmenia.commonapi.domain.model.location.LocationsRequest
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean

class AtmLocationsMapFragment : BaseFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private val themeModel by inject<ThemeModel>()
    /**
     * Scoped to this fragment, so state is not shared with other fragments in the activity.
     */
    private val viewModel by viewModel<AtmLocationsViewModel>(ownerProducer = { this })
    private lateinit var binding: AtmLocationsMapBinding
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var supportMapFragment: SupportMapFragment
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private var selectedLocation: Location2? = null

    private val atmMarkerIcon by lazy { drawableToBitmapDescriptor(requireContext(), R.drawable.ic_ldpi_pin_atm_atm) }
    private val dualMarkerIcon by lazy { drawableToBitmapDescriptor(requireContext(), R.drawable.group7) }
    private val retailMarkerIcon by lazy { drawableToBitmapDescriptor(requireContext(), R.drawable.reinstate_icon) }


    private val locationsAdapter by lazy { LocationGroupAdapter(requireContext(), themeModel, LocationItemClickListener(this)) }
    private val locationManager by lazy { context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager }

    private var googleMap: GoogleMap? = null
    private var initialized = false
    private var lastLocation: Location? = null
    private val clusterManager: AddressSuggestionAdapter by lazy {
        return@lazy AddressSuggestionAdapter(requireContext(), themeModel)
    }
    private val resumeLocationCheck = AtomicBoolean(false)
    private val infoVisible = AtomicBoolean(true)

    private fun handlePermissionResult(map: Map<String, Boolean>) {
        // Either precise or approximate access is enough. getOrDefault treats a permission missing
        // from the result map, such as after a cancelled request, as denied.
        if (map.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
            || map.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        ) {
            requestUserLocation()
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val permissionLauncher3 =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { handlePermissionResult(it) }

    private var filterType = LocationsRequest.FilterType.BOTH

    private fun submitSearch() {
        val query = binding.searchView.searchBar.searchViewTextValue
        if (query.isNotEmpty()) {
            val request = LocationsRequest(
                type = filterType,
                zipcode = if (TextUtils.isDigitsOnly(query)) query else null,
                city = if (!TextUtils.isDigitsOnly(query)) query else null
            )
            // Set before loading so the camera move that fits the search results does not trigger
            // an area reload that would replace them.
            skipNextCameraRefresh = true
            viewModel.loadLocations(
                searchParams = request,
                search = true
            )
        }
    }

    private var skipNextCameraRefresh = false

    private fun onFilterClick(view: View) {
        val dialog = FilterLocationDialog()
        // Passes the current status so the dialog opens with the existing selection.
        dialog.arguments = bundleOf("FILTER_BUTTON_STATUS" to viewModel.filterStatus)
        dialog.setOnApplyButtonClickListener { filterStatus ->
            viewModel.filterStatus = filterStatus
            viewModel.mutableState.postValue(UiState.SuccessState(viewModel.filterLocations()))

        }
        dialog.show(parentFragmentManager, "FilterDialog")
        viewModel.trackEvent("ATMandStore_Selection")

    }

    /**
     * Debounces reloads by 500 ms. If the camera starts moving again within that window,
     * onCameraMoveStarted drops the pending call, so only the final resting position is loaded.
     */
    private fun scheduleCameraRefresh() {
        if (!skipNextCameraRefresh) {
            handler.postDelayed({ loadLocationsForCamera() }, 500)
        }
        // Cleared on every call, whether or not it skipped, so only one refresh is ever suppressed
        // per search.
        skipNextCameraRefresh = false
    }

    private fun loadLocationsForCamera() {
        // With no map yet, latitude and longitude are sent as null.
        val position = googleMap?.cameraPosition?.target
        val request = LocationsRequest(
            type = filterType,
            latitude = position?.latitude,
            longitude = position?.longitude
        )
        viewModel.loadLocations(request, search = false)
    }

    private fun onInfoCardClose(view: View) {
        if (binding.titleView.visibility == View.VISIBLE) {
            binding.titleView.visibility = View.GONE
            infoVisible.set(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AtmLocationsMapBinding.inflate(inflater, container, false).apply {
            theme = themeModel
            mapFragment = this@AtmLocationsMapFragment
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Dropped with the view so late callbacks, such as a location result, fall into the
        // null-safe calls instead of a stale map.
        googleMap = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // resumeLocationCheck is set just before opening location settings. compareAndSet retries
        // once on return and clears the flag so later resumes do not prompt again.
        if (resumeLocationCheck.compareAndSet(true, false)) {
            requestUserLocation()
        }
        viewModel.trackEvent("ATMandStore_Map")

    }

    private fun setupListeners() = binding.run {
        toolbar.setNavigationOnClickListener(::onBackClick)
        filterIcon.setOnClickListener(::onFilterClick)
        updateToggleDescription()
        binding.locationIcon.setOnClickListener(::onToggleViewClick)
        binding.titleView.setOnClickListener(::onInfoCardClose)
    }

    private fun updateToggleDescription() =
        with(binding.locationIcon) {
            contentDescription = getString(
                if (binding.locationListRecyclerView.isVisible) R.string.show_map_view else R.string.show_list_view
            )
        }

    private fun toggleListMap() = with(binding) {
        // Both views flip independently, so they must start in opposite visibility for the toggle
        // to alternate between list and map.
        locationListRecyclerView.isVisible = !locationListRecyclerView.isVisible
        mapsGroup.isVisible = !mapsGroup.isVisible
        if (locationListRecyclerView.isVisible) viewModel.trackEvent("ATMandStore_List")
        else viewModel.trackEvent("ATMandStore_MapPinLabel")
        updateToggleDescription()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        val legendIconIds = intArrayOf(R.id.legendAtmIcon, R.id.legendRetailerIcon, R.id.legendBothIcon)
        val legendLabelIds = intArrayOf(R.id.legendAtmLabel, R.id.legendRetailerLabel, R.id.legendBothLabel)
        filterType =
            when (arguments?.getString(DESTINATION_MAP_ARGUMENT_FIXED_FILTER_TYPE)) {
                ARGUMENT_FILTER_TYPE_ATM -> {
                    // With a fixed filter the group references only the map, so toggling list/map
                    // no longer shows the legend. The filter button and legend are hidden because
                    // the type cannot change.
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

        supportMapFragment = childFragmentManager.findFragmentById(R.id.mapFragmentContainer) as SupportMapFragment
        supportMapFragment.getMapAsync(this)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        viewModel.city.observe(viewLifecycleOwner) {
            binding.toolbar.subtitle = it
        }

        viewModel.zipcode.observe(viewLifecycleOwner) { zipcode ->
            binding.viewLocationDetailsLegend.zipcode = zipcode
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.LoadingState -> {
                    binding.progress.isVisible = true
                }

                is UiState.ErrorState -> {
                    binding.progress.isGone = true
                    handleErrorState(state.error)
                }

                is UiState.SuccessState -> {
                    binding.progress.isGone = true
                    val locations = state.data ?: emptyList()

                    // On an empty result only the list is cleared. Existing markers and the camera
                    // stay as they were, and fitBoundsToLocations is never reached with no points,
                    // since LatLngBounds.Builder.build throws when nothing was included.
                    if (locations.isEmpty()) {
                        locationsAdapter.list = locations
                    } else {
                        // Old markers are removed first so pins from the previous result do not
                        // remain.
                        googleMap?.clear()
                        locations.forEach { location ->
                            val latitude = location.latitude?.toDouble() ?: 0.0
                            val longitude = location.longitude?.toDouble() ?: 0.0
                            val icon = when (location.type) {
                                LocationsRequest.FilterType.ATM -> atmMarkerIcon
                                LocationsRequest.FilterType.RETAIL -> retailMarkerIcon
                                LocationsRequest.FilterType.BOTH -> dualMarkerIcon
                                else -> return@forEach
                            }
                            googleMap?.addMarker(
                                MarkerOptions()
                                    .position(LatLng(latitude, longitude))
                                    .icon(icon)
                            )?.apply {
                                // onMarkerClick reads this tag back as Location2, so every marker
                                // added here must carry one.
                                tag = location
                            }
                        }
                        locationsAdapter.list = locations
                        fitBoundsToLocations(locations)
                    }
                }

                is UiState.AddressSuggestionsLoaded ->{
                    binding.progress.isGone = true
                    // The adapter is emptied on every update, and when no suggestions arrive it
                    // stays empty. The saved-searches header is appended after the suggestions.
                    clusterManager.clear()
                    if (state.data.isNotEmpty()) {
                        clusterManager.addAll(state.data)
                        clusterManager.add(SavedSuggestionHeader(getString(R.string.saved_searches)))
                        clusterManager.set(true)
                    }
                }
            }
        }

        viewModel.savedZipcodes.observe(viewLifecycleOwner) {
            clusterManager.setHistory(it)
            clusterManager.set(true)
        }

        locationsAdapter.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver(){
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Keeps the list at the top when new results are inserted from the start.
                if (positionStart == 0) {
                    binding.locationListRecyclerView.scrollToPosition(0)
                }
            }
        })

        binding.searchView.searchBar.setUpSearch(
            binding.searchView.searchContainer.id,
            clusterManager,
            oneDpInPx,
            object : () -> Unit {
                override fun invoke() {
                    // Assigned with value rather than postValue, so it must run on the main
                    // thread. The filter dialog uses postValue.
                    viewModel.mutableState.value = UiState.AddressSuggestionsLoaded(emptyList())
                }
            }
        )

        binding.searchView.searchBar.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch()
                true
            } else false
        }

        binding.searchView.searchBar.addTextChangeListener(
            init = false,
            onTextChanged = { text, _, _, _ ->
                viewModel.loadAddressSuggestions(text.toString())
                clusterManager.set(text.isNullOrEmpty())
            }
        )

        binding.locationListRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.locationListRecyclerView.adapter = locationsAdapter
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        selectedLocation = marker.tag as Location2?
        marker.c()
        // Returning true consumes the click, so GoogleMap's default centering and info window do
        // not happen.
        return true
    }

    override fun onMapReady(googleMap: GoogleMap) {
            this@AtmLocationsMapFragment.googleMap = googleMap
            googleMap.e().b(false)
            googleMap.e().a(true)
            googleMap.e().c(true)

            val retailLegendColorSwatch = binding.viewLocationDetailsLegend.viewLegendRetailerCircle
            val atmLegendColorSwatch = binding.viewLocationDetailsLegend.viewLegendAtmCircle

            ThemeUtils.toColorInt(themeModel.atmLocationColor)
                ?.let { atmLegendColorSwatch.background = createCircleDrawable(it) }
            ThemeUtils.toColorInt(themeModel.retailLocationColor)
                ?.let { retailLegendColorSwatch.background = createCircleDrawable(it) }

            configureMap(googleMap)

            // Fixed initial area shown until the user's location or results move the camera.
            val bounds = LatLngBounds(southWestBound, northEastBound)
            // Falls back to the screen size when the map view is not laid out yet, so the bounds
            // update can be built with an explicit size and 100 px padding.
            val width = (supportMapFragment.view?.width ?: resources.displayMetrics.widthPixels)
            val height = (supportMapFragment.view?.height ?: resources.displayMetrics.heightPixels)
            googleMap.f(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 100))

            // The rationale check only records an event. The permission request below is launched
            // either way.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                viewModel.trackEvent("ATMandStore_LocationAccess")
            }

            permissionLauncher3.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
    }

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
            // With no GPS or network provider enabled the user is sent to system settings, and
            // onResume retries once on return. A missing LocationManager counts as disabled.
            if (!isLocationEnabled()) {
                resumeLocationCheck.set(true)
                activity?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else {
                binding.searchIcon.isVisible = true
                // lastLocation can yield null when no fix is cached. The camera then stays on the
                // initial area.
                fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
                    if (location != null) {
                        lastLocation = location
                        val latLng = LatLng(location.latitude, location.longitude)
                        // Zoom 12 centered on the device's last known position.
                        googleMap?.b(CameraUpdateFactory.newLatLngZoom(latLng,12f))
                    }
                }
            }
        }
    }

    private fun isLocationEnabled(): Boolean {
        return locationManager?.let {
            it.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } ?: false
    }


    private fun onCameraMoveStarted(reason: Int) {
        // Passing null removes every pending callback on this handler, not just the camera reload.
        // That is fine only while the handler is used for nothing else.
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
        googleMap.g(::scheduleCameraRefresh)
    }

    private fun fitBoundsToLocations(locations: List<Location2>) {
        val boundsBuilder = LatLngBounds.Builder()

        locations.forEach { location ->
            val latitude = location.latitude?.toDouble() ?: 0.0
            val longitude = location.longitude?.toDouble() ?: 0.0
            boundsBuilder.include(LatLng(latitude, longitude))
        }
        // This overload takes only padding (70 px) and relies on the map's own size, unlike the
        // sized call in onMapReady.
        googleMap?.f(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 70))
    }

    private fun createCircleDrawable(color: Int): GradientDrawable {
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
         * Computed once from the system density when the class loads, not per context.
         */
        private val oneDpInPx = (1f * Resources.getSystem().displayMetrics.density).toInt()

        private val southWestBound = LatLng(25.82, -124.39)
        private val northEastBound = LatLng(49.38, -66.94)
    }

}
