/*
 * Shows a web page in a GDWebView and lets that page talk back to the app. onViewCreated reads the
 * address, exit addresses, title and flags from the arguments. It wraps PDF addresses in a
 * document viewer, adds isMobile=true and loads the page through an ExitWebViewClient, whose
 * urlHistory drives goBack. A JavaScript object named "app" lets the page ask for the access
 * token, a blackbox or BaaS tokens, save a base64 photo and record analytics events; the token
 * calls first check the shown origin. Page file pickers go through ChromeClient, chooserLauncher
 * and filePathCallback, and gdWebView must be set in onViewCreated before onResume or
 * onDestroyView touch it.
 */
package com.aldania.core.features.prelogin.webview

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import callbacks.HomeTabCallbacks
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.extension.GDWebView
import com.aldania.core.GDApplication
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.NetworkStatic
import com.welrovex.mobile.android.FraudForceManager
import common.ReportTargets
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.FutureTask
import navigation.UpButtonListener
import org.json.JSONException
import org.json.JSONObject
import permission.readImagesPermission
import permission.requestMultiplePermissionsLauncher
import permission.requestPermissionLauncher
import token.TokenHelper
import viewmodel.ExitViewModel
import viewmodel.TokenErrorCallback
import viewmodel.TokenSuccessCallback
import webbinding.WebViewBinding
import webclient.ExitWebViewClient
import webclient.GlobalLayoutListener
import webclient.TokenObserver
import webclient.UrlObserver
import webclient.WebCallbackRunnable

class AutoExitWebViewFragment : BaseFragment(), HomeTabCallbacks, UpButtonListener {
    /**
     * Held from ChromeClient.onShowFileChooser until chooserLauncher gets a result, then set to
     * null, so each callback receives one value.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var webClient: ExitWebViewClient? = null
    private var loadUrl: String? = ""
    private var exitResourceId = 0
    private var exitUrls: ArrayList<String> = arrayListOf()
    private var title: String = ""
    /**
     * Set when the close icon is shown; canHandleBack then returns true without going back in page
     * history.
     */
    private var showCloseIcon = false
    private val viewModel: ExitViewModel by viewModels()

    private var openInBrowser: Boolean = false
    private var isFromDc: Boolean = false
    /**
     * Stays true only when there are no arguments; with arguments, a missing key reads as false.
     */
    private var showPdfInWeb = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the keyboard hidden at first and resizes the layout so page inputs stay visible;
        // onDestroyView switches back to pan mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    private lateinit var gdWebView: GDWebView

    private var webViewBinding: WebViewBinding? = null

    override fun onDestroyView() {
        hideKeyboard()
        webViewBinding?.release()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        gdWebView.removeAllViews()
        (activity as MainActivity).activeFragment = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A key listener only gets keys while its view has focus, so the web view is made
        // focusable and focused before the listener is set.
        gdWebView.isFocusableInTouchMode = true
        gdWebView.requestFocus()
        // Returning true consumes Back while the web view has history; false lets the host handle
        // it.
        gdWebView.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && gdWebView.canGoBack()) {
                gdWebView.goBack()
                true
            }
            else
                false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: the lateinit gdWebView is used by everything after it and by onResume
        // and onDestroyView.
        gdWebView = view.findViewById(R.id.gdwebview)

