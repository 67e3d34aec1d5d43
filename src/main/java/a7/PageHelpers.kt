package a7

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The value of this build's environment in the environment-keyed array [arrayRes]. */
fun Context.getEnvString(arrayRes: Int): String = common.EnvUtils.getEnvValue(this, arrayRes)

fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

/** A list that goes into a Bundle as one serializable value. */
fun <T> serializableListOf(vararg items: T): ArrayList<T> = arrayListOf(*items)
