// Stand-in for navigation-ui's BottomNavigationView.setupWithNavController (no served version
// builds here): a selected item navigates to the destination of the same id, and the item of the
// current destination is checked as the destination changes.
@file:JvmName("BottomNavigationViewKt")

package androidx.navigation.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView

fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item ->
        val node = navController.graph.findNode(item.itemId) ?: return@setOnItemSelectedListener false
        navController.navigate(
            node.id, null,
            NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
                .setPopUpTo(navController.graph.startDestinationId, false, true).build()
        )
        true
    }
    navController.addOnDestinationChangedListener { _, destination, _ ->
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.itemId == destination.id) item.isChecked = true
        }
    }
}
