package cblbase

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseFragment

/**
 * A credit builder loan page with its own view model ([getViewModel], of [viewModelClass]) whose
 * observers ([observeViewModel]) are added once its view is made. [shouldHandleNavigation]: the
 * page moves on by itself after an outcome (not while it is being left).
 */
abstract class BaseCblFragment<VM : ViewModel> : BaseFragment() {

    private val pageViewModel: VM by lazy { ViewModelProvider(this)[viewModelClass()] }

    val shouldHandleNavigation: Boolean get() = isAdded && !isRemoving

    fun getViewModel(): VM = pageViewModel

    abstract fun viewModelClass(): Class<VM>

    abstract fun observeViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
}
