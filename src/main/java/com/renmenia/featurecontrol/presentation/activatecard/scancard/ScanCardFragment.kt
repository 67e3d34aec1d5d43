/*
 * Runs the back camera with CameraX, passes throttled analysis frames to the view model's card
 * detector, and moves on to the next screen with a detected card or with null for manual entry.
 * onViewCreated first asks shouldShowScanner, then observes scan results and requests camera
 * permission. Granting permission fetches the camera provider on the main executor, binds preview,
 * capture and analysis as one group with a shared viewport, and starts autoScanTimer. The timer is
 * started in onStart and after the manual-entry dialog closes, cancelled in onPause, and dropped
 * in onDestroyView. The executor and camera bindings are released in onDestroy.
 */
package com.renmenia.featurecontrol.presentation.activatecard.scancard

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Rational
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.ModalDialogFragment
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.databinding.CameraPreviewBinding
import com.renmenia.featurecontrol.domain.model.Go2BankCard
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.activatecard.ActivateCardValidators
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("UnsafeOptInUsageError")
open class ScanCardFragment() : BaseFeatureEligibilityFragment() {
    
    companion object {
        const val DEFAULT_INDEX = 0
    }
    
    /**
     * Kept so onStart can tell whether the dialog is showing and leave the timer stopped while it
     * is.
     */
    protected var manualEntryDialog: ModalDialogFragment? = null
    /**
     * Created lazily in startCamera or on dialog dismiss, and nulled in onDestroyView so a
     * recreated view gets a new ScanCardTimer.
     */
    private var autoScanTimer: CountDownTimer? = null

    private lateinit var binding: CameraPreviewBinding

    /**
     * Every navigation from here pops the back stack up to and including
     * HiFiModeImprovementsFragment, so going back does not land on the scanner again.
     */
    private val navOptions = NavOptions.Builder().setPopUpTo(R.id.HiFiModeImprovementsFragment, true).build()

    private val viewModel by viewModel<ActivateCardValidators>()
    private val theme: ThemeModel by inject()

    /**
     * Chooses fraudControlFragment over activateCardFragment in navigateNext; false when there are
     * no arguments.
     */
    private val isFromLowHurdle: Boolean by lazy {
        arguments?.getBoolean("ACTIVE_CARD_FROM_LOW_HURDLE") ?: false
    }

    /**
     * Falls back to the local store's "LAST4PAN" entry when the argument is absent; the safe cast
     * gives null if the stored value is not a String.
     */
    private val last4Pan: String? by lazy { arguments?.getString("last4Pan") ?: getLocalStore().get(String::class, "LAST4PAN", null) as? String }
    /**
     * Set just before opening app settings; onResume clears it with compareAndSet, so permission
     * is asked again once per return from settings.
     */
    private val returnedFromSettings = AtomicBoolean(false)

    private var cameraProvider: ProcessCameraProvider? = null
    private val cameraSelector: CameraSelector by lazy {
        CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
    }
    
    private var useCaseGroup: UseCaseGroup? = null
    private val imageAnalyzerHolder by lazy {
        ImageAnalysis.Analyzer { image ->
            image.use { imageProxy ->
                // Analyse at most one frame every 200 ms
                val currentTime = System.currentTimeMillis()
                // Example: if the last accepted frame was at 1000 ms, a frame at 1150 ms is
                // skipped and one at 1210 ms is analysed; image.use still closes every skipped
                // proxy, which frees the buffer for the next frame.
                if (currentTime - lastAnalysisTime < 200L) return@Analyzer

                // The timestamp is updated before the size check, so a zero-sized frame still uses
                // up the 200 ms window.
                lastAnalysisTime = currentTime
                if (imageProxy.width <= 0 || imageProxy.height <= 0) return@Analyzer
                imageProxy.image?.let { cameraImage ->
                    val rotation = imageProxy.imageInfo.rotationDegrees
                    viewModel.detectBankCard(cameraImage, rotation)
                }
            }
        }
    }

