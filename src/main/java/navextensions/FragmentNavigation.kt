package navextensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of a page. */
object FragmentNavigation {
    fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
