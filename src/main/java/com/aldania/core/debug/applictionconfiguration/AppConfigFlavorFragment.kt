/*
 * Builds a list of twelve application configuration entries and hands it to an AppConfigAdapter on
 * the inflated RecyclerView. Each entry pairs a status label from string resources with a value
 * read from AccountDataHolder and a number from 1 to 12. The values are read once, when the view
 * is created, so later changes show only after the fragment builds its view again. List order is
 * creation order, because each entry adds itself to the list in its also block as it is built.
 */
package com.aldania.core.debug.applictionconfiguration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aldania.go2bank.R

import th.AppConfigAdapter
import th.AppConfigItem

import xf.AccountDataHolder

class AppConfigFlavorFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root itself is used as the list, but only if it is a RecyclerView; see the
        // check before the adapter is set.
        val v = inflater.inflate(R.layout.app_config_item_list, container, false)

        // Filled in the order the entries below are built; the first one built takes position 0.
        val appConfigItemList = mutableListOf<AppConfigItem>()
        // The third argument is unique among the twelve entries and counts up from 1 in creation
        // order, so this entry carries 1 and sits at position 0.
        val adobeSdk =
            AppConfigItem(
                getString(R.string.debug_adobe_sdk_status),
                AccountDataHolder.isAdobeSdkEnabled,
                1
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        val adobeAnalytics =
            AppConfigItem(
                getString(R.string.debug_adobe_analytics_status),
                 AccountDataHolder.isAdobeAnalyticsEnabled,
                2
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        val firebaseAnalytics =
            AppConfigItem(
                getString(R.string.debug_firebase_analytics_status),
                AccountDataHolder.isFirebaseAnalyticsEnabled,
                3
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        val appsFlyerAnalytics =
            AppConfigItem(
                getString(R.string.debug_apps_flyer_analytics_status),
                AccountDataHolder.isAppsFlyerAnalyticsEnabled,
                4
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        val appsFlyerSdk =
            AppConfigItem(
                getString(R.string.debug_apps_flyer_sdk_status),
                AccountDataHolder.isAppsFlyerSdkEnabled,
                5
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        // Entry 6 lands at position 5, one below its number, as every entry here does.
        val zalbetiaSdk =
            AppConfigItem(
                getString(R.string.debug_zalbetia_sdk_status),
                AccountDataHolder.isZalbetiaSdkEnabled,
                6
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        val forterSdk =
            AppConfigItem(
                getString(R.string.debug_forter_sdk_status),
                AccountDataHolder.isForterSdkEnabled,
                7
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        val recaptcha =
            AppConfigItem(
                getString(R.string.debug_recaptcha_status),
                AccountDataHolder.isRecaptchaEnabled,
                8
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        val brazeSdk =
            AppConfigItem(
                getString(R.string.debug_braze_sdk_status),
                AccountDataHolder.isBrazeSdkEnabled,
                9
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        // The value is captured as it stands now; toggling it elsewhere does not update this row
        // while the view lives.
        val brazeAnalytics =
            AppConfigItem(
                getString(R.string.debug_braze_analytics_status),
                AccountDataHolder.isBrazeAnalyticsEnabled,
                10
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        val brazeNotification =
            AppConfigItem(
                getString(R.string.debug_braze_notification_status),
                AccountDataHolder.isBrazeNotificationEnabled,
                11
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        // Entry 12 is the last one added, so it is shown at the bottom of the list.
        val openDirectDeposit =
            AppConfigItem(
                getString(R.string.debug_is_open_direct_deposit_v2),
                AccountDataHolder.isOpenDirectDepositV2Enabled,
                12
            ).also { appConfigItem ->
                appConfigItemList.add(appConfigItem)
            }

        // If the root is not a RecyclerView, the list is built but never shown, and the view is
        // returned with no adapter.
        if (v is RecyclerView) {
            with(v) {
                // context here is the RecyclerView's own, reached through with(v).
                layoutManager = LinearLayoutManager(context)
                // The adapter is created after all twelve entries are added, so it starts with the
                // full set.
                adapter = AppConfigAdapter(appConfigItemList)
            }
        }

        // The view is returned whether or not the adapter was attached.
        return v
    }
}
