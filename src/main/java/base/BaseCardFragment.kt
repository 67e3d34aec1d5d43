package base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewModelFactories
import com.aldania.go2bank.R

/**
 * A secured card page with a view model of [getViewModelClass]; [observeViewModel] runs once the
 * page's view exists.
 */
abstract class BaseCardFragment<VM : ViewModel> : BaseFragment() {
    abstract fun getViewModelClass(): Class<VM>

    private val pageViewModel: VM by lazy {
        ViewModelProvider(viewModelStore, ViewModelFactories.factoryFor(this), defaultViewModelCreationExtras)[getViewModelClass()]
    }

    fun getViewModel(): VM = pageViewModel

    /** Hooks the view to the view model's data. */
    open fun observeViewModel() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /** Leaves the secured card pages for the home's dashboard. */
    fun dismissWithGoMainScreen() {
        findNavController().popBackStack(R.id.home_dashboard_fragment, false)
    }
}
