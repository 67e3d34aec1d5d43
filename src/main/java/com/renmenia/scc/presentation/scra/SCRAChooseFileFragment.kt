/*
 * Shows a file-picker tile whose state a parent form reads through fileDetail and fileSelected.
 * Tapping the tile asks for the file permission. A picker result arrives through
 * filePickerLauncher at onFileResult, which reads the display name and size from the content
 * resolver, stores them in a FileDetail, switches the tile to its chosen look and calls listener.
 * Setting up the view and tapping the remove icon both run resetFile, which restores the empty
 * look, clears the selection and also calls listener.
 */
package com.renmenia.scc.presentation.scra

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.commonui.utils.ActivityLauncherFactory
import com.renmenia.core.extentions.fitTextToWidth
import com.renmenia.core.utils.getPathFromUri
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.databinding.ThemeItemBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class SCRAChooseFileFragment : BaseFragment() {
    companion object {
        /**
         * Passes the single file permission from ActivityLauncherFactory, together with three
         * actions built around this fragment, to requestPermissions, which decides what runs on
         * each outcome.
         */
        fun onChooseFileClicked(fragment: SCRAChooseFileFragment, it: View?) {
            fragment.run {
                requestPermissions(
                    arrayOf(ActivityLauncherFactory.getFilePermission()),
                    PermissionGrantedAction(this),
                    ScraNoOpAction,
                    ScraChooseFileDialog(this)
                )
            }
        }

        /**
         * Ignores cancelled results and results without data, which leaves the current selection
         * as it was. With no uri or no cursor, selectedFile stays null. In that case the tile
         * still takes the chosen look with a blank name, fileSelected becomes false, and
         * fileDetail keeps its earlier value.
         */
        fun onFileResult(fragment: SCRAChooseFileFragment, result: ActivityResult) {
            fragment.run {
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val data: Intent? = result.data
                    val uri = data?.data
                    var selectedFile: FileDetail? = null
                    if (uri != null) {
                        val cursor = context?.contentResolver?.query(uri, null, null, null, null, null)
                        cursor?.use {
                            it.moveToFirst()
                            val nameIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                            val sizeIndex = it.getColumnIndexOrThrow(OpenableColumns.SIZE)
                            // A null path from getPathFromUri is stored as an empty string.
                            val filePath = getPathFromUri(requireContext(), uri, ".pdf")
                            fileDetail = FileDetail(it.getString(nameIndex), it.getLong(sizeIndex), filePath ?: "", uri)
                            it.close()
                            selectedFile = fileDetail
                        }
                    }

                    val name = selectedFile?.name
                    val size = selectedFile?.size ?: 0L

                    with(chooseFileBinding) {
                        iconImage.setImageResource(ResourceIds.fileChosenIcon)
                        logoImage.visibility = View.VISIBLE

                        // Caps the name width at the screen width minus 150 dp. On a 1080 px
                        // screen at density 2.75 the padding rounds to 413 px, which leaves 667 px
                        // for fitTextToWidth.
                        val screenWidth = requireActivity().resources.displayMetrics.widthPixels
                        val paddingWidth = Math.round(requireContext().resources.displayMetrics.density * 150)
                        val maxTextWidth = screenWidth - paddingWidth

                        subtitleText.text = subtitleText.fitTextToWidth(name ?: "", maxTextWidth)

                        // A size of 0, which is also the fallback when no file was read, hides the
                        // size line.
                        if (size == 0L) {
                            titleText.visibility = View.GONE
                        } else {
                            titleText.visibility = View.VISIBLE
                            titleText.text = Formatter.formatFileSize(requireContext(), size)
                        }
                    }

                    fileSelected = selectedFile != null
                    listener?.onStateChanged()
                }
            }
        }

        fun onRemoveClicked(fragment: SCRAChooseFileFragment, it: View?) {
            fragment.resetFile()
        }
    }

    /**
     * Called after each selection change, either from a successful picker result or from
     * resetFile.
     */
    interface FileChangeListener {
        fun onStateChanged()
    }

    data class FileDetail(
        val name: String,
        val size: Long,
        val filePath: String,
        val uri: Uri
    )

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFileResult(this, result)
        }

    private val themeModel by inject<ThemeModel>()

    private lateinit var chooseFileBinding: ThemeItemBinding

    /**
     * Set only from a picker result and cleared by resetFile. fileSelected is kept separately, and
     * it is the value the parent's submit check reads.
     */
    var fileDetail: FileDetail? = null
    var fileSelected: Boolean = false

    var listener: FileChangeListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        chooseFileBinding = ThemeItemBinding.inflate(LayoutInflater.from(context)).apply {
            setTheme(themeModel)
        }
        return chooseFileBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // The tile starts in the empty state, and listener is notified here too, so it hears of
        // that state as soon as the tile is ready.
        resetFile()
        chooseFileBinding.run {
            container.setOnClickListener {
                onChooseFileClicked(this@SCRAChooseFileFragment, it)
            }
            // The logo image doubles as the remove control and is visible only while a file is
            // chosen.
            logoImage.setOnClickListener {
                onRemoveClicked(this@SCRAChooseFileFragment, it)
            }
        }
    }

    private fun resetFile() {
        chooseFileBinding.run {
            iconImage.setImageResource(ResourceIds.chooseFileIcon)
            logoImage.visibility = View.GONE

            subtitleText.text = getString(StringRes.chooseFileTitle)
            titleText.visibility = View.VISIBLE
            titleText.text = getString(StringRes.chooseFileHint)
        }
        fileDetail = null
        fileSelected = false
        listener?.onStateChanged()
    }
}
