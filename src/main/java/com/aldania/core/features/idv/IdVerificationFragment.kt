/*
 * Runs the screen where a user photographs the front of an identity document, and the back too for
 * two-sided types, and then submits the photos. onCreate reads the navigation arguments and sizes
 * the previews, and onViewCreated registers the LiveData observers and picks the texts. The two
 * load functions turn the stored image paths into previews and set the loaded flags that canSubmit
 * and updateSubmitState read. uploadDocument sends the images either through the view model's
 * encoder (multi-user flow) or as one JSON file streamed to disk. The image paths are also kept in
 * companion fields, so a recreated fragment gets them back in onCreate.
 */
package com.aldania.core.features.idv

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.util.Base64OutputStream
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import callbacks.DocumentErrorObserver
import callbacks.DocumentTextSpanListener
import callbacks.DocumentUploadObserver
import callbacks.FeatureEligibilityObserver
import callbacks.IdVerificationObserver
import callbacks.MultiUserObserver
import callbacks.ProfileObserverCallback
import callbacks.UserProfileObserver
import callbacks.VerificationObserver
import com.bumptech.glide.Glide
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.MainActivity
import com.aldania.core.features.idv.event.IdVerificationReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus
import com.aldania.networkcorelib.connections.idv.IdvUser
import com.aldania.baseuilib.basecomponent.BaseActivity
import common.PermissionResult
import databinding.FragmentIdVerificationBinding
import documents.DocumentTypeRegistry
import eligibility.FeatureEligibilityViewModel
import featurecontrol.FeatureControlManager
import imagecache.ImageCache
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import payment.PaymentInstrumentType
import permissions.PermissionRequester
import eligibility.FeatureEligibilityHelper
import shared.UserProfileViewModel
import xf.AccountDataHolder
import theme.ThemeManager
import theme.ThemeProvider
import util.DateFormatter
import util.SpannableLinkBuilder
import verification.IdVerificationViewModel
import viewmodel.MultiUserViewModel
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

class IdVerificationFragment : BaseFragment() {
    var retailCardStatus: RetailCardStatus? = null
    var isLackDdSource = false
    var isMultiUserFlow = false
    /**
     * Holds the result of the last onPermissionResult check and is assigned nowhere else in this
     * class.
     */
    var permissionsGranted = false
    var idvUser: IdvUser? = null
    lateinit var idVerficationViewmodel: IdVerificationViewModel
    lateinit var userProfileViewModel: UserProfileViewModel
    lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel
    var multiUserViewModel: MultiUserViewModel? = null
    lateinit var fragmentIDVBinding: FragmentIdVerificationBinding
    var frontImagePath: String? = null
    var backImagePath: String? = null
    /**
     * Size limit passed to DateFormatter.loadBitmap for every preview bitmap, front and back
     * alike.
     */
    private val imageMaxSize = 120000
    /**
     * Preview size in pixels, computed in onCreate. Both stay null when the theme margin or
     * display density is unavailable, and onCreateView then keeps the sizes from the layout.
     */
    private var imageWidth: Int? = null
    private var imageHeight: Int? = null
    /**
     * These flags turn true only once a bitmap is actually shown. A path whose bitmap fails to
     * load therefore leaves submit disabled through canSubmit.
     */
    private var frontImageLoaded = false
    private var backImageLoaded = false
    /**
     * Assigned in onCreate. resolveCause and isHurdleSource read it, so calling them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var idvSource: String
    /**
     * Set to true in onPermissionResult just before the permission request is sent.
     */
    var cameraPermissionPending = false
    private var accountIdentifier = ""
    private var accountType = PaymentInstrumentType.UNKNOWN
    private var ddName = ""
    private var cause = ""
    /**
     * Key into DocumentTypeRegistry for the display name, single-sided check and code. It stays
     * empty when no typeName argument arrives.
     */
    private var documentTypeName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The companion paths outlive this fragment instance, so a recreated fragment takes over
        // the images already captured.
        if (savedFrontImagePath != null) {
            frontImagePath = savedFrontImagePath
        }
        if (savedBackImagePath != null) {
            backImagePath = savedBackImagePath
        }
        // The default and the elvis fallback both give "intent_idv_others", whether the key is
        // missing or there are no arguments at all.
        idvSource = arguments?.getString("intent_idv_source", "intent_idv_others") ?: "intent_idv_others"
        isLackDdSource = idvSource == "intent_idv_lack_dd"

