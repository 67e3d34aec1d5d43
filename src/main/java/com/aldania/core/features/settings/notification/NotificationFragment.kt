/*
 * Lists the notification types and their settings. loadData requests defaults and enrollments, and
 * each result reaches a NotificationDataObserver. updateAdapterIfReady merges the two responses
 * into the adapter only after both flags are set, whatever order the results arrive in. The detail
 * screen's result arrives through the fragment result listener, and onDestroy sends enrollments
 * back only when they differ from those first loaded.
 */
package com.aldania.core.features.settings.notification

import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cf.FragmentResultCallback
import theme.AppTheme
import theme.ThemeManager
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationEnrollmentResponse
import fg.SpacingItemDecoration
import com.google.gson.Gson
import rh.FragmentNotificationBinding
import rl.NotificationDataObserver
import rl.NotificationItemClickListener
import sl.NotificationAdapter
import tl.ItemDecorationAdapter
import ul.NotificationDetailViewModel
import eligibility.FeatureEligibilityHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class NotificationFragment : BaseMvvmFragment<NotificationDetailViewModel>() {

    /**
     * Both flags are set outside this class and must be true before updateAdapterIfReady merges
     * anything.
     */
    var dataLoaded = false
    var settingsLoaded = false
    /**
     * Limits the error dialog to one per fragment instance, even if both requests fail.
     */
    var errorShown = false

    lateinit var mAdapter: NotificationAdapter
    lateinit var fragmentNotificationBinding: FragmentNotificationBinding
    lateinit var itemDecorationAdapter: ItemDecorationAdapter

    override fun getViewModelClass() =
        NotificationDetailViewModel::class.java
    override val layoutId = 1


    override fun observeViewModel() {
        viewModel.defaultResult.observe(viewLifecycleOwner, NotificationDataObserver(this, 0))

        viewModel.enrollmentResult.observe(viewLifecycleOwner, NotificationDataObserver(this, 1))
    }

    override fun loadData() {
        viewModel.getNotificationDefaults()
        viewModel.getNotificationEnrollments()
    }

    fun updateAdapterIfReady() {
        // Once both flags are true, every later call merges again and refreshes the whole list.
        if (dataLoaded && settingsLoaded) {
            viewModel.mergeSettings(viewModel.defaultResponse, viewModel.enrollmentResponse)
            mAdapter.resourceData = viewModel.defaultSettings
            mAdapter.notifyDataSetChanged()
        }
    }

    fun showErrorDialog() {
        if (!errorShown) {
            errorShown = true
            // Confirming the dialog leaves the screen.
            showDialog(
                "", getString(R.string.generic_error_msg), getString(R.string.ok), positiveAction = {
                    navigateBack()
                }
            )
        }
    }

    //region android lifecycle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        fragmentNotificationBinding = FragmentNotificationBinding.inflate(
            inflater, container, false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            theme = ThemeManager.getInstance().getCurrentTheme() as AppTheme
        }

        val featureEligibilityViewModel = FeatureEligibilityHelper.getFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this, featureEligibilityViewModel)

        // The listener is tied to viewLifecycleOwner, so it is removed with this view and
        // registered again when the view is recreated.
        parentFragmentManager.setFragmentResultListener(
            "request_key_for_notification", viewLifecycleOwner, FragmentResultCallback(
                this, 15
            )
        )

        return fragmentNotificationBinding.root
    }

    override fun onDestroy() {
        // Update profile when exit this page
        if (Gson().toJson(viewModel.enrollmentResponse?.enrollments) != Gson().toJson(viewModel.enrollments)) {
            val postBody = NotificationEnrollmentResponse(viewModel.enrollments)
            viewModel.updateEnrollments(postBody)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so returning from the system settings updates the rows;
        // mAdapter is already set because onViewCreated runs before onResume.
        mAdapter.notificationsEnabled =
            NotificationManagerCompat.from(mAdapter.context).areNotificationsEnabled()
        mAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemDecorationAdapter = ItemDecorationAdapter(0)
        // Created here rather than in onCreateView; onResume and updateAdapterIfReady both depend
        // on it being set.
        mAdapter = NotificationAdapter(requireActivity(), viewModel)
        fragmentNotificationBinding.notificationRecyclerView.layoutManager = LinearLayoutManager(activity)
        fragmentNotificationBinding.notificationRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                requireActivity(), 0
            )
        )
        fragmentNotificationBinding.notificationRecyclerView.adapter = mAdapter

        // add item click listener
        mAdapter.itemClickListener = NotificationItemClickListener(this)
    }
    //endregion android lifecycle
}
