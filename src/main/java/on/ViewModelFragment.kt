package on

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseFragment

/** A page with its view model (of [viewModelClass]); [observeViewModel] runs once the page's view exists. */
abstract class ViewModelFragment<VM : ViewModel> : BaseFragment() {
    abstract val viewModelClass: Class<VM>

    open fun getLayoutId(): Int = 0

    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass] }

    open fun observeViewModel() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
}