        /* get extra params from source fragment */
        accountIdentifier = arguments?.getString("accountIdentifier", "") ?: ""
        ddName = arguments?.getString("ddName", "") ?: ""
        val accountTypeStr = arguments?.getString("accountType", "")
        // Maps "dda" to DDA and "scc" to SCC. Anything else, including a missing key read as "" or
        // null, becomes UNKNOWN.
        accountType = when (accountTypeStr) {
            "dda" -> PaymentInstrumentType.DDA
            "scc" -> PaymentInstrumentType.SCC
            else -> PaymentInstrumentType.UNKNOWN
        }

        val bundle = arguments
        if (bundle != null) {
            // Each fromBundle call parses the bundle again. The user, cause and type name are
            // assigned only when present, so absent values keep their defaults (null, "" and "").
            val user = IdvNavArgs.fromBundle(bundle).user
            if (user != null) {
                idvUser = IdvNavArgs.fromBundle(bundle).user
            }
            val cs = IdvCauseArgs.fromBundle(bundle).cause
            if (cs != null) {
                cause = cs
            }
            val typeName = IdvNavArgs.fromBundle(bundle).typeName
            if (typeName != null) {
                documentTypeName = typeName
            }
        }

        val activity = requireActivity()
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // its userLiveData.
        multiUserViewModel = ViewModelProvider(activity).get(
            MultiUserViewModel::class.java
        )
        // Scoped to this fragment, so it survives configuration changes of this screen only.
        idVerficationViewmodel = ViewModelProvider(this).get(
            IdVerificationViewModel::class.java
        )
        // Built directly rather than through ViewModelProvider, so each fragment instance gets a
        // new one.
        userProfileViewModel = UserProfileViewModel()

