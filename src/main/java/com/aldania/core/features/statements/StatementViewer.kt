/*
 * Shows a statement PDF that arrives as a Base64 string in the fragment arguments. onViewCreated
 * reads the title, account type and PDF string, then picks a file name. loadStatement decodes the
 * string into a cache file on an IO coroutine, records its path in downloadPath and passes the
 * file to the view model's open; the view model's viewState and documentState go to handlers built
 * with this fragment. The download menu item shares that cached file through a chooser, and the
 * file is deleted when the chooser returns RESULT_OK. Sharing does nothing until loadStatement has
 * set downloadPath, so the order is load first, then share.
 */
package com.aldania.core.features.statements

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import databinding.FragmentStatementViewerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.registerPermissionLauncher
import ii.ObserverAdapter
import statementsui.StatementViewModel
import statementsui.ViewerDocumentHandler
import statementsui.ViewerStateHandler
import theme.ThemeManager
import theme.ThemeProvider
import java.io.File

/**
 * Statement viewer for viewing and downloading statements
 */
class StatementViewer : BaseFragment() {

    /**
     * Registered in onCreate, because Activity Result launchers must be registered before the
     * fragment is started; shareStatement launches it, and its result drives the file deletion.
     */
    private lateinit var activityResult: ActivityResultLauncher<Intent>
    /**
     * Base name without extension, set in onViewCreated; it names the cache file and titles the
     * share chooser.
     */
    private var fileName = ""
    private val fileExtension = ".pdf"
    /**
     * Written only by resolveFileName; until then it is empty, and the browser button parses it as
     * a URI.
     */
    private var filePath = ""
    /**
     * Written on an IO thread in loadStatement and read on the main thread in shareStatement, so
     * it is volatile; an empty value means no decoded file exists yet.
     */
    @Volatile
    private var downloadPath = ""
    private lateinit var fragmentStatementViewerBinding: FragmentStatementViewerBinding

    private var statementTitle: String = ""

