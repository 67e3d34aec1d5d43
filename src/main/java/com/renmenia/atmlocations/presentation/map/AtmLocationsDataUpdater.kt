/*
 * Applies a successful load of location sections to both the map and the list. It hides loading,
 * clears the map, draws one marker per location with an icon picked by section index, reopens the
 * info window of the fragment's selected location and, if enabled, zooms to all of them. It then
 * titles sections 1 and 2, merges every non-zero section into one sorted section when both the ATM
 * and cash deposit filters are selected, and hands the result to the list adapter.
 */
package com.renmenia.atmlocations.presentation.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.renmenia.atmlocations.presentation.map.model.LocationSection
import com.renmenia.commonapi.domain.model.location.AtmLocation
import com.renmenia.commonapi.domain.model.location.LocationsRequest
import com.renmenia.greendotmobilesdk.StringRes

class AtmLocationsDataUpdater(
    private val fragment: AtmLocationsMapFragment
) : (List<LocationSection>) -> Unit {

    override fun invoke(data: List<LocationSection>) {
        fragment.hideLoading()
        // Clearing first drops the markers of the previous load so they are not drawn twice; while
        // the map is null, every map call here is skipped.
        fragment.googleMap?.clear()

        // all locations of all sections, used for zooming
        val locations = mutableListOf<AtmLocation>()
        // Sections whose locations are null add nothing.
        data.forEach { section ->
            section.locations?.let { sectionLocations ->
                locations.addAll(sectionLocations)
            }
        }

        // With no locations, no markers are drawn and no zoom happens, but the list adapter below
        // is still updated.
        if (locations.isNotEmpty()) {
            data.forEach { section ->
                section.locations?.forEach {
                    fragment.googleMap?.addMarker(
                            MarkerOptions().apply {
                                // A null or unparsable coordinate becomes 0.0, so latitude "abc"
                                // puts the marker at latitude 0.0.
                                position(
                                        LatLng(
                                                it.latitude?.toDoubleOrNull() ?: 0.0,
                                                it.longitude?.toDoubleOrNull() ?: 0.0
                                        )
                                )
                                title(it.name)
                                // Index 0 uses iconType0, index 2 uses iconType2, and any other
                                // index, including 1, uses iconType1.
                                icon(
                                        when (section.index) {
                                            0 -> {
                                                fragment.iconType0.value
                                            }
                                            2 -> {
                                                fragment.iconType2.value
                                            }
                                            else -> {
                                                fragment.iconType1.value
                                            }
                                        }
                                )
                            }
                    )?.let { marker ->
                        marker.tag = it
                        // The tag lets a marker be mapped back to its location. Matching is by the
                        // latitude and longitude strings, so the earlier selection gets its info
                        // window again after the redraw.
                        if (fragment.selectedLocation?.latitude == it.latitude && fragment.selectedLocation?.longitude == it.longitude) {
                            marker.showInfoWindow()
                        }
                    }
                }
            }

            // The zoom covers the locations of every section, not just one.
            if (fragment.zoomOnLoad) {
                fragment.displayLocations(locations)
            }
        }

        // This shadows the parameter so the merged list below can replace what the adapter
        // receives.
        var data = data

        fragment.locationsAdapter().apply {
            // Titles are set on the section objects themselves, so the input list's sections
            // change too.
            val sectionOnePt1Pt3 = data.filter { section ->
                section.index == 1
            }

            sectionOnePt1Pt3.forEach { section ->
                section.title = fragment.getString(StringRes.sectionOneTitle)
            }

            val sectionTwo = data.filter { section ->
                section.index == 2
            }

            sectionTwo.forEach { section ->
                section.title = fragment.getString(StringRes.sectionTwoTitle)
            }

            // For example, sections 0, 1 and 2 become [section 0, one section holding the
            // locations of 1 and 2].
            if (fragment.viewModel.filterStatus.atmSelected && fragment.viewModel.filterStatus.cashDepositSelected) {
                data = mutableListOf<LocationSection>().apply {
                    // add section 0 if exists
                    addAll(
                            data.filter { section ->
                                section.index == 0
                            }
                    )

                    // combine locations from all other sections
                    add(
                            LocationSection().apply {
                                val locations = mutableListOf<AtmLocation>()

                                data.filter { section ->
                                    section.index != 0
                                }.forEach { section ->
                                    if (fragment.filterType == LocationsRequest.FilterType.BOTH) {
                                        // The title is set only when filterType is BOTH; otherwise
                                        // the merged section keeps the title of a new
                                        // LocationSection.
                                        title = fragment.getString(StringRes.combinedSectionTitle)
                                    }
                                    section.locations?.let { newLocations ->
                                        locations.addAll(newLocations)
                                    }
                                }

                                // The copy is sorted with LocationComparator, so the merged order
                                // does not depend on the order of the sections.
                                this.locations = locations.toList().sortedWith(
                                        LocationComparator<AtmLocation>()
                                )
                            }
                    )
                }.toList()
            }

            // apply returns the adapter, so run notifies that same adapter after groups is
            // replaced.
            groups = data
        }.run {
            notifyDataSetChanged()
        }
    }
}
