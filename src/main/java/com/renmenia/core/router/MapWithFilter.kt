/*
 * Routes to the ATM map destination with a fixed filter type, which defaults to the retailer
 * filter.
 */
package com.renmenia.core.router

import androidx.core.os.bundleOf

data class MapWithFilter(val filterType: String = "ARGUMENT_FILTER_TYPE_RETAILER") :
    BaseRoute(
        "/atmlocations/AtmActivity",
        bundleOf(
            "navigation_destination" to "DESTINATION_MAP",
            "DESTINATION_MAP_ARGUMENT_FIXED_FILTER_TYPE" to filterType
        )
    )
