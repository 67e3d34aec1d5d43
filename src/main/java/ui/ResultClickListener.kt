package ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.aldania.go2bank.R

/** A bank transfer result page's button ([kind]): 0 Done (back to the Move money page), 1 try again (back to the transfer). */
class ResultClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navController = NavHostFragment.findNavController(fragment)
        when (kind) {
            0 -> navController.popBackStack(R.id.navpager_fragment, false)
            1 -> navController.popBackStack()
        }
    }
}
