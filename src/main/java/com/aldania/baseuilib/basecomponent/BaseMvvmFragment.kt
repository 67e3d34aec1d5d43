package com.aldania.baseuilib.basecomponent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A page with a view model: the view model of [getViewModelClass] is made for the page (kept
 * across configuration changes; see [ViewModelFactories]) and [observeViewModel] runs once the page's view exists.
 */
abstract class BaseMvvmFragment<VM> : BaseFragment() {
    abstract fun getViewModelClass(): Class<VM>

    /** The page's layout as its subclass names it (pages inflate their own bindings). */
    open val layoutId: Int = 0

    /** True: the view model is the activity's, shared with the other pages that ask for it. */
    open fun useSharedViewModel(): Boolean = false

    /** The kind of content the page shows, for its host (0: not said). */
    open fun getContentType(): Int = 0

    /** Called from onViewCreated to hook the view to the view model's data. */
    open fun observeViewModel() {}

    /** Called from onViewCreated after [observeViewModel]: the page's own observers and listeners. */
    open fun setupObservers() {}

    /** Called from onViewCreated, once the page observes its view model, to ask for the page's data. */
    open fun loadData() {}

    /** Called last from onViewCreated, once the page is set up. */
    open fun onSetupComplete() {}

    /** The first page a paged list of the page asks for. */
    open fun getStartPage(): Int = 0

    /** The page asks again for what failed ([doRetry], e.g. an error dialog's retry). */
    open fun onRetry() {}

    fun doRetry() = onRetry()

    /** The page's view made from the inflater and container alone (null: the fragment's own view). */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container) ?: super.onCreateView(inflater, container, savedInstanceState)

    /** Called from onViewCreated first: the page sets up its views. */
    open fun setupViews(view: View, savedInstanceState: Bundle?) {}

    /** Called from onViewCreated after [setupViews]: the page makes the links in its texts. */
    open fun setupLinks() {}

    @Suppress("UNCHECKED_CAST")
    @get:JvmName("viewModelInstance")
    val viewModel: VM by lazy {
        ViewModelProvider(if (useSharedViewModel()) requireActivity().viewModelStore else viewModelStore, ViewModelFactories.factoryFor(this), defaultViewModelCreationExtras)[getViewModelClass() as Class<ViewModel>] as VM
    }

    fun getViewModel(): VM = viewModel
    /** The page's view model under the name the manage card pages read it. */
    val pages: VM get() = viewModel
    fun viewModel(): VM = viewModel
    fun getScreenViewModel(): VM = viewModel

    /** Hears which button of a [SimpleDialogFragment] was pressed. */
    interface SimpleDialogFragmentListener {
        fun onButtonClick(dialog: SimpleDialogFragment?, btnID: Int)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)
        setupLinks()
        observeViewModel()
        setupObservers()
        loadData()
        onSetupComplete()
    }
}
