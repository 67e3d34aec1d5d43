package navigation

import androidx.navigation.NavOptions

/** Navigation options in the order the navigation library keeps them (-1: no animation, no page to pop to). */
@Suppress("FunctionName")
fun NavigationOptions(
    singleTop: Boolean, restoreState: Boolean, popUpTo: Int, popUpToInclusive: Boolean, popUpToSaveState: Boolean,
    enterAnim: Int, exitAnim: Int, popEnterAnim: Int, popExitAnim: Int
): NavOptions = NavOptions.Builder().setLaunchSingleTop(singleTop).setRestoreState(restoreState)
    .setPopUpTo(popUpTo, popUpToInclusive, popUpToSaveState)
    .setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build()
