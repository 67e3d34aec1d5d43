/*
 * Shows the front and back previews of an identity document, lets the user capture a photo or pick
 * one from the gallery, and enables continuing only once both sides have a decoded preview. A
 * picked image is copied on an IO coroutine into a private file named for the side chosen by
 * isFrontSide, its name is stored in frontImagePath or backImagePath, and loadImagePreviews then
 * redraws on the main thread. Companion paths, when set, replace the instance paths in
 * onViewCreated. The binding is created in onCreateView and must exist before onViewCreated and
 * loadImagePreviews touch it.
 */
package com.renmenia.verification.idv.presentation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.commonui.utils.readImagesPermission
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.renmenia.verification.databinding.IdVerificationFragmentBinding
import com.renmenia.verification.idv.logic.IdvViewModel
import com.renmenia.verification.utils.DocumentImageUtils
import com.renmenia.verification.utils.observeEligibility
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("FunctionName")
class IDVerificationFragment : BaseFeatureEligibilityFragment() {

    /**
     * Passed as is to DocumentImageUtils for decoding; after a gallery pick it holds the bare
     * private file name given to openFileOutput.
     */
    var frontImagePath: String? = null
    var backImagePath: String? = null
    /**
     * Set to true only after a bitmap decodes and is never reset here, so a side stays counted as
     * filled.
     */
    var hasFrontImage = false
    var hasBackImage = false
    /**
     * Read on the IO coroutine after a pick to choose both the target file name and which path
     * field receives it.
     */
    var isFrontSide = true
    private val themeModel: ThemeModel by inject()

    internal val viewModel by viewModel<IdvViewModel>()

    private lateinit var binding: IdVerificationFragmentBinding

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    val imagePickerLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onImagePickResult(it)
        }

    fun navigateToCapture(isFront: Boolean) {
        findNavController().navigate(
            ActionToTakePictureDirections(isFront)
        )
    }

    /**
     * Choosing the positive button goes straight to capture for that side, while the negative
     * button requests the read-images permission with separate actions for grant and denial.
     */
    fun showPermissionDialog(isFront: Boolean) {
        val message = resources.getString(StringRes.idv_photo_source_modal_message)
        val positive = resources.getString(StringRes.idv_photo_source_modal_positive_button)
        val negative = resources.getString(StringRes.idv_photo_source_modal_negative_button)
        showModal(
            message = message,
            icon = ModalIcon.CAMERA,
            positiveButtonText = positive,
            positiveButtonCallback = { navigateToCapture(isFront) },
            negativeButtonText = negative,
            negativeButtonCallback = {
                requestPermissions(
                    arrayOf(readImagesPermission()),
                    PermissionGrantedAction(this),
                    NoOpActionD,
                    ShowVerificationDialogAction(this)
                )
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IdVerificationFragmentBinding.inflate(inflater, container, false)
        // Exposes the fragment and theme to the layout's binding expressions; the lifecycle owner
        // lets bound observable data refresh the views.
        binding.fragment = this
        binding.theme = themeModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated has already loaded previews by the time this runs, so a returning user
        // with any decoded side is tracked as filled rather than as uploading.
        if (hasFrontImage || hasBackImage) {
            viewModel.trackPageView("IDV_IDFilled")
        } else {
            viewModel.trackPageView("IDV_Upload")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Pending paths win only when non-null and are not cleared here, so they carry over to
        // later instances of this fragment.
        pendingFrontImagePath?.let {
            frontImagePath = it
        }
        pendingBackImagePath?.let {
            backImagePath = it
        }
        loadImagePreviews()
        val textResourceId = getString(StringRes.see_instructions_span_text)
        // For example "#11223380" has length 9 and becomes "#80112233"; strings of any other
        // length are parsed as given.
        val linkColorInt = themeModel.getLinkColorString()?.let { colorString ->
            var colorString = colorString
            // Moves the trailing alpha pair to the front: #RRGGBBAA -> #AARRGGBB
            if (colorString.length == 9 && colorString.contains("#")) {
                val alfa = colorString.removePrefix("#").substring(0, 6)
                colorString = StringBuilder().apply {
                    append("#")
                    append(colorString.removePrefix("#").substring(6, 8))
                    append(alfa)
                }.toString()
            }
            Color.parseColor(colorString)
        }
        binding.footerText.applySpanToCustomText(
            spanText = textResourceId,
            clickHandler = InstructionsNavigateBackAction(this),
            color = linkColorInt
        )
        observeEligibility(false, viewModel.result)

        // A missing argument becomes an empty cause string.
        viewModel.setCause(arguments?.getString("IDVCauseType") ?: "")

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = VerificationBackPressCallback(this)
        )
    }

    /**
     * The 5dp corner radius is converted to pixels, e.g. 15px at density 3. A null bitmap leaves
     * that side's placeholder visible and its flag untouched.
     */
    private fun loadImagePreviews() {
        val cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f,
            resources.displayMetrics
        ).toInt()

        frontImagePath?.let { path ->
            val bitmap = DocumentImageUtils.getInstance().decodeScaledBitmap(requireActivity(), path)
            if (bitmap != null) {
                // The front preview hides feeGroup and draws into logo; the back preview below
                // uses contentGroup and icon instead.
                binding.feeGroup.visibility = View.INVISIBLE

                Glide.with(requireActivity())
                    .load(bitmap)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
                    .into(binding.logo)
                hasFrontImage = true
            }
        }

        backImagePath?.let { path ->
            val bitmap = DocumentImageUtils.getInstance().decodeScaledBitmap(requireActivity(), path)
            if (bitmap != null) {
                binding.contentGroup.visibility = View.INVISIBLE

                Glide.with(requireActivity())
                    .load(bitmap)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
                    .into(binding.icon)
                hasBackImage = true
            }
        }

        // Requires both sides, so a single decoded image keeps the button disabled.
        binding.continueButton.isEnabled = hasFrontImage && hasBackImage
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            (activity as? GDBaseActivity)?.onBackPressed()
        }
    }

    /**
     * Returns true whenever ApiSettings reports a non-production environment.
     */
    fun isCameraUnavailable(): Boolean {
        return ApiSettings.isProduction().not()
    }

    /**
     * Results other than RESULT_OK, or results without a URI, are ignored.
     */
    private fun onImagePickResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // Fixed names mean a new pick for a side replaces that side's earlier file,
                    // since MODE_PRIVATE truncates an existing file.
                    val fileName = if (isFrontSide) "IDV_FRONT_PICTURE" else "IDV_BACK_PICTURE"
                    try {
                    requireContext().contentResolver.openInputStream(uri)?.use { input ->
                        requireContext().openFileOutput(fileName, Context.MODE_PRIVATE)
                            .use { output ->
                                val buffer = ByteArray(1024)
                                // The stream returns -1 at its end; for example, a 2500-byte image
                                // is written as 1024, 1024 and 452 bytes before the loop stops.
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read <= 0) break
                                    output.write(buffer, 0, read)
                                }
                            }
                    }
                    } catch (e: IOException) {
                        // A failed read or a denied URI grant abandons the pick silently, so the
                        // earlier path and preview stay in place.
                        return@launch
                    } catch (e: SecurityException) {
                        return@launch
                    }

                    if (isFrontSide) frontImagePath = fileName else backImagePath = fileName

                    // Views may only be touched on the main thread; this child coroutine shares
                    // lifecycleScope and is cancelled along with it.
                    launch(Dispatchers.Main) {
                        loadImagePreviews()
                    }
                }
            }
        }
    }

    companion object {
        var pendingFrontImagePath: String? = null
        var pendingBackImagePath: String? = null
        val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaType()
    }
}
