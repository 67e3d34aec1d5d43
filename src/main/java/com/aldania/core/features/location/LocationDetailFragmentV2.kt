/*
 * Shows locations on a Google map and in two lists, branch locations and partner locations, both
 * fed by LocationViewModel LiveData. onCreate builds the map fragment and the fused location
 * client, and onViewCreated calls initializeMap. initializeMap attaches the map, shows the
 * disclosure, sets up the search drop-down and asks for the map, which leads to onMapReady.
 * onMapReady configures the map, fetches locations near the last known position and hooks the
 * camera-idle callback to showMarkers. The observers store each list, and showMarkers redraws
 * every marker from them; the camera fits the markers only once after each search, while
 * boundsEnabled is set.
 */
package com.aldania.core.features.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.locations.data.LocationsResponseV2.LocationV2
import databinding.FragmentLocationDetailV2Binding
import disclosure.LocationDisclosure
import locations.LocationListAdapter
import locations.LocationSearchReport
import permissions.registerPermissionLauncher
import theme.AppTheme
import theme.ThemeManager
import viewmodel.LocationViewModel
import java.util.ArrayList
import java.util.regex.Pattern

class LocationDetailFragmentV2 : BaseMvvmFragment<LocationViewModel>(), OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
    private lateinit var fragmentLocationDetailBinding: FragmentLocationDetailV2Binding
    lateinit var googleMap: GoogleMap
    /**
     * Work to run once the map is ready: onMapReady invokes it a single time and then clears it.
     */
    var pendingAction: (() -> Unit)? = null
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Assigned only in the last-location success listener; the center button is wired after that
     * assignment, so centerOnUserLocation is reached only with a value present.
     */
    private lateinit var lastLocation: Location
    private var selectedLatLng: LatLng? = null
    private var locationClient: FusedLocationProviderClient? = null

    private var searchAdapter: LocationSearchAdapter? = null
    private var partnerAdapter: LocationListAdapter? = null
    /**
     * Last lists received from the view model; showMarkers reads both each time the camera goes
     * idle, so markers follow the newest data.
     */
    private var partnerLocations: List<LocationV2>? = null
    private var branchAdapter: LocationListAdapter? = null
    private var branchLocations: List<LocationV2>? = null

    private val contentType: Int = 1
    /**
     * The title observer writes the title only while this is true.
     */
    private var textUpdatesEnabled: Boolean = true
    private var filterType: String = "both"
    /**
     * Set from searchRequested and cleared after the first camera fit or the first error dialog,
     * so both happen once per search.
     */
    private var boundsEnabled: Boolean = false

    /**
     * Rebuilt on every showMarkers pass, after map.clear() has removed the old markers, and then
     * refilled with the markers that were actually added.
     */
    private var markers: ArrayList<Marker> = ArrayList()

    /**
     * Created in onViewCreated, so every use goes through ?. in case a callback runs earlier.
     */
    private var reporter: LocationSearchReport? = null

    // Starts a search when the keyboard's search action is pressed.
    val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Returning true consumes the search action; any other IME action returns false and
            // keeps its default handling.
            searchLocations()
            true
        } else {
            false
        }
    }

    companion object {
        const val defaultValue = 0
    }

    override fun getViewModelClass(): Class<LocationViewModel> = LocationViewModel::class.java

    override fun getContentType(): Int = contentType

    override fun onBackPressed(): Boolean = false

    /**
     * Triggers when the Google Maps component is ready from the MapFragment component.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        // If the map view has no size yet, it returns before storing googleMap, and showMarkers
        // then stays a no-op because of its isInitialized check.
        if (mapFragment.view?.height == 0 && mapFragment.view?.width == 0) {
            return
        }

        // Stored before the listeners are set, so that showMarkers and centerOnUserLocation see
        // this map.
        this.googleMap = googleMap

        // Apply the map's UI settings.
        val uiSettings = googleMap.uiSettings
        try {
            uiSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        val uiSettings1 = googleMap.uiSettings
        try {
            uiSettings1.isZoomControlsEnabled = true
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        val uiSettings2 = googleMap.uiSettings
        try {
            uiSettings2.isRotateGesturesEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Set the camera to United States.
        val LOWER_48_USA = LatLngBounds(LatLng(25.82, -124.39), LatLng(49.38, -66.94))
        // The view size is passed explicitly so the bounds update can be sized; if the view is
        // missing, the screen's pixel size is used instead.
        val width = mapFragment.view?.width ?: resources.displayMetrics.widthPixels
        val height = mapFragment.view?.height ?: resources.displayMetrics.heightPixels
        val cameraUpdate = try {
            CameraUpdateFactory.newLatLngBounds(LOWER_48_USA, width, height, 0)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.moveCamera(cameraUpdate)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        try {
            // Every time the camera settles, showMarkers redraws all markers; this also covers the
            // fit it performs itself.
            googleMap.setOnCameraIdleListener { showMarkers() }
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        try {
            googleMap.setOnInfoWindowClickListener(this)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Triggers if the user's location could be determined.
        val locationTask = locationClient?.lastLocation
        // The listener can fire after the fragment has left its activity or lost its view, so it
        // returns early in that case and also when no location is known.
        locationTask?.addOnSuccessListener { location: Location? ->
            if (location == null || activity == null || view == null) {
                return@addOnSuccessListener
            }
            lastLocation = location
            val center = LatLng(location.latitude, location.longitude)
            val cameraUpdate = CameraUpdateFactory.newLatLng(center)
            googleMap.animateCamera(cameraUpdate)

            // Load the locations around the user.
            getViewModel().fetchLocations(
                getString(R.string.brand_name),
                location.latitude,
                location.longitude
            )

            // Show the center the map button if the app is allowed to use the user's location.
            val context = this.activity as Context
            // The center button is shown and wired only when fine location is granted, and only
            // after lastLocation has been set above.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fragmentLocationDetailBinding.centerLocationButton.visibility = View.VISIBLE
                fragmentLocationDetailBinding.centerLocationButton.setOnClickListener { centerOnUserLocation() }
            }
        }

        // Request the location permission if it has not been granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // When the user answers the permission request, the launcher's callback runs
            // initializeMap again, which calls getMapAsync and so reaches onMapReady once more.
            val permission = Manifest.permission.ACCESS_FINE_LOCATION
            permissionLauncher.launch(permission)
        }
        // Invoke the pendingAction if it was defined.
        pendingAction?.invoke()
        // Cleared right after running, so a second onMapReady does not repeat the action.
        pendingAction = null
    }

    /**
     * Registered as a property initializer, during construction, so the launcher exists before the
     * fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerPermissionLauncher(
        { initializeMap() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A single map fragment per fragment instance; initializeMap checks isAdded so that
        // repeated calls do not add it twice.
        mapFragment = SupportMapFragment()

        // Stays null if there is no activity yet, and onMapReady then skips the location lookup.
        locationClient = activity?.let { LocationServices.getFusedLocationProviderClient(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        fragmentLocationDetailBinding = FragmentLocationDetailV2Binding.inflate(
            inflater,
            container,
            false
        )
        // The binding gets the fragment, the view model and the current theme so that layout
        // expressions can use them.
        fragmentLocationDetailBinding.lifecycleOwner = this
        fragmentLocationDetailBinding.setFragment(this)
        fragmentLocationDetailBinding.setViewModel(getViewModel())
        fragmentLocationDetailBinding.setTheme(ThemeManager.currentTheme.value as AppTheme?)


        // Set the image for the style toggle button.
        val styleToggleIcon = requireContext().getDrawable(R.drawable.ic_style_change)
        fragmentLocationDetailBinding.styleToggleIcon.setImageDrawable(styleToggleIcon)


        // Setup the handler for style toggle button.
        fragmentLocationDetailBinding.styleToggleButton.setOnClickListener {
            toggleListView()
        }

        // Setup the handler for the show list button.
        fragmentLocationDetailBinding.listButton.setOnClickListener {
            // Switches to the list unconditionally; the view mode code is 1 for the list and 2 for
            // the map, matching toggleListView.
            fragmentLocationDetailBinding.listContainer.visibility = View.VISIBLE
            fragmentLocationDetailBinding.mapLayout.mapContainer.visibility = View.GONE
            getViewModel().setMapVisible(false)
            reporter?.setViewMode(1)
        }

        return fragmentLocationDetailBinding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.Login))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reporter = LocationSearchReport()
        // The map is set up only after the view exists, because initializeMap uses the binding and
        // childFragmentManager.
        initializeMap()
    }

    override fun observeViewModel() {

        getViewModel().title.observe(viewLifecycleOwner) {
            if (textUpdatesEnabled) {
                fragmentLocationDetailBinding.locationTitle.setText(it)
                fragmentLocationDetailBinding.locationTitleLayout.visibility = View.VISIBLE
            }
        }

        getViewModel().locationsHeader.observe(viewLifecycleOwner) {
            fragmentLocationDetailBinding.locationsHeader.text = it
        }

        getViewModel().locations.observe(viewLifecycleOwner) {
            // The list is kept for showMarkers as well as being shown in the list view.
            branchLocations = it
            reporter?.setResult(ReportResult.SUCCESS)
            // The adapter, layout manager and divider are set up once per list view; later updates
            // only swap the data, so decorations do not pile up on the list.
            if (fragmentLocationDetailBinding.locationsList.adapter == null) {
                // The existing adapter is reused if there is one; only a list with no adapter gets
                // a new layout manager and divider.
                branchAdapter = branchAdapter ?: LocationListAdapter(this)
                fragmentLocationDetailBinding.locationsList.adapter = branchAdapter
                fragmentLocationDetailBinding.locationsList.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                fragmentLocationDetailBinding.locationsList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
            branchAdapter?.setLocations(it)
            // An empty result hides both the header and the list; any other size shows them.
            if (it.size == 0) {
                fragmentLocationDetailBinding.locationsHeader.visibility = View.GONE
                fragmentLocationDetailBinding.locationsList.visibility = View.GONE
            } else {
                fragmentLocationDetailBinding.locationsHeader.visibility = View.VISIBLE
                fragmentLocationDetailBinding.locationsList.visibility = View.VISIBLE
            }
        }

        getViewModel().partnersHeader.observe(viewLifecycleOwner) {
            fragmentLocationDetailBinding.partnersHeader.text = it
        }

        getViewModel().partnerLocations.observe(viewLifecycleOwner) {
            partnerLocations = it
            reporter?.setResult(ReportResult.SUCCESS)
            // Same one-time setup as the branch list, so repeated updates never stack dividers.
            if (fragmentLocationDetailBinding.partnersList.adapter == null) {
                partnerAdapter = partnerAdapter ?: LocationListAdapter(this)
                fragmentLocationDetailBinding.partnersList.adapter = partnerAdapter
                fragmentLocationDetailBinding.partnersList.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                fragmentLocationDetailBinding.partnersList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
            partnerAdapter?.setLocations(it)
            if (it.size == 0) {
                fragmentLocationDetailBinding.partnersHeader.visibility = View.GONE
                fragmentLocationDetailBinding.partnersList.visibility = View.GONE
            } else {
                fragmentLocationDetailBinding.partnersHeader.visibility = View.VISIBLE
                fragmentLocationDetailBinding.partnersList.visibility = View.VISIBLE
            }
        }

        getViewModel().errorMessage.observe(viewLifecycleOwner) {
            // getContentIfNotHandled lets each error event show only once, even when the observer
            // is re-attached.
            val messageId = it.getContentIfNotHandled()
            // Errors show a dialog only while a search is pending, and clearing boundsEnabled also
            // stops the next camera fit for that search.
            if (messageId != null && boundsEnabled) {
                boundsEnabled = false
                reporter?.setResult(ReportResult.FAILED)
                reporter?.errorCode(getViewModel().gatewayResponse?.errorCode)

                showAlertDialog(
                    title = "",
                    message = getString(messageId)
                )
            }
        }

        getViewModel().searchRequested.observe(viewLifecycleOwner) {
            // Written by searchLocations just before fetching, so the next result can fit the
            // camera and any error is reported.
            boundsEnabled = it
        }
    }

    /**
     * Reports the location behind the selected map marker.
     */
    override fun onInfoWindowClick(marker: Marker) {
        val tag = try {
            marker.tag
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // The tag is the LocationV2 that setupMarker stored, and its city and name go into the
        // report.
        val location = tag as LocationV2
        reporter?.setCity(location.city)
        reporter?.setLocationName(location.name)
        reporter?.report(null)
        // Closing the info window after reporting means a further tap needs the marker to be
        // selected again.
        marker.hideInfoWindow()
    }

    /**
     * Apply custom info for a map marker.
     */
    fun setupMarker(googleMarker: Marker, type: String?, name: String?, location: LocationV2?) {
        try {
            googleMarker.isDraggable = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // The type picks the icon; "partner" markers take the brand name as title, and any unknown
        // type falls back to the ATM icon.
        when (type) {
            "atm" -> {
                googleMarker.setTitle(name.toString())
                googleMarker.tag = location
                val icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_atm)
                googleMarker.setIcon(icon)
            }
            "retail" -> {
                googleMarker.setTitle(name.toString())
                googleMarker.tag = location
                val icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_retail)
                googleMarker.setIcon(icon)
            }
            "partner" -> {
                googleMarker.setTitle(getString(R.string.brand_name))
                googleMarker.tag = location
                val icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_partner)
                googleMarker.setIcon(icon)
            }
            else -> {
                googleMarker.setTitle(name)
                googleMarker.tag = location
                val icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_atm)
                googleMarker.setIcon(icon)
            }
        }
    }

    ///<summary>
    /// Centers the map on the user's last known location.
    ///</summary>
    fun centerOnUserLocation() {
        // animateCamera moves smoothly to the stored position without changing the zoom.
        val center = LatLng(lastLocation.latitude, lastLocation.longitude)
        val cameraUpdate = CameraUpdateFactory.newLatLng(center)
        googleMap.animateCamera(cameraUpdate)
    }

    ///<summary>
    /// Sets up the map fragment, the location disclosure and the search field.
    ///</summary>
    fun initializeMap() {

        // Place the map fragment in its container.
        val fragmentManager: FragmentManager = childFragmentManager
        // isAdded guards against a second add when the permission callback calls initializeMap
        // again.
        if (!mapFragment.isAdded) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.map_container, mapFragment, null)
            fragmentTransaction.commit()
        }

        // The disclosure is shown on each call, which includes the call made after a permission
        // result.
        LocationDisclosure(requireActivity()).show()

        // Reused across calls, so the search field keeps one adapter and listener.
        searchAdapter = searchAdapter ?: LocationSearchAdapter(requireContext(), LocationSearchListener(this))

        fragmentLocationDetailBinding.searchView.searchInputField.setDropDownBackgroundResource(
            R.drawable.rounded_corner
        )
        activity?.let {
            // dp to pixels with rounding: at density 3.0 this is 6 × 3 + 0.5 = 18.5, giving 18 px.
            fragmentLocationDetailBinding.searchView.searchInputField.dropDownVerticalOffset =
                it.getResources().getDisplayMetrics().density.times(6)
                    .plus(0.5F).toInt()
        }
        activity?.let {
            // At density 3.0 this gives 30 × 3 + 0.5 = 90.5, so 90, negated to -90 px, which
            // shifts the drop-down left.
            fragmentLocationDetailBinding.searchView.searchInputField.dropDownHorizontalOffset =
                it.getResources().getDisplayMetrics().density.times(30)
                    .plus(0.5F).toInt().unaryMinus()
        }
        val colorMapper = ThemeManager.currentTheme.value as AppTheme?
        colorMapper?.global?.dimen?.mediumMargin?.toDouble()?.let { margin ->
            activity?.let { context ->
                val width = (margin.toFloat() * context.getResources().getDisplayMetrics().density + 0.5F).toInt()
                activity?.let { hostActivity ->
                    val displayMetrics = DisplayMetrics()
                    hostActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
                    // Screen width minus four margins: with a margin of 16 at density 3.0 the
                    // margin is 48 px, so a 1080 px screen gives 1080 − 192 = 888 px.
                    fragmentLocationDetailBinding.searchView.searchInputField.dropDownWidth =
                        displayMetrics.widthPixels - (width * 4)
                    fragmentLocationDetailBinding.searchView.searchInputField.dropDownHeight = -2
                }
            }
        }

        fragmentLocationDetailBinding.searchView.searchInputField.setAdapter(searchAdapter)
        // Picking a suggestion runs the search right away, the same as the keyboard search action.
        fragmentLocationDetailBinding.searchView.searchInputField.setOnItemClickListener { _, _, _, _ ->
            searchLocations()
        }

        // Register for the map callback now, or once the map delegate has been created.
        mapFragment.getMapAsync(this)
    }

    /**
     * Splits the query on commas and sends it to the view model either as a zip code with a city
     * or as a city only. A blank or null query fetches nothing but is still marked as attempted.
     */
    fun searchLocations() {
        val vm: LocationViewModel = getViewModel()
        val businessName = getString(R.string.brand_name)
        val reporter = this.reporter

        val query = vm.searchQuery.value
        if (query != null && !query.isBlank()) {
            // "90210, Beverly Hills, CA" splits into "90210", " Beverly Hills", " CA".
            val queryParts = query.split(",")

            vm.searchRequested.value = true

            // A query that starts with digits only is treated as "zip, city, state".
            val firstPart = queryParts[0]
            // Only an all-digit first part counts: "90210" matches, while "90210 " with a trailing
            // space or "Boston" does not, and an empty first part is never a zip.
            val isZipCode = if (firstPart.length > 0) {
                Pattern.compile("^[0-9]*$").matcher(firstPart).matches()
            } else {
                false
            }
            // The city is built from the parts after the zip; "90210" alone gives an empty city.
            if (isZipCode) {
                // City takes at most the next two parts, trimmed: the example gives "Beverly
                // Hills, CA"; "1,a,b,c" gives "a, b", and "c" is dropped.
                vm.fetchLocations(
                    businessName = businessName,
                    city = queryParts.drop(1).take(2).joinToString(", ") { it.trim() },
                    zipCode = queryParts[0]
                )
            } else {
                // The whole untrimmed query, for example "Boston, MA", is used both as the
                // reported city and as the city sent to fetchLocations.
                reporter?.setCity(query)
                vm.fetchLocations(
                    businessName = businessName,
                    city = query
                )
            }
        }

        // Set on every call, even when the query was blank.
        this.reporter?.setAttempted(true)
    }

    fun toggleListView() {
        // Flips between the list and the map and tells the view model and the reporter which one
        // is now shown.
        if (fragmentLocationDetailBinding.listContainer.visibility == View.VISIBLE) {
            fragmentLocationDetailBinding.listContainer.visibility = View.GONE
            fragmentLocationDetailBinding.mapLayout.mapContainer.visibility = View.VISIBLE
            getViewModel().setMapVisible(true)
            reporter?.setViewMode(2)
        } else {
            fragmentLocationDetailBinding.listContainer.visibility = View.VISIBLE
            fragmentLocationDetailBinding.mapLayout.mapContainer.visibility = View.GONE
            getViewModel().setMapVisible(false)
            reporter?.setViewMode(1)
        }
    }

    fun showMarkers() {
        // Returns while onMapReady has not stored a map, for example after it returned early
        // because the view had no size.
        if (!::googleMap.isInitialized) return
        val localGoogleMap = googleMap

        try {
            localGoogleMap.clear()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // clear() has already removed the old markers from the map, so the list starts empty and
        // holds only this pass.
        markers = ArrayList<Marker>()

        val builder = LatLngBounds.Builder()

        // The view model's filterType limits branch markers to "retail" or "atm"; any other value
        // keeps them all.
        this.branchLocations?.let { locations ->
            val type = getViewModel().filterType
            val filteredList = when (type) {
                "retail" -> locations.filter { it.type == "retail" }
                "atm" -> locations.filter { it.type == "atm" }
                else -> locations.toList()
            }
            // When the filter leaves nothing, only the branch markers are skipped.
            if (filteredList.isEmpty())
                return@let

            filteredList.forEach { loc ->
                val lat = loc.latitude?.toDouble()
                val lng = loc.longitude?.toDouble()
                // A missing latitude or longitude becomes 0.0, so such a location is placed at 0,0
                // and is also included in the bounds.
                val pos = LatLng(lat ?: 0.0, lng ?: 0.0)
                builder.include(pos)
                val options = MarkerOptions()
                options.position(pos)
                // If the map returns no marker, only that location is skipped.
                val marker = localGoogleMap.addMarker(options) ?: return@forEach
                setupMarker(marker, loc.type, loc.name, loc)
                markers.add(marker)
            }
        }

        // Partner markers are drawn whatever the branch filter is, even when the filter left no
        // branch locations.
        this.partnerLocations?.let { locations ->
            locations.forEach { loc ->
                val lat = loc.latitude?.toDouble()
                val lng = loc.longitude?.toDouble()
                val pos = LatLng(lat ?: 0.0, lng ?: 0.0)
                builder.include(pos)
                val options = MarkerOptions()
                options.position(pos)
                val marker = localGoogleMap.addMarker(options) ?: return@forEach
                setupMarker(marker, "partner", loc.name, loc)
                markers.add(marker)
            }
        }

        // The fit runs only after a search and when at least one marker was drawn; that guarantees
        // the builder holds a point, since LatLngBounds.Builder.build() throws
        // IllegalStateException when nothing was included.
        if (markers.isEmpty() || !boundsEnabled)
            return
        // Only the first idle after a search fits the camera; later camera moves keep their position.
        boundsEnabled = false

        // Fits every drawn marker with zero padding; this two-argument form relies on the map view
        // having been laid out.
        val locationBounds = builder.build()
        val cu = try {
            CameraUpdateFactory.newLatLngBounds(locationBounds, 0)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            localGoogleMap.moveCamera(cu)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Each fitted search produces one report, after the camera has moved.
        reporter?.report(null)
    }
}
