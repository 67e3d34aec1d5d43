/*
 * Shows the ID verification instruction screen, with its theme and the fragment itself bound into
 * the layout. The title, subtitle and step texts are marked as accessibility headings. Toolbar
 * navigation is sent to the host activity's back handling. When the fragment is destroyed, it
 * deletes the four cached ID picture files and clears the pending image paths held on
 * IDVerificationFragment.
 */
package com.renmenia.verification.idv.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.theme.model.ThemeModel
import com.renmenia.verification.databinding.InstructionFragmentBinding
import org.koin.android.ext.android.inject

class InstructionFragment : BaseFragment() {

    private lateinit var binding: InstructionFragmentBinding

    private val themeModel: ThemeModel by inject()
    private val analytics: AnalyticsTracker by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InstructionFragmentBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        binding.fragment = this

        binding.titleText.setAccessibilityHeading()
        binding.subtitleText.setAccessibilityHeading()
        binding.stepText.setAccessibilityHeading()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = InstructionBackPressCallback(this)
        )
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { backAction() }
    }

    /**
     * If the host is not a GDBaseActivity, or the fragment is detached, the safe cast makes the
     * tap do nothing.
     */
    private val backAction: () -> Unit? = {
        (activity as? GDBaseActivity)?.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        analytics.reportPageView("IDV_Instruction")
    }

    /**
     * The cleanup runs before super.onDestroy(), while the fragment is still attached and context
     * can still resolve.
     */
    override fun onDestroy() {
        IDVerificationFragment.apply {
            context?.deleteFile("IDV_FRONT_PICTURE")
            context?.deleteFile("IDV_FRONT_PICTURE_BACKUP")
            context?.deleteFile("IDV_BACK_PICTURE")
            context?.deleteFile("IDV_BACK_PICTURE_BACKUP")

            // Clearing both paths means nothing keeps pointing at the files that were just
            // deleted.
            pendingFrontImagePath = null
            pendingBackImagePath = null
        }
        super.onDestroy()
    }
}
