package referral

import androidx.navigation.fragment.findNavController
import base.BaseViewModel

/**
 * The base of the referral page: the page names its view model ([getBaseViewModel]), says whether it is
 * going away ([isFinishing]: its activity finishing or the page being removed or without its view, when its
 * callbacks must not touch the views) and steps up its graph ([navigateUp]).
 */
abstract class BaseFragment : com.aldania.baseuilib.basecomponent.BaseFragment() {

    abstract fun getBaseViewModel(): BaseViewModel

    val isFinishing: Boolean
        get() = activity?.isFinishing != false || isRemoving || view == null

    fun navigateUp(): Boolean = findNavController().navigateUp()
}
