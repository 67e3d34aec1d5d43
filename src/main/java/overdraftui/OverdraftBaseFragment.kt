package overdraftui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewModelFactories

/**
 * An overdraft page with a view model of [viewModelClass]; [observeLiveData] runs once the page's
 * view exists.
 */
abstract class OverdraftBaseFragment<VM : ViewModel> : BaseFragment() {
    abstract val viewModelClass: Class<VM>

    /** The page's layout as its subclass names it (pages inflate their own bindings). */
    open val layoutId: Int = 0

    val viewModel: VM by lazy {
        ViewModelProvider(viewModelStore, ViewModelFactories.factoryFor(this), defaultViewModelCreationExtras)[viewModelClass]
    }

    /** Hooks the view to the view model's data. */
    open fun observeLiveData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData()
    }
}
