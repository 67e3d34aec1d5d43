package base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseFragment

/** A page of [viewModelClass]'s view model; [onBindingReady] runs once its bound view exists. */
abstract class BaseDataBindingFragment<VM : ViewModel> : BaseFragment() {
    abstract val viewModelClass: Class<VM>

    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass] }

    open fun onBindingReady() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingReady()
    }
}
