package fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import viewmodel.AddVaultViewModel

/**
 * A vault page with its own view model (of [getViewModelClass]) that leads on by itself
 * ([AddVaultViewModel.navigation]: the page to open, or back); [observeViewModel] runs once the
 * page's view exists.
 */
abstract class BaseFragment<VM : AddVaultViewModel> : com.aldania.baseuilib.basecomponent.BaseFragment() {
    abstract fun getViewModelClass(): Class<VM>

    private val pageViewModel: VM by lazy { ViewModelProvider(this)[getViewModelClass()] }

    fun requireViewModel(): VM = pageViewModel

    /** Leaves the page. */
    fun finishScreen() = navigateBack()

    open fun observeViewModel() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        pageViewModel.navigation.observe(viewLifecycleOwner) { next ->
            next ?: return@observe
            pageViewModel.navigation.value = null
            val destination = next.destination
            if (destination == null) finishScreen() else findNavController().navigate(destination, next.args)
        }
    }
}