        gdWebView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))

        arguments?.let { args ->
            loadUrl = args.getString("intent_extra_web_view_load_url")
            // A missing or null extra keeps the empty list, so the client gets no exit addresses.
            exitUrls = args.getSerializable("intent_extra_web_view_exit_url") as ArrayList<String>?
                ?: exitUrls
            exitResourceId = args.getInt("intent_extra_web_client_exit_resource", 0)
            title = args.getString("intent_extra_client_title", "")
            showPdfInWeb = args.getBoolean("intent_extra_show_pdf_in_web", false)

            openInBrowser = args.getBoolean("intent_key_open_in_browser", false)
            isFromDc = args.getBoolean("intent_key_is_from_dc", false)
        }

        (activity as MainActivity).setToolbarTitle(title)

        // The client gets the exit addresses and PDF flags; its urlHistory is what goBack walks.
        webClient = ExitWebViewClient(exitUrls, exitResourceId, context, this, showPdfInWeb,
            openInBrowser)
        gdWebView.webViewClient = webClient
        gdWebView.webChromeClient = ChromeClient()

        // Create webview application bridge
        gdWebView.addJavascriptInterface(JsBridge(requireContext()), "app")

        // Both observers are bound to the view lifecycle, so they stop with the view, and each
        // receives this fragment.
        viewModel.getUrlLiveData.observe(viewLifecycleOwner, Observer(UrlObserver(this)))
        viewModel.tokenLiveData.observe(viewLifecycleOwner, Observer(TokenObserver(this)))

        // Picks the viewer that PDF addresses are wrapped in, depending on showPdfInWeb.
        val url = if (showPdfInWeb) "https://docs.google.com/viewer" else "https://drive.google.com/viewerng/viewer"
        // Wrap PDF links in the document viewer
        if (showPdfInWeb && loadUrl?.endsWith(".pdf") == true && loadUrl?.startsWith("https://docs.google.com") == false)
            loadUrl = "$url?url=${loadUrl}"
        else if (!showPdfInWeb && loadUrl?.contains(".pdf") == true && loadUrl?.startsWith(url) == false)
            loadUrl = "$url?url=${loadUrl}"

        if (!loadUrl.isNullOrBlank()) {
            loadUrl = loadUrl?.let {
                if (!it.contains("isMobile")) {
                    val separator = if (it.contains("?")) "&" else "?"
                    "$it${separator}isMobile=true"
                } else {
                    it
                }
            }

            gdWebView.loadUrl(loadUrl!!)
        } else {
            // With a null or blank address nothing is loaded and the fragment leaves at once.
            Navigation.findNavController(gdWebView).navigateUp()
        }

        if (!isFromDc) {
            (activity as MainActivity).toolbar.setNavigationIcon(R.drawable.ic_close_primary)
            showCloseIcon = true
        }

        (activity as MainActivity).activeFragment = this

        resetStatusBar()

        // Made last, after the page starts loading; onDestroyView releases it.
        webViewBinding = WebViewBinding(gdWebView)
    }

    /**
     * Go one step back in the loaded page history when there is an earlier page, otherwise leave this fragment.
     * Returns true only when going back failed.
     */
    private fun goBack(): Boolean {
        try {
            // Needs two entries: the current page and the one before it. The first pop drops the
            // current entry and the second yields the earlier one, which is loaded.
            if (webClient != null && webClient!!.urlHistory.size >= 2) {
                resetStatusBar()

                webClient?.let {
                    gdWebView.loadUrl(it.urlHistory.pop().let { _ ->
                        it.urlHistory.pop()
                    })
                }
            } else {
                dismissProgress()
                findNavController().navigateUp()
            }

        } catch (e: Exception) {
            // Any failure while going back or navigating up gives true; every other path gives
            // false.
            return true
        }

        return false
    }

    private inner class ChromeClient : WebChromeClient() {
        // Add onProgressChanged callback function
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The progress indicator is dismissed only once loading reports 100.
            if (newProgress == 100) {
                dismissProgress()
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean
        {
            // When a permission is missing, checkPermission starts a request and this returns
            // false, so no chooser opens this time.
            if (checkPermission()) {
                this@AutoExitWebViewFragment.filePathCallback = filePathCallback
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                var photoUri: Uri? = null
                try {
                    // Inserts an empty MediaStore image row whose address the camera writes into.
                    photoUri = createImageUri(this@AutoExitWebViewFragment)
                    captureIntent.putExtra("PhotoPath", currentPhotoPath)
                } catch (e: IOException) {
                    // Image file creation failed
                }
                cameraPhotoUri = photoUri
                if (photoUri != null) {
                    var photoPath: String? = null
                    // Finds the photo's file path. A "file" address gives it directly; a "content"
                    // address reads the _data column of the first row.
                    when (photoUri.scheme) {
                        "file" -> photoPath = photoUri.toFile().absolutePath
                        "content" -> {
                            val cursor: Cursor? = context?.contentResolver?.query(photoUri, null, null, null, null, null)
                            if (cursor != null) {
                                cursor.moveToFirst()
                                photoPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                                cursor.close()
                            }
                        }
                    }
                    currentPhotoPath = "file:$photoPath"
                    // The camera writes into photoUri and may return no data, which is why
                    // chooserLauncher falls back to cameraPhotoUri.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                }
                // Create file chooser intent
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = acceptType
                if (allowMultiple) {
                    contentSelectionIntent.putExtra(
                        Intent.EXTRA_ALLOW_MULTIPLE,
                        true
                    )
                }

                // Create chooser intent
                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                // The camera capture is offered as an extra choice next to the content pickers.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureIntent))
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "File chooser")

                // Launch chooser
                chooserLauncher.launch(chooserIntent)
                // Returning true means the fragment now owns filePathCallback and must answer it
                // through chooserLauncher.
                return true
            }
            return false
        }
    }

    private var currentPhotoPath: String? = null

    private var cameraPhotoUri: Uri? = null

    /**
     * Whether the page now shown (read on the UI thread) is of the origin (scheme, host and port) of the
     * address this page was opened for; a document viewer around that address is not. The bridge hands
     * the access token, the blackbox and the BaaS token to such a page only.
     */
    private fun isOpenedOriginShown(): Boolean {
        // Reads the original argument, not the rewritten loadUrl, so a viewer-wrapped page has a
        // different host and fails the check. With no argument the result is false.
        val opened = Uri.parse(arguments?.getString("intent_extra_web_view_load_url") ?: return false)
        // WebView state may only be read on the UI thread. The task runs there and get() blocks
        // the calling bridge thread until it is done. When the caller is already on the UI thread,
        // runOnUiThread runs the task at once, so get() does not wait.
        val shownUrl = FutureTask { gdWebView.url }
        (activity ?: return false).runOnUiThread(shownUrl)
        val shown = Uri.parse(shownUrl.get() ?: return false)
        return shown.scheme == opened.scheme && shown.host == opened.host && shown.port == opened.port
    }

    /**
     * Exposed to page scripts as "app"; its methods are called by the WebView on a background
     * thread, not the main thread.
     */
    private inner class JsBridge(context: Context) {

        // Call JavaScript directly through message queue
        // or Java will get block
        // Send token to Web
        @JavascriptInterface
        fun sendAccessTokenToWeb() {
            // The origin check and token send run on the UI thread; nothing is sent when another
            // origin is shown.
            activity?.runOnUiThread(Runnable { if (isOpenedOriginShown()) sendTokenToWeb(true, false) })
        }

        @JavascriptInterface
        fun sendBlackBoxToWeb(): String {
            // A page of another origin gets an empty string.
            if (!isOpenedOriginShown()) return ""
            val app = GDApplication.instance
            val liteAuth = FraudForceManager.getInstance()
            // The manager is initialized and refreshed on every call before a blackbox is read.
            liteAuth.initialize(app)
            liteAuth.refresh(app)
            val blackbox = liteAuth.getBlackbox(app)
            if (blackbox == null || blackbox == "0500") {
                throw RuntimeException("Protection offered by the system may have been compromised!")
            } else {
                // Trigger callback
                activity?.runOnUiThread(WebCallbackRunnable(this@AutoExitWebViewFragment, blackbox, 1))
                return blackbox
            }
        }

        @JavascriptInterface
        fun sendBaasTokenToWeb() {
            val token = TokenHelper.cachedToken
            if (token != null && isOpenedOriginShown()) {
                // With no cached token, or another origin shown, nothing is requested; otherwise
                // the outcome goes to the view model through the two callbacks.
                TokenHelper.requestToken(token, TokenSuccessCallback(viewModel, token), TokenErrorCallback(viewModel))
            }
        }

        @JavascriptInterface
        fun sendBaasRequestTokenToWeb() {
            val token = TokenHelper.cachedToken
            if (token != null && isOpenedOriginShown()) {
                // Does the same as sendBaasTokenToWeb.
                TokenHelper.requestToken(token, TokenSuccessCallback(viewModel, token), TokenErrorCallback(viewModel))
            }
        }

        @JavascriptInterface
        fun savePhoto(imageDataBase64: String?) {
            if (imageDataBase64 == null) {
                return
            }
            // Drops a data-URL prefix: "data:image/png;base64,AAAA" gives "AAAA". Without a comma,
            // indexOf gives -1 and the whole string is kept.
            val pureBase64 = imageDataBase64.substring(
                imageDataBase64.indexOf(",") + 1
            )
            val decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT)
            val bitmap: Bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            // Kept in a field so the storage permission callback can save it after the request
            // returns.
            pendingBitmap = bitmap

            // Only API 28 and below need WRITE_EXTERNAL_STORAGE; newer versions save at once.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                saveBitmapToFile()
            }
        }

        @JavascriptInterface
        fun recordEvent(eventName: String?, eventParamsJson: String?) {
            if (eventName == null) {
                return
            }
            val event = ReportEvent(eventName)
            if (eventParamsJson != null) {
                try {
                    val jsonObject = JSONObject(eventParamsJson)
                    val keyIterator: Iterator<String> = jsonObject.keys()
                    while (keyIterator.hasNext()) {
                        val key: String? = keyIterator.next()
                        // Blank keys are skipped. Values are stored as text, so nested objects
                        // become JSON text and JSON null becomes "null".
                        if (key?.isNotBlank() == true) {
                            val value = jsonObject.opt(key)
                            event[Report.EventKey.NamedKey(key)] = value.toString()
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // ReportEvent.report ignores its argument and sends the event to AnalyticsTracker.
            event.report(null)
        }
    }

    private var pendingBitmap: Bitmap? = null

    private fun saveBitmapToFile() {
        var result: Boolean? = null
        // Locale.US keeps the digits ASCII; the name is the app name, "-Store-Barcode-" and a
        // timestamp to the second.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val fileName = getString(R.string.app_name) + "-Store-Barcode-" + timeStamp
        pendingBitmap?.let { bitmap ->
            val context = requireContext()
            // The page later receives 'null' when no bitmap is pending, 'false' when saving fails
            // and 'true' once the JPEG is written.
            result = false

            // This directory belongs to the app and is null when external storage is not
            // available.
            val pictureDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (pictureDir != null) {
                val imagePath = pictureDir.path + File.separator + "$fileName.jpg"
                val imageFile = File(imagePath)

                try {
                    // Two saves in the same second share a name, so the later one replaces the
                    // earlier file.
                    if (imageFile.exists()) imageFile.delete()
                    FileOutputStream(imageFile).use { fileOurStream ->
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOurStream)) {
                            fileOurStream.flush()
                            fileOurStream.close()
                            // Besides the file in the app directory, a second JPEG copy is written
                            // through MediaStore.
                            insertImageToMediaStore(imagePath, bitmap)
                            result = true
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // The scan runs in finally, so it is requested whether or not the write
                    // succeeded.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(imageFile.absolutePath), arrayOf("image/*"), null
                    )

                }
            }
        }


        // evaluateJavascript must run on the UI thread, and this method may be reached from a
        // bridge thread.
        activity?.runOnUiThread {
            gdWebView.evaluateJavascript("savePhotoResult('$result')", null)
        }
    }

    private fun insertImageToMediaStore(imagePath: String, bitmap: Bitmap) {
        val imageFileName = File(imagePath).name
        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

        // From API 29 the row goes under Pictures and stays pending, hidden from other apps, until
        // the bytes are written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val imageUri = requireActivity().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        imageUri?.let { insertNewImageUri ->
            val outputStream = imageUri.let { uri ->
                requireActivity().contentResolver.openOutputStream(uri, "rw")
            }

            outputStream?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }

            // Cleared so that the update below changes only IS_PENDING.
            contentValues.clear()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                // Ends the pending state so the image becomes visible.
                requireActivity().contentResolver.update(insertNewImageUri, contentValues, null, null)
            }
        }
    }


    /**
     * Registered while the fragment is built, since result launchers must be registered before the
     * fragment starts.
     */
    private val chooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultCode = result.resultCode
            val intent = result.data

            val resultValue: Array<Uri>?
            if (filePathCallback == null || resultCode != Activity.RESULT_OK) {
                resultValue = null
            } else if (intent == null || (intent.data == null && intent.clipData == null)) {
                // The camera returns no data when it wrote to EXTRA_OUTPUT, so the prepared
                // cameraPhotoUri becomes the only file.
                resultValue = cameraPhotoUri?.let { arrayOf(it) }
            } else {
                // Picker results, single or multiple, are turned into address arrays by the
                // platform helper.
                resultValue = WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
            }

            filePathCallback?.onReceiveValue(resultValue)
            filePathCallback = null
        }

    private fun sendTokenToWeb(isSuccess: Boolean, decline: Boolean) {
        val jsonStr: String = if (isSuccess) {
            "{\"token\":" + "\"" + NetworkStatic.session.accessToken + "\", \"error\": \"\"}"
        } else {
            // A failure sends an empty token with error "decline" or "others", chosen by the
            // decline flag.
            val error = if (decline) "decline" else "others"
            "{\"token\": \"\", \"error\": \"" + error + "\"}"
        }

        activity?.runOnUiThread(WebCallbackRunnable(this, jsonStr, 0))
    }

    private fun createImageUri(fragment: AutoExitWebViewFragment): Uri? {
        // Gives, for example, "img_" followed by the date and time and a trailing underscore; this
        // formatter uses the default locale.
        val fileName = "img_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + '_'
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }

        // Returns the new row's address, or null when the insert yields none.
        return fragment.requireActivity().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    val acceptType = "image/*"
    val allowMultiple = true

    private val cameraPermissionsLauncher = requestMultiplePermissionsLauncher()

    /**
     * After a grant the pending bitmap is saved; after a denial the page is told 'false'.
     */
    private val storagePermissionLauncher = requestPermissionLauncher(
        onGranted = { saveBitmapToFile() },
        onDenied = { gdWebView.evaluateJavascript("savePhotoResult('false')", null) }
    )

    private fun checkPermission(): Boolean {
        // Camera is always needed. On API 28 and below storage write access is also needed; above
        // it, access to images.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
            && (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P || ContextCompat.checkSelfPermission(requireContext(), readImagesPermission()) == PackageManager.PERMISSION_GRANTED)
        ) {
            return true
        } else {
            // All three permissions are requested together, whatever the API level.
            cameraPermissionsLauncher.launch(arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                readImagesPermission()))
            return false
        }
    }

    override fun onBackPressed(): Boolean {
        // goBack's result is ignored, so Back always counts as handled here.
        goBack()
        return true
    }

    override fun canHandleBack(): Boolean {
        // With the close icon shown, Back is reported as handled without going back through page
        // history.
        if (showCloseIcon)
            return true
        // Actually goes back or leaves; the result is true only when that failed.
        return goBack()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * report ignores its argument and always passes this event to AnalyticsTracker.
     */
    class ReportEvent constructor(reportName: String) : Report(Name(reportName), ReportTargets.of(1)) {
        override fun report(reportResult: ReportResult?) {
            AnalyticsTracker.track(this)
        }
    }
}
