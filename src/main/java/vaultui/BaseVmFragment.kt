package vaultui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseFragment
import navigation.UpButtonListener

/**
 * A vault page with its own view model (of [getViewModelClass]); [observeViewModel] runs once the
 * page's view exists; the toolbar's up button asks [onCancel] first.
 */
abstract class BaseVmFragment<VM : ViewModel> : BaseFragment(), UpButtonListener {
    abstract fun getViewModelClass(): Class<VM>

    val viewModel: VM by lazy { ViewModelProvider(this)[getViewModelClass()] }

    open fun observeViewModel() {}

    /** The page is left by its up button (true: the page goes back). */
    open fun onCancel(): Boolean = true

    override fun onUpButtonPressed(): Boolean = !onCancel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
}
