/*
 * Shows a full-screen, landscape camera preview for photographing one side of an ID and hands a
 * result back through an activity-scoped view model. onAttach and onCreateView set up the window.
 * onCreate reads the side flag and an optional reporting event from the navigation arguments.
 * onCreateView either asks for camera permission or creates the camera source. Starting the camera
 * happens in onResume or in the permission callback, and stopping it happens in onPause.
 * startCameraSource reads the lateinit preview, so it must run after onViewCreated. onDestroyView
 * and returnResult switch the activity back to portrait.
 */
package com.aldania.core.features.idv

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import camera.CameraSource
import com.aldania.core.features.idv.event.IdVerificationReportingEvent
import com.aldania.core.features.idv.view.CameraSourcePreview
import com.aldania.go2bank.R
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import databinding.FragmentTakePictureBinding
import java.io.IOException
import util.NavControllerHelper
import cashback.CashbackResult
import theme.ThemeManager
import theme.ThemeProvider
import viewmodel.MultiUserViewModel

class TakePictureFragment : Fragment(), androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {
    lateinit var binding: FragmentTakePictureBinding
    lateinit var preview: CameraSourcePreview
    /**
     * Stays null until ensureCameraSource runs with permission granted; while null,
     * startCameraSource does nothing.
     */
    var cameraSource: CameraSource? = null
    /**
     * Comes from the navigation arguments; it picks the capture label and is copied to the view
     * model in returnResult.
     */
    var frontSide = false

    /**
     * Wrapped into a CashbackResult by returnResult, with an empty string when null, and cleared
     * afterwards.
     */
    var pendingResult: String? = null

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires. The callback ignores the grant map and rechecks through
     * hasCameraPermission.
     */
    val permissionLauncher = registerForActivityResult(RequestMultiplePermissions()) { _ ->
        if (hasCameraPermission()) {
            ensureCameraSource()
            startCameraSource()
        }
    }

    val permissions = arrayOf(
        Manifest.permission.CAMERA
    )
    var reportingEvent: IdVerificationReportingEvent? = null

    fun hasCameraPermission(): Boolean {
        // Returns false at the first permission that is not granted; with only CAMERA listed, this
        // is a camera check.
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(requireActivity(), it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Only creates the source once, so repeated onResume calls reuse the same instance.
     */
    fun ensureCameraSource() {
        if (cameraSource == null)
            cameraSource = CameraSource(requireActivity())
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // This landscape request is undone by forcePortrait in onDestroyView or returnResult.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            frontSide = TakePictureFragmentArgs.fromBundle(it).isFrontSide
            val event = TakePictureFragmentArgs.fromBundle(it).event
            // A null event leaves reportingEvent null.
            if (event != null) {
                reportingEvent = event
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = FragmentTakePictureBinding.inflate(inflater, container, false)

        binding.setTheme(ThemeManager.current.get() as ThemeProvider)

        if (!hasCameraPermission()) {
            // Collects only the permissions still missing, so the request never includes one
            // already granted.
            val requestPermissions = mutableListOf<String>()
            permissions.forEach {
                if (ContextCompat.checkSelfPermission(requireActivity(), it) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions.add(it)
                }
            }
            if (requestPermissions.isNotEmpty()) {
                permissionLauncher.launch(requestPermissions.toTypedArray())
            }
        } else {
            // With permission already granted, the source is created now, and onResume starts it.
            ensureCameraSource()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preview = binding.cameraPreview
        binding.captureLabel.text = this.getString(if (frontSide) R.string.idv_capture_front_id_label else R.string.idv_capture_back_id_label)

        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.cameraButton.setOnClickListener {
            startCameraSource()
        }
    }

    override fun onDestroyView() {
        forcePortrait()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (hasCameraPermission()) {
            preview.cameraSource?.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so preview is initialised by the time
        // startCameraSource uses it.
        if (hasCameraPermission()) {
            ensureCameraSource()
            startCameraSource()
        }
    }

    fun forcePortrait() {
        // Only writes the orientation when it differs from the current request.
        if (activity?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun startCameraSource() {
        cameraSource?.let {
            try {
                // Clears the overlay and attaches the source, then marks the start as requested.
                // startIfReady can then begin the preview.
                preview.overlay = null
                preview.cameraSource = it
                preview.startRequested = true
                preview.startIfReady()
            } catch (t: IOException) {
                // Stop the camera source under its processing lock when it fails to start
                cameraSource?.let { source ->
                    synchronized(source.processorLock) {
                        source.stop()
                    }
                }
            }
        }
    }

    /**
     * Stores the result in the activity-scoped MultiUserViewModel, so the destination underneath
     * can read it, and then pops this screen. For example, with pendingResult null, the posted
     * value is CashbackResult("").
     */
    fun returnResult() {
        forcePortrait()
        val viewModel = ViewModelProvider(requireActivity()).get(MultiUserViewModel::class.java)
        viewModel.pictureResult.setValue(CashbackResult(pendingResult ?: ""))
        viewModel.isFrontSide = frontSide
        pendingResult = null
        NavControllerHelper.findNavController(this).popBackStack()
    }
}
