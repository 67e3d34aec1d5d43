package gn

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewModelFactories

/**
 * A page bound to a view model of [viewModelClass] (kept across configuration changes; see
 * [ViewModelFactories]); [observeData] runs once the page's view exists.
 */
abstract class BaseDataBindingFragment<VM : ViewModel> : BaseFragment() {
    abstract fun viewModelClass(): Class<VM>

    /** Hooks the view to the view model's data. */
    open fun observeData() {}

    val viewModel: VM by lazy {
        ViewModelProvider(viewModelStore, ViewModelFactories.factoryFor(this), defaultViewModelCreationExtras)[viewModelClass()]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    /** A message with two buttons: [positive] (OK) and [negative] (cancel) run as they are pressed. */
    fun showAlert(body: String?, positive: () -> Unit, negative: () -> Unit): BaseDialogHandle {
        val handle = BaseDialogHandle(1, 12, null, body, getString(android.R.string.ok), getString(android.R.string.cancel), null,
            object : BaseDialogHandle.Listener {
                override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
                    dialog.dismiss()
                    positive()
                }

                override fun onNegativeClick() = negative()
            })
        if (isAdded) handle.show(parentFragmentManager, "alert_dialog")
        return handle
    }
}
