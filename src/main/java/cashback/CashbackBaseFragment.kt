package cashback

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseFragment

/**
 * A cash back rewards page with a view model of [viewModelClass] (made on first use, from onCreate on);
 * [observeViewModel] runs once the page's view exists.
 */
abstract class CashbackBaseFragment<VM : ViewModel> : BaseFragment() {
    abstract val viewModelClass: Class<VM>

    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass] }

    fun obtainViewModel(): VM = viewModel

    /** Hooks the view to the view model's data. */
    open fun observeViewModel() {}

    /** Puts the page back as it was first shown. */
    open fun onReset() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
}
