package bf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseFragment

/**
 * A credit builder loan page with its own view model ([viewModel], of [viewModelClass]):
 * [createView] makes its view, [setupView] sets it up (a page calls [onViewCreated] from there),
 * then its observers ([observeViewModel]) are added, once a view. [isEnabled]: whether back leaves it.
 */
abstract class CblBaseFragment<VM : ViewModel> : BaseFragment() {

    abstract var isEnabled: Boolean

    abstract val viewModelClass: Class<VM>

    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass] }

    private var setUpView: View? = null

    abstract fun createView(inflater: LayoutInflater, group: ViewGroup?): View?

    abstract fun setupView(mainView: View, savedInstanceState: Bundle?)

    abstract fun observeViewModel()

    override fun isBackEnabled(): Boolean = isEnabled

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (setUpView === view) return
        setUpView = view
        setupView(view, savedInstanceState)
        observeViewModel()
    }

    /** Leaves the page (back to the one before). */
    fun closeScreen() {
        findNavController().popBackStack()
    }
}
