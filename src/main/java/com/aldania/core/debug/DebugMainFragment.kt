/*
 * Fills a debug screen once its layout exists. Three text views get the OS release, the device
 * model and a fixed build label. A fourth gets a version label, a list gets three environment
 * names, and seven buttons each get a click listener. All of this runs in onViewCreated, so views
 * are looked up only after onCreateView has returned the inflated layout. Every lookup uses safe
 * calls, so an id absent from the layout is skipped without error.
 */
package com.aldania.core.debug

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

import sh.CblService
import sh.DebugMainClickListener

class DebugMainFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view; the view returned
        // here is what getView() yields in onViewCreated.
        return inflater.inflate(R.layout.fragment_debug_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The debug_system_info format resource has Build.VERSION.RELEASE, a string such as "14",
        // substituted into it.
        getView()?.findViewById<TextView?>(R.id.debug_system_text)?.let { debugSystem ->

            debugSystem.text =
                String.format(
                    getString(R.string.debug_system_info),
                    Build.VERSION.RELEASE
                )

        }

        getView()?.findViewById<TextView?>(R.id.debug_device_model_text)?.let { debugDevice ->

            debugDevice.text =
                String.format(
                    getString(R.string.debug_device_info),
                    Build.MODEL
                )

        }

        getView()?.findViewById<TextView?>(R.id.debug_build_text)
            ?.let { debugBuildText ->

                val buildVersion =
                    "sampleApp" + "-Release" + "-v1.72.0-380-Build380-release"

                debugBuildText.text =
                    String.format(
                        getString(R.string.debug_build_info),
                        buildVersion
                    )

            }

        // version_name is used as a format resource with "1.72.0" as its argument; it is resolved
        // before the lookup, so it runs even when the text view is absent.
        val appVersion = getString(R.string.version_name, "1.72.0")
        getView()?.findViewById<TextView?>(R.id.debug_build_version)
            ?.let { debugBuildVersion ->
                debugBuildVersion.text = appVersion
            }

        // The layout manager must be set before the RecyclerView can lay out rows; the same view
        // is looked up again below to attach the adapter.
        getView()?.findViewById<RecyclerView?>(R.id.debug_recycler_view)
            ?.let { recycler ->
                recycler.layoutManager = LinearLayoutManager(activity)
            }

        getView()?.findViewById<RecyclerView?>(R.id.debug_recycler_view)
            ?.let { recycler ->
                val items: Array<String> =
                    arrayOf(
                        "Production",
                        "QA",
                        "PIE"
                    )
                // The adapter receives the fragment and this three-element array, so positions 0,
                // 1 and 2 hold Production, QA and PIE.
                recycler.adapter = CblService(this, items)
            }

        // Each button gets a new DebugMainClickListener built with this fragment and a distinct
        // integer from 0 to 6; the integer is the only argument that differs between buttons, so
        // two buttons given the same number would get identical listeners.
        getView()?.findViewById<Button?>(R.id.debug_cbl_button)
            ?.let { cblButton ->
                cblButton.setOnClickListener(DebugMainClickListener(this, 0))

            }

        getView()?.findViewById<Button?>(R.id.debug_inject_button)
            ?.let { injectButton ->
                injectButton.setOnClickListener(DebugMainClickListener(this,1))

            }

        getView()?.findViewById<Button?>(R.id.debug_settings_button)
            ?.let { settingsButton ->
                settingsButton.setOnClickListener(DebugMainClickListener(this, 2))

            }

        getView()?.findViewById<Button?>(R.id.debug_bar_code_button)
            ?.let { barCodeButton ->
                barCodeButton.setOnClickListener(DebugMainClickListener(this, 3))

            }

        getView()?.findViewById<Button?>(R.id.debug_theme_button)
            ?.let { barCodeButton ->
                barCodeButton.setOnClickListener(DebugMainClickListener(this, 4))

            }

        getView()?.findViewById<Button?>(R.id.debug_feature_control_button)
            ?.let { featureControlButton ->
                featureControlButton.setOnClickListener(
                    DebugMainClickListener(
                        this,
                        5
                    )
                )

            }

        getView()?.findViewById<Button?>(R.id.debug_application_configuration)
            ?.let { applicationConfigurationButton ->
                applicationConfigurationButton.setOnClickListener(
                    DebugMainClickListener(
                        this,
                        6
                    )
                )

            }
    }
}