    /**
     * Empty when absent, which makes runIfFromManageCard do nothing.
     */
    private val flowType: String by lazy { arguments?.getString("flow").orEmpty() }

    /**
     * One thread, so frames are analysed one at a time and lastAnalysisTime is touched only by the
     * analyzer; it lives until onDestroy, across view recreation.
     */
    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    private var lastAnalysisTime: Long = 0L

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CameraPreviewBinding.inflate(inflater, container, false)
        binding.theme = theme
        // Lets binding expressions follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipping returns before the toolbar, result observer and permission request are set up;
        // by default it moves on with a null card.
        if (!shouldShowScanner()) {
            onScanSkipped()
            return
        }

        setupToolbar()
        
        binding.subtitleText.text = getTitleText()

        // Tied to the view lifecycle so the observer goes away with the view.
        viewModel.scanResultEvent.observe(viewLifecycleOwner, ScanCardResultHandler(this))

        requestCameraPermission()

        setupManualEntryClick()

        binding.enterManualTextView.setButtonClassName()
    }

    protected open fun shouldShowScanner(): Boolean = true

    protected open fun onScanSkipped() {
        navigateNext(null)
    }

    protected open fun getTitleText(): String = getString(R.string.gd_sdk_scan_back_of_your_card_title)

    /**
     * Three outcomes: granted starts the camera, denied falls back to onPermissionDenied, and
     * permanently denied shows a modal whose confirm action flags the return and opens settings;
     * the access log is written only in the manage-card flow.
     */
    private fun requestCameraPermission() {
        requestPermissions(
            permissions = arrayOf(Manifest.permission.CAMERA),
            granted = { startCamera() },
            denied = { onPermissionDenied() },
            permanentlyDenied = {
                showModal(
                    modalIcon = ModalIcon.CAMERA,
                    title = getString(R.string.activate_card_activity_camera_permission_title),
                    description = getString(R.string.activate_card_activity_camera_permission_description, AppConfig.baseUrl),
                    confirmButtonLabel = getString(R.string.activate_card_activity_camera_permission_positive_action),
                    onConfirmListener = {
                        returnedFromSettings.set(true)
                        AndroidUtils.openAppSettings(requireContext())
                    },
                    cancelButtonLabel = getString(R.string.activate_card_activity_camera_permission_negative_action),
                    onDismissListener = ScanCardResumeAction(this),
                )
                runIfFromManageCard(ScanCardCameraAccessLogger(this))
            }
        )
    }

    protected open fun onPermissionDenied() {
        onScanSkipped()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { AndroidUtils.navigateBack(this) }
    }

    private fun setupManualEntryClick() {
        binding.enterManualTextView.setOnClickListener { navigateNext(null) }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor after the future completes, so get() returns at
        // once and binding and timer start happen on the main thread.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            if (cameraProvider != null) {
                this@ScanCardFragment.cameraProvider = cameraProvider
                bindCameraUseCases(cameraProvider)
                
                // An existing timer is reused instead of replaced.
                if (autoScanTimer == null) {
                    autoScanTimer = ScanCardTimer(this)
                }
                autoScanTimer?.start()
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        val previewView = binding.cameraPreview
        // The display is null until the view is attached, so ROTATION_0 is used as the fallback.
        val rotation = previewView.display?.rotation ?: Surface.ROTATION_0
        
        val previewSize = Size(previewView.width, previewView.height)
        
        // FILL_CENTER with the view's own aspect ratio crops all three use cases to the area the
        // preview shows.
        val viewPort = ViewPort.Builder(Rational(previewView.width, previewView.height), rotation)
            .setScaleType(ViewPort.FILL_CENTER)
            .build()

        val preview = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .setTargetRotation(rotation)
            .build()

        val imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetResolution(previewSize)
            .setTargetRotation(rotation)
            .build()

        // A queue depth of 1 with keep-only-latest means the analyzer always gets the newest
        // frame, and frames that arrive during the 200 ms window are closed unused.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetRotation(rotation)
            .setImageQueueDepth(1)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        imageAnalysis.setAnalyzer(analysisExecutor, imageAnalyzerHolder)
        preview.setSurfaceProvider(previewView.surfaceProvider)

        useCaseGroup = UseCaseGroup.Builder()
            .setViewPort(viewPort)
            .addUseCase(preview)
            .addUseCase(imageCapture)
            .addUseCase(imageAnalysis)
            .build()

        // Unbinding first keeps a rebind after the dialog closes from stacking a second group;
        // binding to viewLifecycleOwner stops the camera when the view is destroyed.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, useCaseGroup!!)
    }

    open fun showManualCardInfoDialog() {
        // Confirm goes to manual entry with a null card; dismissing, which includes try again,
        // rebinds the stored provider and restarts the timer, and does nothing if the camera never
        // started.
        manualEntryDialog = showModal(
            title = getString(R.string.activate_card_activity_title_couldnot_scan_card),
            description = getString(R.string.activate_card_activity_description_continue_card_info),
            confirmButtonLabel = getString(R.string.activate_card_activity_button_enter_manually),
            onConfirmListener = { navigateNext(null) },
            cancelButtonLabel = getString(R.string.activate_card_activity_title_try_again),
            onDismissListener = {
                val cameraProvider = cameraProvider
                if (cameraProvider != null) {
                    bindCameraUseCases(cameraProvider)
                    if (autoScanTimer == null) {
                        autoScanTimer = ScanCardTimer(this@ScanCardFragment)
                    }
                    autoScanTimer?.start()
                }
            }
        )

        runIfFromManageCard { viewModel.logEvent("ManageCard_ManualCardInfo") }
    }

    open fun navigateNext(go2bankCard: Go2BankCard?) {
        // Low-hurdle passes only the card and last4Pan; the other branch also forwards card type,
        // pre flag and flow.
        if (isFromLowHurdle) {
            findNavController().navigate(R.id.fraudControlFragment, bundleOf("go2bank" to go2bankCard, "last4Pan" to last4Pan), navOptions)
        } else {
            // Example: with no ACTIVE_CARD_TYPE argument and no ACTIVE_CARD_FROM_PRE, this sends
            // PaymentMethodType.DDA.type and false.
            val cardType = arguments?.getString("ACTIVE_CARD_TYPE") ?: PaymentMethodType.DDA.type
            val fromPre = arguments?.getBoolean("ACTIVE_CARD_FROM_PRE") ?: false
            val flow = flowType
            findNavController().navigate(R.id.activateCardFragment,
                bundleOf("go2bank" to go2bankCard, "last4Pan" to last4Pan, "ACTIVE_CARD_TYPE" to cardType, "ACTIVE_CARD_FROM_PRE" to fromPre, "flow" to flow) ,
                navOptions)
        }
    }

    private fun runIfFromManageCard(block: () -> Unit) {
        // Only the exact "from_manage_card" flow value runs the block, so logging is limited to
        // that flow.
        if (flowType == "from_manage_card") {
            block()
        }
    }

    final override fun onResume() {
        super.onResume()

        runIfFromManageCard {
            viewModel.logEvent("ManageCard_ScanCard")
        }

        // The atomic swap makes the permission request happen once even if onResume runs again
        // before the flag would otherwise be reset.
        if (returnedFromSettings.compareAndSet(true, false)) {
            requestCameraPermission()
        }
    }

    final override fun onStart() {
        super.onStart()
        // While the dialog shows, its dismiss action restarts the timer instead.
        if (manualEntryDialog?.isVisible == true) return

        autoScanTimer?.start()
    }

    final override fun onPause() {
        super.onPause()
        // Only onStart and camera setup restart it, so a pause followed by a resume with no stop
        // leaves it cancelled.
        autoScanTimer?.cancel()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        autoScanTimer?.cancel()
        // Nulled so the next startCamera builds a timer for the new view.
        autoScanTimer = null
    }

    final override fun onDestroy() {
        super.onDestroy()
        // shutdown lets a running analysis finish but accepts no new frames; unbinding releases
        // the camera.
        analysisExecutor.shutdown()
        cameraProvider?.unbindAll()
    }
}
