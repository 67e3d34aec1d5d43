/*
 * Runs the instruction screen shown before a document scan and handles the scan's outcome.
 * Continue asks for the camera permission, and a granted camera goes on to the action that starts
 * the scan. The result comes back through scanLauncher and is passed to
 * DalratixDocVHelper.getResult. A success sends the document id to the view model for submission.
 * Errors are first reported to the view model and then handled by status code. The view model's
 * result is watched through observeEligibility, and the privacy phrase in the footnote is made
 * tappable in the theme's highlight colour.
 */
package com.renmenia.verification.idv.presentation

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import com.renmenia.verification.databinding.DalratixInstructionFragmentBinding
import com.renmenia.verification.idv.logic.DalratixInstructionViewModel
import com.renmenia.verification.utils.observeEligibility
import com.renmenia.verification.utils.showCameraPermissionDialog
import com.renmenia.verification.utils.showVerificationFailure
import com.dalratix.docv.capturesdk.api.ResponseCode
import com.dalratix.docv.capturesdk.api.DalratixDocVHelper
import com.dalratix.docv.capturesdk.common.utils.ResultListener
import com.dalratix.docv.capturesdk.common.utils.ScanError
import com.dalratix.docv.capturesdk.common.utils.ScannedData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DalratixInstructionFragment : BaseFeatureEligibilityFragment() {
    private lateinit var binding: DalratixInstructionFragmentBinding

    private val themeModel: ThemeModel by inject()
    internal val viewModel: DalratixInstructionViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()

    /**
     * This is registered as a property initializer, so it is set up while the fragment is being
     * constructed, before any lifecycle callback runs.
     */
    var scanLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.let {
            DalratixDocVHelper.getResult(
                it,
                object : ResultListener {
                    override fun onError(scanError: ScanError) {
                        val statusCode = scanError.statusCode
                        // Every error is logged here, including cancels, before the status code
                        // decides what the user sees. The code is sent as its decimal string.
                        viewModel.reportDalratixEvent(true, apiResult = "dalratix_failed", errorCode = statusCode.toString())
                        when (statusCode) {
                            // The lambda given to handleError deletes the four cached ID picture
                            // files.
                            ResponseCode.NO_INTERNET.code -> handleError { clearCachedIDVImages() }
                            ResponseCode.CAMERA_PERMISSION_DENIED.code -> showCameraPermissionDialog(false)
                            // This returns from onError, so a cancelled scan or refused consent
                            // leaves the user on this screen with nothing shown.
                            ResponseCode.DOCUMENT_SCAN_CANCEL.code, ResponseCode.CONSENT_NOT_GIVEN.code -> return
                            else -> showVerificationFailure(true, null)
                        }
                    }
                    override fun onSuccess(scannedData: ScannedData) {
                        viewModel.submitIdVerification(scannedData.docUUID ?: "")
                    }
                }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DalratixInstructionFragmentBinding.inflate(inflater, container, false).apply {
            theme = themeModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "IDVCauseType" argument, the cause is set to an empty string.
        viewModel.setCause(arguments?.getString("IDVCauseType") ?: "")
        setupToolbar()
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // never outlives the view it refers to.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = DalratixBackPressCallback(this)
        )
        setupListeners()

        val footnote = binding.descriptionText
        val fieldToHighLight = getString(R.string.gd_sdk_dalratix_instruction_privacy)
        val textColor: Int? = themeModel.highlightColor()?.let { colorString ->
            var color = colorString
            // Theme colors come as #RRGGBBAA; move the alpha to the front for Color.parseColor
            if (color.length == 9 && color.startsWith("#")) {
                // For example, "#11223344" gives rgb "112233" and alpha "44", which are joined
                // into "#44112233". Strings of any other length or form reach parseColor
                // unchanged.
                val rgb = color.removePrefix("#").substring(0..5)
                color = StringBuilder()
                    .append("#")
                    .append(color.removePrefix("#").substring(6..7))
                    .append(rgb)
                    .toString()
            }
            Color.parseColor(color)
        }
        // If the theme has no highlight colour, textColor is null and the span is applied without
        // a colour.
        footnote.applySpanToCustomText(
            fieldToHighLight,
            OpenPrivacyInfoAction(this),
            textColor,
        )
    }

    /** Deletes the ID pictures kept from an earlier attempt. */
    private fun clearCachedIDVImages() {
        // These are the same four file names that InstructionFragment deletes in onDestroy. If the
        // fragment is detached, context is null and nothing is deleted.
        listOf("IDV_FRONT_PICTURE", "IDV_FRONT_PICTURE_BACKUP", "IDV_BACK_PICTURE", "IDV_BACK_PICTURE_BACKUP")
            .forEach { context?.deleteFile(it) }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            popBackStackOrFinish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the scan activity reports the page view
        // again.
        analytics.reportPageView("IDV_SpeedBump")
    }

    private fun setupListeners() {
        binding.continueButton.setOnClickListener {
            // Only a granted camera (LaunchDalratixDocVAction) proceeds. A plain denial leaves the user on this
            // screen, and a permanent denial gets its own action.
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                LaunchDalratixDocVAction(this),
                {
                    // Do nothing
                },
                DalratixInstructionDisableAction(this),
            )
        }

        binding.titleText.setOnClickListener {
            popBackStackOrFinish()
        }

        // The true flag and viewModel.result are passed on, so the outcome of submitIdVerification
        // is handled by the shared eligibility observer.
        observeEligibility(true, viewModel.result)
    }
}
