/*
 * Screen that lists notification settings, loading defaults into the adapter only while it holds
 * none. Pressing back or the toolbar's navigation icon runs the save continuation instead of
 * leaving right away. The screen disables its back callback and pops the back stack only when
 * saveResult reports success, or through the callback given to the error dialog. Tapping a row
 * navigates to that setting's screen by type.
 */
package com.renmenia.settings.presentation.notifications.dashboard

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.presentation.UiState
import com.renmenia.settings.databinding.ListBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsDashboardFragment : BaseFragment() {

    private val viewModel: NotificationsViewModel by viewModel()
    private lateinit var binding: ListBinding
    private val theme: ThemeModel by inject()

    /**
     * Kept so it can be disabled just before leaving, so that back presses are no longer routed
     * into refreshSettings.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Held by the fragment rather than the view, so the adapter and its settings survive view
     * recreation.
     */
    private val adapter by lazy {
        NotificationsAdapter(theme, ::onSettingClick)
    }

    private fun onSettingClick(type: Int) {
        findNavController().navigate(
            ToNotificationSettingsDirections(type)
        )
    }

    /**
     * Shared error path for loading and saving: the callback given to the dialog disables the back
     * callback and closes the screen.
     */
    private fun showErrorMessage(error: UiState.Error) {
        hideProgress()
        showGenericErrorDialog {
            onBackPressedCallback?.isEnabled = false
            AndroidUtils.popBackStackOrFinish(this)
        }
    }

    /**
     * Base-class error hook, which shows the default dialog without closing the screen, unlike
     * showErrorMessage.
     */
    override fun showError(errorState: UiState.Error) {
        showGenericErrorDialogDefault()
    }

    /**
     * The save outcome lands in saveResult, whose observer closes the screen on success.
     */
    private fun refreshSettings() {
        viewModel.launchWithLiveData(
            { SaveSettingsContinuation(viewModel)() },
            viewModel.saveResult
        )
    }

    /**
     * Hides the whole list container while there are no settings.
     */
    private fun updateEmptyState() {
        binding.container.visibility = if (adapter.settings.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Retrying from offline mode closes the screen instead of reloading it.
     */
    override fun onOfflineModeRetry(message: String?) {
        onBackPressedCallback?.isEnabled = false
        AndroidUtils.popBackStackOrFinish(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * Detaching the adapter lets the old RecyclerView be released, since the adapter lives as long
     * as the fragment.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView("Notification_Dashboard")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each loaded list replaces the adapter data wholesale, hence the full
        // notifyDataSetChanged.
        viewModel.settings.observe(viewLifecycleOwner) { uiState ->
            handleUiState(uiState, onErrorState = { showErrorMessage(it) }) {
                hideProgress()
                adapter.settings = it
                adapter.notifyDataSetChanged()
                updateEmptyState()
            }
        }

        viewModel.saveResult.observe(viewLifecycleOwner) { uiState ->
            handleUiState(uiState, onErrorState = { showErrorMessage(it) }) {
                onBackPressedCallback?.isEnabled = false
                AndroidUtils.popBackStackOrFinish(this@NotificationsDashboardFragment)
            }
        }

        with(binding) {
            setThemeModel(theme)
            setupToolbar()
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view and added again on
        // the next onViewCreated.
        onBackPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            refreshSettings()
        }

        // After view recreation the kept adapter data is reused instead of loading the defaults
        // again.
        if (adapter.settings.isEmpty()) {
            viewModel.launchWithLiveData(
                { GetDefaultSettingsContinuation(viewModel)() },
                viewModel.settings
            )
        }
        updateEmptyState()
        binding.recyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        // The navigation icon saves exactly the way a back press does.
        binding.toolbar.setNavigationOnClickListener { refreshSettings() }
    }
}
