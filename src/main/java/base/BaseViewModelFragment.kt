package base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.BaseFragment2

/**
 * A payment page with its view model: [initData] reads the page's arguments before it observes its
 * view model; [onBindingReady] runs once its bound view exists.
 */
abstract class BaseViewModelFragment<VM : ViewModel> : BaseFragment2<VM>() {
    /** The page's layout number (the page inflates its own binding). */
    open fun getLayoutResId(): Int = 0

    open fun initData() {}

    open fun onBindingReady() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initData()
        super.onViewCreated(view, savedInstanceState)
        onBindingReady()
    }
}
