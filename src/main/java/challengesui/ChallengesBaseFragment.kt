package challengesui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.networkcorelib.connections.challenges.ChallengesConnection

/**
 * The base of the challenges pages: their view model is made with the app's context and the
 * challenges connection, and the loading dialog shows while the view model's [BaseViewModel.flag] is set.
 */
abstract class ChallengesBaseFragment : BaseFragment() {
    abstract val viewModel: BaseViewModel

    /** Whether the page shows the app's toolbar. */
    open fun showsToolbar(): Boolean = true

    override fun shouldShowToolbar(): Boolean = showsToolbar()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                modelClass.getConstructor(Context::class.java, ChallengesConnection::class.java)
                    .newInstance(requireContext().applicationContext, ChallengesConnection())
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.flag.observe(viewLifecycleOwner) { loading ->
            if (loading == true) showLoading() else hideLoading()
        }
    }
}
