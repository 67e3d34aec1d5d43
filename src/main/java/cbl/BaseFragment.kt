package cbl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The base of the credit builder loan's detail pages: the page's view model ([viewModelClass]),
 * its view from [onCreateView] (inflater and container), [observeCancelResult] once a view exists,
 * then [populateDetails] once the view's state is restored.
 */
abstract class BaseFragment<VM : ViewModel> : com.aldania.baseuilib.basecomponent.BaseFragment() {
    abstract val viewModelClass: Class<VM>
    private val model: VM by lazy { ViewModelProvider(this)[viewModelClass] }
    private var observing = false

    fun getViewModel(): VM = model

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    abstract fun populateDetails(view: View, savedInstanceState: Bundle?)

    abstract fun observeCancelResult()

    /** Runs again when the page calls it from [populateDetails]: the page observes once a view. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!observing) {
            observing = true
            observeCancelResult()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        populateDetails(requireView(), savedInstanceState)
    }

    override fun onDestroyView() {
        observing = false
        super.onDestroyView()
    }
}
