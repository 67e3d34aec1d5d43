/*
 * Android helpers for device naming, system bar colors, the soft keyboard, back navigation,
 * dialing, opening links and settings, and connectivity and accessibility checks. Most are
 * extensions on Context, Activity or Fragment, and the AndroidUtils object forwards to them as
 * @JvmStatic methods. Most navigation, keyboard and settings helpers catch exceptions and then
 * finish the activity, open a wider settings screen, return false or do nothing.
 */
package com.renmenia.core.extentions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Up to Android 12 (S) the name comes from the Bluetooth name, and later from the global device
 * name. Build.MODEL is used when that name is empty or reading it throws. The manufacturer is
 * prefixed unless the name already contains it, case-sensitively: "samsung" with "Galaxy S21"
 * gives "Samsung Galaxy S21".
 */
@Suppress("DEPRECATION")
val Context.deviceName: String
    get() {
        val manufacturer = Build.MANUFACTURER
        var deviceName = try {
            val name = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                Settings.Secure.getString(contentResolver, "bluetooth_name")
            } else {
                Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME)
            }
            name.ifEmpty { Build.MODEL }
        } catch (exception: Exception) {
            Build.MODEL
        }
        deviceName =
            if (deviceName.contains(manufacturer)) capitalize(deviceName) else "${capitalize(manufacturer)} $deviceName"
        return deviceName
    }

/**
 * Uppercases only the first character and leaves the rest as is, so "pIXEL" becomes "PIXEL"; empty
 * input stays empty.
 */
fun capitalize(string: String): String =
    if (string.isEmpty()) "" else "${string[0].uppercaseChar()}${string.substring(1)}"

/**
 * Sets the status bar and navigation bar colors for the current Activity window.
 *
 * @param activity The Activity whose window to change.
 * @param color The color to set for the status bar and navigation bar.
 */
fun Activity.setSystemBarsColor(activity: Activity, @ColorInt color: Int) {
    val window = activity.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
    window.navigationBarColor = color
    // The assignment replaces every other visibility flag, and the light flags request dark icons
    // over the bar color.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

    // Turning off fitsSystemWindows on the content root lets the layout draw under the bars.
    // requestApplyInsets then redispatches the insets so the change takes effect.
    val rootView = window.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    if (rootView != null) {
        ViewCompat.setFitsSystemWindows(rootView, false)
        ViewCompat.requestApplyInsets(rootView)
    }
}

fun Activity.hideKeyboard(target: View?) {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    try {
        // If a view in the window has focus, the decor view's token is used; otherwise the
        // target's token is used. With neither, nothing is hidden, and errors are ignored.
        val windowToken =
            if (window.decorView.findFocus() != null) window.decorView.windowToken else target?.windowToken
        if (windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    } catch (e: Exception) {

    }
}

/**
 * Attempts to pop the backstack, and falls back to the activity's back press if nothing was popped.
 * Finishes the activity if navigation fails.
 */
fun Fragment.popBackStackOrFinish() {
    try {
        // findNavController throws when the fragment has no NavController, and the catch turns
        // that into finishing the activity.
        if (!findNavController().popBackStack()) {
            requireActivity().onBackPressed()
        }
    } catch (e: Exception) {
        activity?.finish()
    }
}


/**
 * Attempts to pop the backstack to the given destination, and finishes the activity if nothing was popped.
 */
fun Fragment.navigateUpOrFinish(popToIn: Int, inclusive: Boolean) {
    try {
        // popBackStack returns false when the destination is not on the back stack, and the
        // activity then closes instead.
        if (!findNavController().popBackStack(popToIn, inclusive)) {
            requireActivity().finish()
        }
    } catch (e: Exception) {
        activity?.finish()
    }
}

fun Fragment.hideKeyboardFromFragment(target: View?) {
    // Uses the fragment's root view when no target is given; a fragment with no activity does
    // nothing.
    activity?.hideKeyboard(target = target ?: view)
}

fun Fragment.dialPhone(phoneNumber: String) {
    // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
    val dialIntent = Intent(Intent.ACTION_DIAL)
    val number = Uri.parse("tel:${phoneNumber.digitsOrEmpty()}")
    dialIntent.data = number
    startActivity(dialIntent)
}

fun Context.openUri(uri: Uri): Boolean {
    // Returns false instead of crashing when no app can open the URI or starting it fails.
    return try {
        val intent =
            Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}

fun Fragment.showKeyboard(view: View) {
    val imm =
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    try {
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    } catch (e: Exception) {

    }
}

/**
 * True when the active network has any of the five listed transports. Internet access is not
 * checked, and a missing service or network gives false.
 */
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val network = connectivityManager?.activeNetwork
    val cap = if (network != null) connectivityManager?.getNetworkCapabilities(network) else null

    return when {
        cap == null || network == null -> false
        cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        cap.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
        cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
        else -> false
    }
}

fun Context.isScreenReaderEnabled(): Boolean {
    val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Screen readers such as TalkBack turn on touch exploration, so it stands in for screen-reader
    // state.
    return am.isTouchExplorationEnabled
}

fun Context.openNotificationSettings() {
    try {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        // NEW_TASK lets this start from a non-Activity context. "app_uid" is passed next to the
        // package extra, and any failure falls back to the app details screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
        startActivity(intent)
    } catch (e: Exception) {
        openAppSettings()
    }
}


fun Context.openAppSettings() {
    try {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The helpers above under the name their callers use, with the receiver as first argument.
 */
object AndroidUtils {
    @JvmStatic
    fun popBackStackOrFinish(hostFragment: Fragment) = hostFragment.popBackStackOrFinish()

    /** Back from a toolbar: pops this fragment, or leaves the screen when nothing is left. */
    @JvmStatic
    fun navigateBack(hostFragment: Fragment) = hostFragment.popBackStackOrFinish()

    @JvmStatic
    fun navigateUpOrFinish(hostFragment: Fragment, popToIn: Int, inclusive: Boolean) =
        hostFragment.navigateUpOrFinish(popToIn, inclusive)

    @JvmStatic
    fun hideKeyboardFromFragment(hostFragment: Fragment, target: View?) =
        hostFragment.hideKeyboardFromFragment(target)

    @JvmStatic
    fun hideKeyboard(activity: Activity, target: View?) = activity.hideKeyboard(target)

    @JvmStatic
    fun showKeyboard(hostFragment: Fragment, view: View) = hostFragment.showKeyboard(view)

    @JvmStatic
    fun dialPhone(hostFragment: Fragment, phoneNumber: String) = hostFragment.dialPhone(phoneNumber)

    @JvmStatic
    fun openUri(context: Context, uri: Uri): Boolean = context.openUri(uri)

    @JvmStatic
    fun openAppSettings(context: Context) = context.openAppSettings()

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

    @JvmStatic
    fun isScreenReaderEnabled(context: Context): Boolean = context.isScreenReaderEnabled()

    /**
     * The receiver only hosts the call; the window that changes belongs to the activity argument.
     */
    @JvmStatic
    fun setSystemBarsColor(receiver: Activity, activity: Activity, @ColorInt color: Int) =
        receiver.setSystemBarsColor(activity, color)
}
