package ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.ach.fragment.AchLandingFragment
import com.aldania.go2bank.R
import viewmodels.AchLandingViewModel

/**
 * The bank transfer landing's actions; [index] names each: 0 its button (on to link a bank on the linking page,
 * whose result pages return to the landing), 1 its FAQ link, 2 the link flow's result (the linked banks asked again).
 */
class AchLandingAction(private val fragment: AchLandingFragment, private val index: Int) :
    View.OnClickListener, FragmentResultListener {
    override fun onClick(v: View?) {
        val navController = fragment.findNavController()
        if (index == 0) navController.navigate(R.id.ach_pull_web_view_fragment, bundleOf("sourceScreenId" to R.id.ach_landing_fragment))
        else navController.navigate(R.id.support_faq_fragment)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        ViewModelProvider(fragment.requireActivity())[AchLandingViewModel::class.java].loadLinkedBanks()
    }
}
