/*
 * Publishes the home navigation tabs as LiveData and builds a NotificationHelper from the
 * notification connection. The init block fills the list once with every HomeTab value in
 * declaration order. mutableItems stays private, so observers can only read items.
 */
package com.aldania.core.features.home.viewmodel

import android.view.Menu
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldania.networkcorelib.connections.customernotifications.CustomerNotificationConnection
import featurecontrol.FeatureControlManager
import homenav.HomeTab
import notifications.NotificationHelper
import viewmodels.CardsViewModel

/// Provides the tabs of the home bottom navigation pager.
class HomeNavPagerViewModel internal constructor(
    private val connection: CustomerNotificationConnection?,
    featureControlManager: FeatureControlManager
) : CardsViewModel() {

    private val mutableItems = MutableLiveData<List<HomeTab>>()
    val items: LiveData<List<HomeTab>> = mutableItems
    /**
     * Never assigned here; callers set it from outside.
     */
    var menu: Menu? = null
    private val notificationHelper: NotificationHelper

    init {
        val navOption = featureControlManager.featureFlags.value
        val itemsList = ArrayList<HomeTab>();
        for (item in HomeTab.values()) {
            itemsList.add(item)
        }

        // Setting value directly needs the view model to be built on the main thread.
        mutableItems.value = itemsList
        // Initialize the NotificationHelper
        notificationHelper = NotificationHelper(connection)
    }
}
