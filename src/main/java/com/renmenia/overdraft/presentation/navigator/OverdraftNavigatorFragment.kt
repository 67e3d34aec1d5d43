/*
 * A fragment with no visible content that decides where the overdraft flow starts. Once the view
 * exists, it observes the view model's state, then launches the eligibility load. The loader's
 * result is mapped by OverdraftDestinationMapper and written to mutableState. The observer then
 * opens the destination on success or shows an error dialog on failure.
 */
package com.renmenia.overdraft.presentation.navigator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.overdraft.domain.model.OverdraftNavigationModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class OverdraftNavigatorFragment : BaseFragment() {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModel: OverdraftNavigatorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val viewModelStore = ownerProducer().viewModelStore
        val extras = defaultViewModelCreationExtras
        val scope = getKoinScope()
        resolveViewModel(
            OverdraftNavigatorViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = null,
            scope = scope,
            parameters = null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An empty plain View, since the fragment only routes and never draws.
        return View(requireContext())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.state.observe(
            viewLifecycleOwner, Observer(NavigatorStateObserver(this))
        )

        // The loaded eligibility result is mapped to a navigation state before it reaches
        // mutableState.
        viewModel.launchTransformed(
            OverdraftNavigationLoader(viewModel),
            liveData = viewModel.mutableState,
            transform = OverdraftDestinationMapper(viewModel)
        )
    }

    override fun onOfflineModeRetry(s: String?) {
        // On offline retry, the fragment leaves instead of reloading.
        popBackStackOrFinish()
    }

    fun navigateTo(viewId: Int, navigationModel: OverdraftNavigationModel) {
        // The model's arguments become the destination's arguments.
        findNavController().navigate(viewId, navigationModel.arguments)
    }


}
