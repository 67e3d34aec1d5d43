/*
 * Shows a web page in a WebView under a toolbar and reads the address, title, icons, exit
 * addresses and back behaviour lazily from the fragment arguments. onViewCreated sets things up in
 * order: the back-press callback, a WebViewExitClient whose listener forwards to the overridable
 * onResult and onLoadFinished hooks, a ChromeClient that hides the progress indicator, and a
 * JavaScript bridge exposed as "app". It then loads the content and builds the toolbar. Through
 * the bridge the page can save a base64 photo to app storage and the media store and gets the
 * outcome through savePhotoResult, or it can ask for the host activity's access token. A
 * file-picker result registered at construction hands the picked URIs to filePathCallback.
 */
package com.renmenia.commonui.presentation

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.renmenia.commonui.components.toolbar.ToolbarParams
import com.renmenia.commonui.components.webview.WebViewCallback
import com.renmenia.commonui.components.webview.WebViewExitClient
import com.renmenia.commonui.databinding.ToolbarWebBinding
import com.renmenia.commonui.utils.ActivityLauncherFactory
import com.renmenia.commonui.utils.BitmapUtils
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.logger.GDLogger
import com.renmenia.greendotmobilesdk.R
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class WebViewFragment : BaseFragment() {
    companion object {
        /**
         * Exit resource passed to WebViewExitClient when the arguments give none.
         */
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Set in onCreateView, so touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ToolbarWebBinding
    /**
     * Receives the picked file URIs from the activity result. It is reset to null after every
     * result, so each callback gets at most one value.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Kept so that handleBack can disable it before leaving, which stops it from catching the back
     * press that pops this fragment.
     */
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Written by savePhoto and read by saveBarcodeImage, possibly later after a permission grant.
     * It is not cleared after a save.
     */
    private var pendingBitmap: Bitmap? = null
    private lateinit var mainWebViewClient: WebViewExitClient
    /**
     * Throws on first access when the argument is missing, which makes loadContent and
     * isOpenedOrigin fail.
     */
    private val loadUrlLazy = lazy {
        arguments?.getString("intent_extra_web_view_load_url")
            ?: throw IllegalArgumentException("loadUrl not found")
    }

    private val titleLazy = lazy {
        arguments?.getString("intent_extra_client_title")
            ?: throw IllegalArgumentException("title not found")
    }
    /**
     * getInt returns 0 for a missing key, so takeUnless turns both a missing key and an explicit 0
     * into null. Null arguments also give null.
     */
    private val navIconLazy = lazy {
        arguments?.getInt("intent_extra_web_view_nav_icon")
            .takeUnless { it == 0 }
    }
    /**
     * A null here falls back to DEFAULT_FLAG when the exit client is built.
     */
    private val exitResourceLazy = lazy {
        arguments?.getInt("intent_extra_web_client_exit_resource")
            .takeUnless { it == 0 }
    }
    /**
     * Defaults to false when the key is absent. It throws only when arguments itself is null.
     */
    private val canGoBackLazy: Lazy<Boolean> = lazy {
        arguments?.getBoolean("intent_key_web_view_can_go_back", false)
            ?: throw IllegalArgumentException("loadUrl not found")
    }
    /**
     * Replaced in onViewCreated from the serializable argument, and the list is handed to
     * WebViewExitClient.
     */
    private var exitUrls = arrayListOf<String>()
    private fun getLoadUrl(): String {
        return loadUrlLazy.value
    }

    private fun loadContent() {
        getLoadUrl().let {
            // Inline markup is loaded with loadData and gets no isMobile parameter.
            if (it.startsWith("<html>")) {
                binding.webView.loadData(it, "text/html", "UTF-8")
            } else {
                val url = if (getLoadUrl().endsWith(".pdf")
                        && !(getLoadUrl().startsWith("https://docs.google.com/viewer")
                                || getLoadUrl().startsWith("https://drive.google.com/viewerng/viewer"))
                    ) {
                    "https://docs.google.com/viewer?url=${getLoadUrl()}"
                } else {
                    // Addresses already pointing at a viewer, or not ending in ".pdf", load as
                    // given.
                    getLoadUrl()
                }
                binding.webView.loadUrl(url.appendMobileParam())
            }
        }
    }

    /** Whether [url] is of the origin (scheme, host and port) of the address this page was opened for. */
    private fun isOpenedOrigin(url: String?): Boolean {
        // No current URL gives false.
        val shown = Uri.parse(url ?: return false)
        val opened = Uri.parse(getLoadUrl())
        return shown.scheme == opened.scheme && shown.host == opened.host && shown.port == opened.port
    }

    private fun String.appendMobileParam(): String {
        val value = "${if (contains("?")) "&" else "?"}isMobile=true"
        return StringBuilder(this).append(value).toString()
    }

    private fun handleBack() {
        // The web history is used only when the argument allows it and the WebView has history.
        if (canGoBackLazy.value && binding.webView.canGoBack())
            binding.webView.goBack()
        else {
            // Disabled before popping so the dispatcher stops routing back presses here while the
            // fragment leaves.
            backCallback?.isEnabled = false
            AndroidUtils.popBackStackOrFinish(this)
        }
    }

    private fun setupToolbar() {
        // A missing title throws here. With no nav icon argument, the back arrow is used.
        binding.toolbar.params = ToolbarParams(
                title = titleLazy.value,
                navIcon = navIconLazy.value
                    ?: R.drawable.ic_back_arrow
            )

        // The toolbar arrow and the system back button share the same logic.
        binding.toolbar.setNavigationOnClickListener {
            handleBack()
        }
    }

    /**
     * Handed to WebViewExitClient. It turns its callbacks into the two open hooks below so that
     * subclasses receive them.
     */
    private val bridgeListener = object : WebViewCallback {
        override fun onReady() {
            onLoadFinished()
        }

        override fun <T> onResult(result: T?) {
            this@WebViewFragment.onResult(result)
        }
    }

    /**
     * Does nothing by default. Subclasses override it to receive results from the exit client.
     */
    open fun <T> onResult(result: T?) {
        //override it if need
    }

    /**
     * Does nothing by default. It is called when the exit client reports that it is ready.
     */
    open fun onLoadFinished() {
        //override it if need
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) =
        ToolbarWebBinding.inflate(inflater, container, false).run {
            // Assigned before the root is returned so that onViewCreated and every later method
            // can use it.
            binding = this
            binding.root
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            // Read before WebViewExitClient is built, because the client gets this list. The cast
            // does not check the element types.
            val tempExitUrl = getSerializable("intent_extra_web_view_exit_url")
            if (tempExitUrl != null)
                exitUrls = tempExitUrl as ArrayList<String>
        }
        // Tied to viewLifecycleOwner, so it is removed with the view. While enabled, it catches
        // every back press.
        val callback = requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            handleBack()
        }
        backCallback = callback

        // Stays visible until ChromeClient reports 100 percent or the view is destroyed.
        showProgress()
        mainWebViewClient =
            WebViewExitClient(
                bridgeListener,
                exitUrls,
                exitResourceLazy.value ?: DEFAULT_FLAG,
                context,
                this
            )

        val client = mainWebViewClient
        binding.webView.webViewClient = client
        // Its only job is to hide the progress indicator when loading completes.
        binding.webView.webChromeClient = ChromeClient()
        // Page scripts reach the bridge's annotated methods as window.app, for example
        // app.savePhoto(data).
        binding.webView.addJavascriptInterface(
            JavascriptBridge(requireContext()),
            "app"
        )
        // Runs after the clients and the bridge are attached, so the first page already has them.
        // Both calls can throw if the URL or title argument is missing.
        loadContent()
        setupToolbar()
    }

    override fun onDestroyView() {
        // Hides the indicator so it does not outlive the view when loading never reaches 100
        // percent.
        hideProgress()
        binding.webView.removeAllViews()
        super.onDestroyView()
    }

    init {
        // Runs at construction, and registerForActivityResult must be called before the fragment
        // is created.
        ActivityLauncherFactory.attach(this)

        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            var results: Array<Uri> = arrayOf()
            // Cancel sends null and OK sends an array. Any other code sends nothing, but the
            // callback is still cleared below.
            if (result.resultCode == Activity.RESULT_CANCELED) {
                filePathCallback?.onReceiveValue(null)
            } else if (result.resultCode == Activity.RESULT_OK) {
                if (filePathCallback != null) {
                    val data = result.data
                    if (data != null) {
                        val clip = data.clipData
                        // Multiple picks arrive in clipData, so three picked files give three
                        // URIs. A single pick arrives as dataString.
                        if (clip != null) {
                            results = Array(clip.itemCount) {
                                clip.getItemAt(it).uri
                            }
                        } else {
                            results = arrayOf(Uri.parse(data.dataString))
                        }
                    } else {
                        // A result without data carries no file path.
                        results = arrayOf()
                    }
                }
                // A null callback makes this a no-op.
                filePathCallback?.onReceiveValue(results)
            }
            filePathCallback = null
        }
    }

    /**
     * Its annotated methods are called by the WebView on a background thread, so every WebView
     * access inside them is posted with runOnUiThread.
     */
    inner class JavascriptBridge(
        context: Context,
    ) {
        /**
         * A grant triggers saveBarcodeImage. A denial reports 'false' to the page through
         * PermissionDeniedHandler.
         */
        private val permissionLauncher =
            ActivityLauncherFactory.requestPermissionLauncher(
                fragment = this@WebViewFragment,
                onGranted = { saveBarcodeImage() },
                onDenied = PermissionDeniedHandler(this@WebViewFragment)
            )

        @JavascriptInterface
        fun recordEvent(eventName: String?, jsonValues: String?) {
            // Only logs and parses. With a null event name or null values nothing is parsed, and
            // malformed JSON is caught and printed.
            GDLogger.instance.debug("JavascriptInterfaceapp.recordEvent(${eventName},${jsonValues})")
            eventName?.let {
                try {
                    jsonValues?.let {
                        val json = JSONObject(jsonValues)
                        json.run {
                            keys().asSequence().filter { !it.isNullOrBlank() }
                                .forEach { opt(it) }
                        }
                    }
                } catch (ignore: JSONException) {
                    ignore.printStackTrace()
                }
            }
        }

        @JavascriptInterface
        fun savePhoto(photoBase64: String?) {
            GDLogger.instance.debug("JavascriptInterfaceapp.savePhoto() call")

            photoBase64?.let { base64 ->
                // Convert the base64 to a bitmap.
                pendingBitmap = BitmapUtils.decodeBitmap(base64.substring(base64.indexOf(",") + 1))
                // Request the WRITE_EXTERNAL_STORAGE permission
                // if it's necessary.
                when {
                    // After API level P the image is saved right away on the bridge thread. On P
                    // and below, the write permission is requested first if it is not held.
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> saveBarcodeImage()

                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED -> permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                    else -> saveBarcodeImage()
                }
            }
        }

        @JavascriptInterface
        fun sendAccessTokenToWeb() {
            GDLogger.instance.debug("JavascriptInterface", "app.sendAccessTokenToWeb()")
            // Nothing happens when the fragment is detached. The URL is read inside the block
            // because the WebView must be used on the UI thread.
            activity?.runOnUiThread {
                // Only a page of the origin this page was opened for gets the token.
                if (isOpenedOrigin(binding.webView.url)) binding.webView.evaluateJavascript(
                    "sendAccessTokenToWebView('${(activity as GDBaseActivity).accessToken}')",
                    null
                )
            }
        }

        fun saveBarcodeImage() {
            var bmpResult: Boolean? = null
            // The name has one-second resolution. A second save in the same second reuses the
            // name, and saveBitmapToFile deletes the earlier file.
            val photoID = SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.US
            ).format(Date())
            val fileName: String = AppConfig.baseUrl + "-Store-Barcode-" + photoID

            pendingBitmap?.let {
                // With no pending bitmap, bmpResult stays null and the page receives 'null'.
                bmpResult = saveBitmapToFile(requireContext(), it, fileName)
            }
            activity?.runOnUiThread {
                notifyPhotoSaved(bmpResult)
            }
        }

        /**
         * The page receives the string 'true', 'false' or 'null'.
         */
        private fun notifyPhotoSaved(bmpResult: Boolean?) {
            // Send the result to the WebView.
            binding.webView.evaluateJavascript(
                "savePhotoResult('${bmpResult}')",
                null
            )
        }

        /**
         * Returns false when the external pictures directory is unavailable, when compress fails,
         * or on IOException. That early missing-directory return skips the media scan.
         */
        private fun saveBitmapToFile(
            context: Context,
            dst: Bitmap,
            imageFileName: String,
        ): Boolean {
            // Get the pictures directory in the external storage for the
            // application.
            val storageDirectory =
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    ?: return false

            val imagePath = storageDirectory.path + File.separator + imageFileName + ".jpg"
            val image = File(imagePath)

            try {
                // The old file is removed so the stream writes a fresh file.
                if (image.exists()) {
                    image.delete()
                }
                // use closes the stream. Compress's boolean, at quality 100, becomes success.
                val success = FileOutputStream(image).use { out ->
                    dst.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
                if (!success) {
                    return false
                }

                // Writes a second copy into the public media store.
                insertImageToMediaStore(dst, imagePath)

                return true
            } catch (ex: IOException) {
                ex.printStackTrace()
                return false
            } finally {
                // Scan the file so that the image gets into the media store.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(image.absolutePath),
                    arrayOf("image/*"),
                    null
                )
            }
        }

        @Suppress("BlockingMethodInNonBlockingContext")
        private fun insertImageToMediaStore(image: Bitmap, pathToFile: String) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, File(pathToFile).name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // From Android Q onward the copy goes under Pictures and stays pending, hidden
                // from other apps, until it is written.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }
            // Add the image to the public Pictures directory.
            requireActivity().contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?.let { contentUri ->
                    requireActivity().contentResolver.openOutputStream(contentUri, "rw")?.use {
                        image.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    }

                    // Cleared so the update changes only IS_PENDING.
                    values.clear()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        requireActivity().contentResolver.update(contentUri, values, null, null)
                    }
                }
        }
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Hides the indicator only at exactly 100.
            if (newProgress == 100) {
                hideProgress()
            }
            super.onProgressChanged(view, newProgress)
        }
    }
}