        val themeProvider = ThemeManager.theme.value as ThemeProvider?
        imageWidth = null
        val paddingInDp = themeProvider?.global?.dimen?.mediumMargin?.toFloat()
        val paddingInPx: Int? = paddingInDp?.let {
            val scale: Float = (this.activity?.resources?.displayMetrics?.density ?: return@let null)
            // Converts the theme's medium margin from dp to px, rounding by adding 0.5, and
            // triples it. For example, 16 dp at density 2.0 gives 32.5, which truncates to 32 and
            // becomes 96 px.
            return@let (it * scale + 0.5f).toInt() * 3
        }
        if (paddingInPx != null) {
            // Half of the screen width left after the margin. Continuing the example, a 1080 px
            // screen gives (1080 - 96) / 2 = 492 px wide, and the next line makes it 492 / 1.6 =
            // 307 px high.
            imageWidth = getScreenWidth(paddingInPx)?.div(2)
        }
        imageHeight = imageWidth?.let { (it / 1.6).toInt() }
    }

    /**
     * Returns the display width in pixels minus margin, or null when the fragment is detached from
     * its activity.
     */
    private fun getScreenWidth(margin: Int): Int? {
        val activity = this.activity
        var width: Int? = null
        if (activity != null) {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            width = displayMetrics.widthPixels - margin
        }
        return width
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentIDVBinding = FragmentIdVerificationBinding.inflate(inflater, container, false)

        val currentProvider = ThemeManager.theme.value as ThemeProvider?
        fragmentIDVBinding.settings = currentProvider
        fragmentIDVBinding.fragment = this
        fragmentIDVBinding.setLifecycleOwner(viewLifecycleOwner)

        // The properties are copied to locals so the null check smart-casts them for the layout
        // parameter assignments.
        val imageWidth = imageWidth
        val imageHeight = imageHeight
        if (imageWidth != null && imageHeight != null) {
            val frontLayoutParams = fragmentIDVBinding.frontImg.getLayoutParams()
            frontLayoutParams.width = imageWidth
            frontLayoutParams.height = imageHeight
            fragmentIDVBinding.frontImg.setLayoutParams(frontLayoutParams)

            val backLayoutParams = fragmentIDVBinding.backImg.getLayoutParams()
            backLayoutParams.width = imageWidth
            backLayoutParams.height = imageHeight
            fragmentIDVBinding.backImg.setLayoutParams(backLayoutParams)
        }

        // Looks the status up by ordinal, using 0 when FeatureControlManager has no account
        // status.
        retailCardStatus = RetailCardStatus.values()[FeatureControlManager.accountStatus?.retailcardstate ?: 0]

        return fragmentIDVBinding.root
    }

    override fun onDestroy() {
        // Clears the shared image cache when the fragment is destroyed.
        ImageCache.frontImage = null
        ImageCache.backImage = null
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // activate the button
        val canSubmit = canSubmit()
        // Only clickability is set here. Enabled state follows later from updateSubmitState, after
        // the previews have loaded.
        fragmentIDVBinding.submitButton.setClickable(canSubmit)
        featureEligibilityViewModel = FeatureEligibilityHelper.createViewModel(this)
        FeatureEligibilityHelper.observeEligibility(this, featureEligibilityViewModel, null)
        val userLiveData = multiUserViewModel?.userLiveData
        userLiveData?.observe(viewLifecycleOwner, Observer(MultiUserObserver(this)))

        idVerficationViewmodel.documentLiveData.observe(
            viewLifecycleOwner,
            Observer(IdVerificationObserver(this))
        )
        userProfileViewModel.profileLiveData.observe(
            viewLifecycleOwner, Observer(UserProfileObserver(this))
        )
        featureEligibilityViewModel.eligibilityLiveData.observe(
            viewLifecycleOwner, Observer(FeatureEligibilityObserver(this))
        )

        idVerficationViewmodel.statusLiveData.observe(
            viewLifecycleOwner,
            Observer(DocumentUploadObserver(this))
        )
        idVerficationViewmodel.errorLiveData.observe(
            viewLifecycleOwner,
            Observer(DocumentErrorObserver(this))
        )
        idVerficationViewmodel.verifyLiveData.observe(
            viewLifecycleOwner,
            Observer(VerificationObserver(this))
        )
        FeatureControlManager.instance?.featureStatusLiveData?.observe(
            viewLifecycleOwner,
            Observer(ProfileObserverCallback(this))
        )
        // An empty or unknown documentTypeName gives no registry entry, so the fixed wording on
        // the next line is used instead.
        val type = DocumentTypeRegistry.documentTypes[documentTypeName]
        val prettyName: String = type?.displayName ?: "state-issued ID or driver license"
        val user = idvUser
        if (user != null) {
            val idvBinding = fragmentIDVBinding
            // The primary holder gets the standard texts. Another user gets texts built from their
            // name. When that user has no first name, the layout's own texts stay as they are.
            if (user.isPrimaryAccountHolder) {
                idvBinding.tvTitle.text = getString(R.string.idv_upload_id_title)
                idvBinding.tvDescription.text = getString(R.string.idv_snap_a_photo, prettyName)
                idvBinding.tvHint.text = getString(R.string.idv_upload_id_hint)
            } else {
                val name = user.firstName
                if (name != null) {
                    val title = getString(R.string.idv_multiUserIdv_upload_id_title, name)
                    idvBinding.tvTitle.text = title
                    val content = getString(R.string.idv_multiUserIdv_snap_a_photo, user.firstName, user.lastName, prettyName)
                    idvBinding.tvDescription.text = content
                    val shortHint = getString(R.string.idv_multiUserIdv_upload_id_hint, user.firstName)
                    idvBinding.tvHint.text = shortHint
                }
            }
        } else if (isLackDdSource) {
            // This branch runs only when no IdvUser argument was given and the source is the
            // lack-dd one, so the texts are built around ddName.
            val title = getString(R.string.idv_dd_upload_id_title, ddName)
            fragmentIDVBinding.tvTitle.text = title
            val content = getString(R.string.dd_idv_snap_a_photo, ddName, prettyName)
            fragmentIDVBinding.tvDescription.text = content
            val shortHint = getString(R.string.idv_dd_upload_id_hint, ddName)
            fragmentIDVBinding.tvHint.text = shortHint
        } else {
            // For any other source only the description changes. The title and hint stay as the
            // layout defines them.
            val content = getString(R.string.idv_snap_a_photo, prettyName)
            fragmentIDVBinding.tvDescription.text = content
        }

        val splitText: String = getString(R.string.idv_upload_see_instructions_span_text)
        val fullText: String = getString(R.string.idv_upload_see_instructions_full_text)
        val seeInstructionText: TextView = fragmentIDVBinding.tvSeeInstructions
        val themeProvider = fragmentIDVBinding.settings
        // Makes only the span part of fullText clickable, coloured with the theme's link colour. A
        // tap goes to DocumentTextSpanListener.
        val spannable = SpannableLinkBuilder.build(
            splitText,
            fullText,
            themeProvider?.getColor(themeProvider.global?.color?.linkText),
            onClick = DocumentTextSpanListener(this)
        )
        seeInstructionText.setText(spannable)
        seeInstructionText.setMovementMethod(LinkMovementMethod.getInstance())
        seeInstructionText.setLinksClickable(true)
        // Both loaders run, and with two-sided documents each one loads both images when its own
        // path is set. Only then does updateSubmitState enable the button from the resulting
        // flags.
        loadFrontAndBack(frontImagePath)
        loadBackAndFront(backImagePath)
        updateSubmitState()
    }

    /**
     * Does nothing unless canSubmit holds. Both branches show the processing message before the
     * view model call, and the result comes back through the observers registered in
     * onViewCreated.
     */
    fun uploadDocument() {
        if (isMultiUserFlow) {
            if (canSubmit()) {
                val frontImage = idVerficationViewmodel.encodeImage(frontImagePath, activity)
                var backImage: String? = null
                // A single-sided document sends null as backImage, so no back image is encoded for
                // it.
                if (!DocumentTypeRegistry.isSingleSided(documentTypeName)) {
                    backImage = idVerficationViewmodel.encodeImage(backImagePath, activity)
                }
                val countryCode = AccountDataHolder.countryCode
                val type = DocumentTypeRegistry.code(documentTypeName)
                // If the front fails to encode, nothing is sent and no message is shown.
                if (frontImage != null) {
                    showProcessIdMessage()
                    idVerficationViewmodel.singleUser(
                        frontImage,
                        backImage,
                        countryCode,
                        type,
                        ""
                    )
                }
            }

        } else {
            // Single-part upload: the images are Base64-encoded into one JSON file.
            if (canSubmit()) {
                val countryCode = AccountDataHolder.countryCode
                val type = DocumentTypeRegistry.code(documentTypeName)
                // Builds the JSON body on disk instead of in memory. An empty path means writing
                // failed.
                val filePath = getJsonFilePath(frontImagePath, backImagePath, activity, countryCode, type)
                // Skipping the upload on an empty path means an IOException while writing ends
                // silently without a request.
                if (!filePath.isBlank()) {
                    val requestBody = File(filePath).asRequestBody(jsonMediaType)
                    showProcessIdMessage()
                    idVerficationViewmodel.cardHolder(requestBody)
                }
            }
        }
    }

    /**
     * Content type for the streamed JSON file body.
     */
    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    // Writes the Base64-encoded images and document data into a JSON file; returns its path, or "" on failure
    private fun getJsonFilePath(
        frontPath: String?,
        backPath: String?,
        context: Context?,
        countryCode: String,
        documentType: String
    ): String {
        val fileName = idVerficationViewmodel.jsonFileName
        // Same location that openFileOutput uses for fileName, so the upload reads the file just
        // written.
        var filePath = StringBuilder().append(context?.filesDir).append('/').append(fileName).toString()
        val bufferSize = 36863
        var output: FileOutputStream? = null
        var frontInput: FileInputStream? = null
        var frontBuffered: BufferedInputStream? = null
        var backInput: FileInputStream? = null
        var backBuffered: BufferedInputStream? = null
        try {
            // MODE_PRIVATE truncates any earlier file of the same name, so each call starts a
            // fresh JSON document.
            output = context?.openFileOutput(fileName, Context.MODE_PRIVATE)
            val writer = BufferedWriter(OutputStreamWriter(output, "UTF-8"))
            writer.write("{")
            writer.write("\"documentfrontimage\" : \"")
            // The writer and both encoders share output. Flushing before raw Base64 bytes go out
            // keeps the JSON text and the image data in the right order.
            writer.flush()
            val buffer = ByteArray(bufferSize)
            frontInput = context?.openFileInput(frontPath)
            frontBuffered = BufferedInputStream(frontInput, bufferSize)
            // NO_WRAP keeps line breaks out of the JSON string, and NO_CLOSE leaves the shared
            // output open when the encoder is closed.
            val frontEncoder = Base64OutputStream(BufferedOutputStream(output, bufferSize), Base64.NO_CLOSE or Base64.NO_WRAP)
            while (true) {
                val read = frontBuffered.read(buffer, 0, bufferSize)
                if (read == -1) {
                    break
                }
                frontEncoder.write(buffer, 0, read)
            }
            // Closing the encoder writes the final Base64 block and padding, which must happen
            // before the closing quote is written.
            frontEncoder.close()
            writer.write("\",")
            writer.write("\"documentbackimage\" : \"")
            writer.flush()
            // When no back path is given, documentbackimage stays an empty string but the key is
            // still written.
            if (backPath != null && !backPath.isBlank()) {
                backInput = context?.openFileInput(backPath)
                backBuffered = BufferedInputStream(backInput, bufferSize)
                val backEncoder = Base64OutputStream(BufferedOutputStream(output, bufferSize), Base64.NO_CLOSE or Base64.NO_WRAP)
                while (true) {
                    val read = backBuffered.read(buffer, 0, bufferSize)
                    if (read == -1) {
                        break
                    }
                    backEncoder.write(buffer, 0, read)
                }
                backEncoder.close()
            }
            writer.write("\",")
            writer.write("\"documentcountrycode\" : \"$countryCode\",")
            writer.write("\"documenttype\" : \"$documentType\"")
            writer.write(" }")
            writer.close()
        } catch (e: IOException) {
            e.printStackTrace()
            filePath = ""
        } finally {
            // Each stream is closed in its own try, so one close that throws does not keep the
            // others from closing.
            try {
                output?.close()
            } catch (e: IOException) {
            }
            try {
                frontBuffered?.close()
            } catch (e: IOException) {
            }
            try {
                frontInput?.close()
            } catch (e: IOException) {
            }
            try {
                backBuffered?.close()
            } catch (e: IOException) {
            }
            try {
                backInput?.close()
            } catch (e: IOException) {
            }
        }
        return filePath
    }

    fun showProcessIdMessage() {
        // The same detail resource goes with both messages. Only the main text differs by source.
        val detail = R.string.process_id_detail

        // The lack-dd source names ddName in a message shown through showError, while every other
        // source uses a plain string resource.
        if(isLackDdSource) {
            val msg = getString(R.string.process_dd_id, ddName)
            showError(msg, detail)
        } else {
            showProcessMessage(R.string.process_id, detail)
        }
    }

    private fun showError(message: String, resId: Int) {
        // Shows nothing while the fragment is in the background or hidden, or when the host is not
        // a BaseActivity.
        if (isInBackground || !isVisible || activity !is BaseActivity) {
            return
        }

        val activity  = this.activity
        if(activity is BaseActivity) {
            activity.showProgressMessage(message, resId, R.font.averta_semibold, 0)
        }
    }

    fun resolveCause(): String {
        // The three lack sources map to fixed cause types. Any other source falls back to the
        // cause passed in the arguments.
        val cause = when (idvSource) {
            "intent_idv_lack_low_hurdle" -> IdVerificationReportingEvent.CauseType.LOW_HURDLE.stringValue
            "intent_idv_lack_high_hurdle" -> IdVerificationReportingEvent.CauseType.HIGH_HURDLE.stringValue
            "intent_idv_lack_dd" -> IdVerificationReportingEvent.CauseType.ACCOUNT_LOCKED.stringValue
            else -> this.cause
        }
        return cause;
    }

    fun updateSubmitState() {
        // Call this after either loaded flag changes, so the button follows canSubmit.
        fragmentIDVBinding.submitButton.setEnabled(canSubmit())
    }

    fun showResult(state: IdVerificationMultiUserResultFragment.ResultState) {
        val direction = IdVerificationResultDirections(state)
        NavHostFragment.findNavController(this).navigate(direction)
    }

    fun canSubmit(): Boolean {
        // A single-sided document needs only the front. All other types need both sides.
        if (DocumentTypeRegistry.isSingleSided(documentTypeName)) {
            return frontImageLoaded
        }
        return frontImageLoaded && backImageLoaded
    }

    fun isPermissionGranted(result: PermissionResult?): Boolean {
        // Hurdle and lack-dd sources accept either of two grant codes, while other sources need
        // the first one. A null result always gives false.
        return if (isHurdleSource() || isLackDdSource) {
            result?.isGranted(40161) == true ||
                    result?.isGranted(40164) == true
        } else {
            result?.isGranted(40161) == true
        }
    }

    fun isHurdleSource(): Boolean {
        return (idvSource == "intent_idv_lack_high_hurdle"
                || idvSource == "intent_idv_lack_low_hurdle")
    }

    // Pop back past the ID selection screen when it is on the back stack, otherwise past the instructions
    fun navigateToIdSelection() {
        val navController = findNavController()
        var found = false
        try {
            // Throws when idv_id_selection_fragment is not on the back stack
            navController.getBackStackEntry(R.id.idv_id_selection_fragment)
            found = true
        } catch (e: Exception) {
            found = false
        }

        if (found) {
            // Passing true pops the matched destination as well, so control returns to the screen
            // below it.
            navController.popBackStack(R.id.idv_id_selection_fragment, true)
        } else {
            navController.popBackStack(R.id.idv_instructions, true)
        }
    }

    fun reportFailure(clickType: Int) {
        val idvEvent = IdVerificationReportingEvent()
        idvEvent.setAttempted(true)
        // Uses the cause from the arguments when there is one. Otherwise resolveCause maps the
        // source, for example "intent_idv_lack_dd" with no cause gives the ACCOUNT_LOCKED string
        // value.
        if(cause != "") {
            idvEvent.setCause(cause)
        } else {
            idvEvent.setCause(resolveCause())
        }
        idvEvent.failed = clickType
        idvEvent.report(null)
    }

    // Back card load first, then front card
    fun loadBackAndFront(path: String?) {
        // hide back image for single-sided documents
        if (DocumentTypeRegistry.isSingleSided(documentTypeName)) {
            fragmentIDVBinding.backImg.visibility = View.INVISIBLE
            fragmentIDVBinding.backCaption.visibility = View.INVISIBLE
            fragmentIDVBinding.backPlaceholder.visibility = View.INVISIBLE
            // Returning here also skips the front reload that the two-sided path does below.
            return
        }
        if (path != null) {
            // Corner radius of 5 dp in pixels. At density 3.0 that is 15 px.
            val radius =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)
                    .toInt()

            val backCardBitmap = DateFormatter.loadBitmap(requireActivity(), path, imageMaxSize)
            if (backCardBitmap != null) {
                fragmentIDVBinding.backPlaceholder.visibility = View.INVISIBLE
                Glide.with(requireActivity())
                    .load(backCardBitmap)
                    .transform(RoundedCorners(radius))
                    .into(fragmentIDVBinding.backImg)

                backImageLoaded = true
            }

            // The front is reloaded from the field, not from the argument, so both previews match
            // the current paths.
            val frontCardImagePath = frontImagePath
            if (frontCardImagePath != null) {
                val frontCardBitmap =
                    DateFormatter.loadBitmap(requireActivity(), frontCardImagePath, imageMaxSize)
                if (frontCardBitmap != null) {
                    fragmentIDVBinding.frontPlaceholder.visibility = View.INVISIBLE
                    Glide.with(requireActivity())
                        .load(frontCardBitmap)
                        .transform(RoundedCorners(radius))
                        .into(fragmentIDVBinding.frontImg)

                    frontImageLoaded = true
                }
            }
        }
    }

    // Load front card first, then back card
    fun loadFrontAndBack(path: String?) {
        // When path is null nothing happens, including the back reload. A stored back image then
        // shows only through loadBackAndFront.
        if (path != null) {
            val radius =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)
                    .toInt()

            val frontCardBitmap = DateFormatter.loadBitmap(requireActivity(), path, imageMaxSize)
            if (frontCardBitmap != null) {
                fragmentIDVBinding.frontPlaceholder.visibility = View.INVISIBLE
                Glide.with(requireActivity())
                    .load(frontCardBitmap)
                    .transform(RoundedCorners(radius))
                    .into(fragmentIDVBinding.frontImg)

                frontImageLoaded = true
            }

            val backCardImagePath = backImagePath
            if (backCardImagePath != null) {
                val backCardBitmap =
                    DateFormatter.loadBitmap(requireActivity(), backCardImagePath, imageMaxSize)
                if (backCardBitmap != null) {
                    fragmentIDVBinding.backPlaceholder.visibility = View.INVISIBLE
                    Glide.with(requireActivity())
                        .load(backCardBitmap)
                        .transform(RoundedCorners(radius))
                        .into(fragmentIDVBinding.backImg)

                    backImageLoaded = true
                }
            }
        }
    }

    /**
     * Confirming casts the host to MainActivity and sends the user to login with the logout-button
     * source.
     */
    fun showDeclinedDialog() {
        showDialog(
            getString(R.string.declined),
            getString(R.string.idv_error_declined, getString(R.string.brand_name)),
            getString(R.string.done),
            positiveAction = {
                (activity as MainActivity).navigateToLogin("intent_extra_login_source_logout_button")
            }
        )
    }

    fun onPermissionResult(result: PermissionResult?) {
        // isPermissionGranted decides which grant codes count for the current source.
        permissionsGranted = isPermissionGranted(result)
        // A denial shows the denied message, and no request is sent.
        if(!permissionsGranted) {
            showPermissionDenied()
        }

        // The pending flag is set before the request, so it is already true when the request's
        // outcome arrives.
        if(permissionsGranted) {
            cameraPermissionPending = true
            PermissionRequester.request(this, 3)
        }
    }

    companion object {
        /**
         * Class-level storage that outlives fragment instances in the same process. saveImage
         * writes these fields, and onCreate reads them back.
         */
        var savedFrontImagePath: String? = null
        var savedBackImagePath: String? = null

        /** The same paths under the names the instructions page clears them by. */
        var savedFrontPath: String?
            get() = savedFrontImagePath
            set(value) { savedFrontImagePath = value }
        var savedBackPath: String?
            get() = savedBackImagePath
            set(value) { savedBackImagePath = value }

        /**
         * Records the chosen side's path in the companion, then rewrites that same file from its
         * own bytes. Missing files and copy errors are caught and ignored.
         */
        fun saveImage(fragment: IdVerificationFragment, isFront: Boolean) {
            try {
                val image = if (isFront) {
                    fragment.frontImagePath.also {
                        savedFrontImagePath = it
                    }
                } else {
                    fragment.backImagePath.also {
                        savedBackImagePath = it
                    }
                }
                val act = fragment.activity
                if (act != null) {
                    // The whole file is read into memory before openFileOutput truncates the same
                    // name. Without that order the bytes would be lost before they were read.
                    val bytes = act.openFileInput(image).use { src -> src.readBytes() }
                    act.openFileOutput(image, Context.MODE_PRIVATE).use { target -> target.write(bytes) }
                }
            } catch (e: FileNotFoundException) {
                // The image file does not exist; nothing is copied.
            } catch (e: IOException) {
                // The image could not be copied.
            }
        }
    }
}
