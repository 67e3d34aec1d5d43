/*
 * Runs a landscape camera screen that photographs the front or back of an ID card, chosen by the
 * navigation argument, and hands results to ImageCaptureViewModel. Once the preview is laid out,
 * updateLabels starts CameraX, which binds a Preview and an ImageCapture use case. A captured
 * bitmap goes to handleCapturedBitmap to check whether the card sits inside the overlay frame.
 * saveImage writes the bitmap to private storage and switches the screen to the captured image.
 * setPreviewState toggles between the live camera and the saved picture, and the view model's done
 * flag and LiveData results are shared between these paths.
 */
package com.renmenia.verification.idv.presentation

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.common.util.concurrent.ListenableFuture
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.renmenia.verification.databinding.IdvTakePictureFragmentBinding
import com.renmenia.verification.idv.logic.ImageCaptureViewModel
import com.renmenia.verification.idv.logic.RectContainmentHandler
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService

class IDVTakePictureFragment : BaseFragment() {

    companion object {
        /**
         * Used as the lens-facing value when only a front camera is found.
         */
        const val defaultValue = 0
    }

    private lateinit var binding: IdvTakePictureFragmentBinding
    var cameraExecutor: ExecutorService? = null

    private val themeModel: ThemeModel by inject()
    val args: TakePictureFragmentArgs by navArgs()
    internal val viewModel: ImageCaptureViewModel by viewModel()
    /**
     * Five density-independent pixels in screen pixels, truncated; at density 3.0 this is 15 px,
     * and at 2.75 it is 13 px.
     */
    private val marginPx: Int by lazy {
        (5 * requireContext().resources.displayMetrics.density).toInt()
    }

    var imageCapture: ImageCapture? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = IdvTakePictureFragmentBinding.inflate(inflater, container)
        binding.theme = themeModel
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * Runs from previewView.post, so the preview already has its measured size when startCamera
     * reads it.
     */
    private fun updateLabels() {
        startCamera()
        val document = if (args.isFront) getString(StringRes.frontIdLabel) else getString(StringRes.backIdLabel)
        with(binding) {
            messageText.text = document
            instructionText.text = getString(StringRes.takePictureInstructions, document)
            setPreviewState(false)
        }
    }

    fun handleCapturedBitmap(bitmap: Bitmap) {
        val previewWidth = binding.previewView.width
        val previewHeight = binding.previewView.height

        // Builds the overlay bounds widened by marginPx on every side, so a card slightly outside
        // the drawn frame still counts as inside.
        val rect = Rect()
        rect.top = binding.cardOverlay.top - marginPx
        rect.left = binding.cardOverlay.left - marginPx
        rect.right = binding.cardOverlay.right + marginPx
        rect.bottom = binding.cardOverlay.bottom + marginPx

        viewModel.apply {
            try {
                // detect card inside capture frame
                utils.detectObjects(
                    source = bitmap,
                    targetWidth = previewWidth,
                    targetHeight = previewHeight,
                    onDetectResultCallback = RectContainmentHandler(viewModel, rect = rect),
                )
            } catch (ex: Exception) {
                // postValue is used because it can be called from any thread. On a detection
                // failure, the capture is reported as inside and completed rather than left
                // pending.
                outsideResult.postValue(false)
                insideResult.postValue(true)
                completed.postValue(true)
            }
        }
    }

    private fun bindCameraUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // This only runs from the future's listener, so the future is already complete and get()
        // returns without blocking.
        val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
        var cameraSelector: CameraSelector? = null
        if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
            cameraSelector = CameraSelector.Builder().requireLensFacing(1).build()
        } else if (cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
            cameraSelector = CameraSelector.Builder().requireLensFacing(defaultValue).build()
        }

        // If the view is not attached to a display, rotation defaults to ROTATION_90, matching the
        // landscape orientation set in onViewCreated.
        val rotation: Int = binding.previewView.display?.rotation ?: Surface.ROTATION_90
        val width = binding.previewView.width
        val height = binding.previewView.height

        val preview = Preview.Builder()
            .setTargetResolution(Size(width, height))
            .setTargetRotation(rotation)
            .build()

        // ImageCapture
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetResolution(Size(width, height))
            .setTargetRotation(rotation)
            .build()


        // Clears earlier bindings so a repeated startCamera call does not bind the same use cases
        // twice.
        cameraProvider.unbindAll()
        // With no back or front camera the selector stays null and nothing is bound, though
        // imageCapture has still been assigned.
        cameraSelector?.let {
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            cameraProvider.bindToLifecycle(this, it, preview, imageCapture)
        }
    }

    fun saveImage(bitmap: Bitmap) {
        // MODE_PRIVATE replaces any existing file of that name, and use closes the stream even if
        // compression throws.
        requireContext().openFileOutput(getImageFileName(), Context.MODE_PRIVATE).use {
            viewModel.compressToStream(bitmap, it)
        }
        // Launched on the lifecycle scope so that setPreviewState, which sets LiveData values
        // directly, runs on the main thread.
        lifecycleScope.launch {
            setPreviewState(true, bitmap)
        }
    }

    fun startCamera() {
        ProcessCameraProvider.getInstance(requireContext()).run {
            addListener({ bindCameraUseCases(this) }, ContextCompat.getMainExecutor(requireContext()))
        }
    }

    fun setPreviewState(visible: Boolean, bitmap: Bitmap? = null) {
        // done is true while the live camera is shown. Leaving preview mode resets all three
        // results so earlier detection outcomes do not carry over.
        viewModel.done = !visible
        if (viewModel.done) {
            viewModel.apply {
                outsideResult.value = false
                insideResult.value = false
                completed.value = false
            }
        }
        with(binding) {
            cardOverlay.visibility = if (visible) View.INVISIBLE else View.VISIBLE
            errorGroup.visibility = if (visible) View.GONE else View.VISIBLE
            imageGroup.visibility = if (visible) View.VISIBLE else View.GONE
            // A null bitmap, the default, clears the image shown when returning to camera mode.
            backImage.setImageBitmap(bitmap)
        }
        // Logged only when a saved picture is shown, which happens through saveImage.
        if (visible) viewModel.logEvent("IDV_Uploaded")
    }

    // Falls back to the backup file name when the primary one is already in use
    fun getImageFileName(): String = if (args.isFront) {
        "IDV_FRONT_PICTURE".takeIf { IDVerificationFragment.pendingFrontImagePath != it } ?: "IDV_FRONT_PICTURE_BACKUP"
    } else {
        "IDV_BACK_PICTURE".takeIf { IDVerificationFragment.pendingBackImagePath != it } ?: "IDV_BACK_PICTURE_BACKUP"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for the camera permission together with three action objects built for this
        // fragment.
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            NoOpActionC,
            NavigateBackAction(this),
            EnableCaptureAction(this)
        )
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = NoOpBackPressCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores portrait after onViewCreated forced landscape for the camera screen.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        cameraExecutor?.shutdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        binding.previewView.post { updateLabels() }
    }
}
