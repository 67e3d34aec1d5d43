package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseFragment

/**
 * A page with its own view model ([viewModel], of [getViewModelClass]): [inflateView] makes its view,
 * [initView] sets it up once it is made (a page calls [onViewCreated] from there), and the page's
 * observers ([observeViewModel]) are added once a view.
 */
abstract class BaseVmFragment<VM : ViewModel> : BaseFragment() {

    val viewModel: VM by lazy { ViewModelProvider(this)[getViewModelClass()] }

    private var observedView: View? = null

    abstract fun getViewModelClass(): Class<VM>

    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    abstract fun observeViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (observedView === view) return
        observedView = view
        observeViewModel()
        initView(view, savedInstanceState)
    }
}