    /**
     * Constructed directly rather than through a ViewModelProvider, so its state lasts only as
     * long as this fragment instance.
     */
    private val viewModel = StatementViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // Runs in lifecycleScope; deleteStatementFile switches to Dispatchers.IO, so the
                // file removal happens off the main thread.
                lifecycleScope.launch {
                    deleteStatementFile()
                }
            }
        }
    }

    /**
     * Created as a property initializer, so it exists before onOptionsItemSelected can launch it;
     * its callback continues with shareStatement.
     */
    private val permissionLauncher = registerPermissionLauncher({
        shareStatement()
    })

    /**
     * This menu appears only because onViewCreated calls setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_download, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentStatementViewerBinding = FragmentStatementViewerBinding.inflate(inflater, container, false)
        fragmentStatementViewerBinding.lifecycleOwner = viewLifecycleOwner
        val appThemeManager = ThemeManager.instance.themeProvider
        fragmentStatementViewerBinding.themeProvider = appThemeManager as ThemeProvider
        return fragmentStatementViewerBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_download) {
            // Runtime storage permission is checked only up to API 28; for example, API 28 without
            // the grant launches the permission request, while API 29 shares straight away.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                val permissionCheck = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    shareStatement()
                }
            } else {
                shareStatement()
            }
        }
        // Returns the super result even after handling the download item, so this override never
        // reports the item as consumed itself.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.EstatementDetail))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The loading indicator is shown before the arguments are read; the error branches below
        // hide it again.
        showLoading(R.string.loading)
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are re-added for each new view.
        viewModel.viewState.observe(
            this.viewLifecycleOwner,
            ObserverAdapter(8, ViewerStateHandler(this))
        )
        viewModel.documentState.observe(
            this.viewLifecycleOwner,
            ObserverAdapter(9, ViewerDocumentHandler(this))
        )
        fragmentStatementViewerBinding.closeButton.setOnClickListener {
            (activity as MainActivity).onBackPressed()
        }
        // Opens filePath in an external viewer; if no app handles the URI or parsing fails, the
        // exception is swallowed and the tap does nothing.
        fragmentStatementViewerBinding.browserButton.setOnClickListener {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(filePath))
                startActivity(browserIntent)
            } catch (e: Exception) {
                // do nothing
            }
        }
        // loadComplete is null only when the title argument is absent. An absent or empty PDF
        // string still counts as complete, but it hides the loading and shows the generic error.
        arguments?.let { arguments ->
            val loadComplete = arguments.getString("INTENT_EXTRA_STATEMENT_TITLE")?.let { title ->
                val type = arguments.getString("STATEMENT_LIST_ACCOUNT_TYPE")
                // takeIf turns an empty PDF string into null, which sends it to the run branch and
                // shows the generic error.
                arguments.getString("INTENT_EXTRA_STATEMENT_STATEMENT_PDF_STRING")?.takeIf { it.isNotEmpty() }?.let { pdf ->
                    if (pdf.isNotEmpty()) {
                        statementTitle = title
                        (requireActivity() as MainActivity).setToolbarTitle(statementTitle)
                        val appName = getString(R.string.file_name_prefix)
                        // Tax forms keep the raw title as their file name, and the browser layout
                        // is shown only below API 26.
                        if (type == "STATEMENT_LIST_ACCOUNT_TYPE_TAX_FORMS_1099" || type == "STATEMENT_LIST_ACCOUNT_TYPE_TAX_FORMS_1042") {
                            fileName = statementTitle
                            val showViaBrowser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                            fragmentStatementViewerBinding.browserLayout.visibility = showViaBrowser
                        } else {
                            // Spaces in the title become hyphens; with prefix P and title "Monthly
                            // Summary", fileName becomes "P-Statement-Monthly-Summary".
                            fileName = appName + "-" + "Statement" + "-" + statementTitle.replace(" ", "-")
                        }

                        // When the fragment has no context, nothing is loaded and the loading
                        // indicator stays visible.
                        context?.also {
                            loadStatement(pdf, it)
                        }
                    }
                } ?: run {
                    hideLoading()
                    showGenericError()
                } // end of pdfString
                true
            }
            if (loadComplete == null) {
                hideLoading()
                showGenericError()
            }
        } // end of Arguments
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input inside this coroutine, so
     * downloadPath stays empty and open is never called. A file with the same name is overwritten.
     * downloadPath is set only after the bytes are written, so shareStatement never sees a path to
     * a half-written file.
     */
    fun loadStatement(byteStream: String, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val pdfFile = File(context.cacheDir, fileName + fileExtension)
            pdfFile.writeBytes(Base64.decode(byteStream, Base64.DEFAULT))
            downloadPath = pdfFile.absolutePath
            viewModel.open(pdfFile)
        }
    }

    /**
     * File.delete returns false without throwing when the file is missing, so a repeated result
     * callback does no harm.
     */
    private suspend fun deleteStatementFile() {
        withContext(Dispatchers.IO) {
            File(downloadPath).delete()
        }
    }

    private fun shareStatement() {
        // Until loadStatement has finished writing, there is nothing to share.
        if (downloadPath.isEmpty()) return
        val file = "${fileName}${fileExtension}"
        val source = File(downloadPath)
        // Below API 24 a raw file URI is shared. From API 24 on, a content URI from FileProvider
        // is used, which needs a provider declared with the authority packageName +
        // ".fileprovider" whose paths cover the cache directory.
        val destFile: Uri? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(source)
        } else {
            context?.let { it ->
                FileProvider.getUriForFile(it, it.packageName + ".fileprovider", source)
            }
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        // Lets the receiving app read the content URI without holding storage permission itself.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareIntent.putExtra(Intent.EXTRA_STREAM, destFile)
        shareIntent.type = "application/pdf"
        // The chooser title is the file name with its ".pdf" extension, for example
        // "P-Statement-Monthly-Summary.pdf".
        activityResult.launch(Intent.createChooser(shareIntent, file))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Returns the display name of [uri] and stores its file path on [viewer]. */
        fun resolveFileName(viewer: StatementViewer, uri: Uri): String? {
            var result: String? = null
            val scheme = uri.scheme
            // File URIs give both the path and the name directly from the file.
            if (scheme == ContentResolver.SCHEME_FILE) {
                viewer.filePath = uri.toFile().absolutePath
                result = uri.toFile().name
            } else if (scheme == ContentResolver.SCHEME_CONTENT) {
                // Passing a null projection returns every column, so the display name and the DATA
                // column can both be looked up.
                val cursor = viewer.context?.contentResolver?.query(uri, null, null, null, null, null)
                if (cursor != null) {
                    cursor.use {
                        if (cursor.moveToFirst()) {
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            // getColumnIndex returns -1 for an absent column, which leaves result
                            // null.
                            if (nameIndex >= 0) result = cursor.getString(nameIndex)
                            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                            // The DATA column is often missing for content URIs; in that case
                            // filePath keeps its previous value.
                            if (index >= 0) viewer.filePath = cursor.getString(index)
                        }
                    }
                }
            }
            // Null when the scheme is neither file nor content, when the query yields no cursor or
            // no rows, or when there is no display name.
            return result
        }
    }
}
