package com.aldania.core.features.moneymovement.achResult

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/** Goes where [directions] lead, with [options]. */
fun NavController.navigateToWithOptions(directions: NavDirections, options: NavOptions) = navigate(directions, options)
