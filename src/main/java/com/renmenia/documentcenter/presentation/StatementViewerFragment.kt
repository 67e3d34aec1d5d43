/*
 * Shows a statement PDF passed in the fragment arguments, with paging, sharing and saving.
 * onCreate registers the result launcher. onViewCreated reads the statement in setupViews, then
 * sets the toolbar, then asks the view model for either a tax document or a periodic statement.
 * Load results reach ViewerStateHandler through downloadResult. Sharing and saving use
 * statementFile and do nothing while it is null.
 */
package com.renmenia.documentcenter.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.renmenia.commonapi.domain.model.account.IdentificationType
import com.renmenia.commonapi.domain.model.docscenter.DocumentCenterType
import com.renmenia.commonapi.domain.model.statements.StatementModel
import com.renmenia.commonapi.domain.model.statements.formatStatementPeriod
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.commonui.utils.DownloadFileHelper
import com.renmenia.core.config.AppConfig as GlobalConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.documentcenter.databinding.FragmentStatementViewerBinding
import com.renmenia.theme.model.ThemeModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatementViewerFragment : BaseFragment() {

    companion object {
        private const val STATEMENT_OBJECT = "statement"

        /**
         * String templates print a missing model or year as the text "null", so the title then
         * ends in "null".
         */
        fun formatTitle(model: StatementModel?): String =
            "${TaxStatementsFragment.getTitle()} ${model?.taxDocumentFile?.year}"
    }

    internal val pdfExtension = ".pdf"

    private val themeModel: ThemeModel by inject()
    internal var statement: StatementModel? = null
    internal lateinit var binding: FragmentStatementViewerBinding
    private val viewModel: StatementViewerViewModel by viewModel()

    /**
     * Stays empty for tax statements; for other statements it is filled in onViewCreated before
     * loadStatementDetail is called.
     */
    internal var fileName = ""
    internal var statementFile: File? = null
    private lateinit var activityResult: ActivityResultLauncher<Intent>

    /**
     * Acts only when the result code is 101 and the result_action extra is "savetofile". It also
     * skips the copy when there is no context or the file path is empty. The copy runs on the IO
     * dispatcher so the main thread is not blocked.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if ((result.resultCode == 101)) {
            if (result.data?.getStringExtra("result_action") == "savetofile") {
                CoroutineScope(Dispatchers.Main).launch {
                    val path = statementFile?.path ?: ""
                    context?.let { ctx ->
                        if (!TextUtils.isEmpty(path)) {
                            val helper = DownloadFileHelper(ctx)
                            withContext(Dispatchers.IO) {
                                helper.copyIntoDownloadFolder(
                                    path.substring(path.lastIndexOf(File.separator) + 1),
                                    path
                                )
                            }

                        }
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate rather than on click.
        activityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleActivityResult(it)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStatementViewerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the descriptor held by the PDF view, if one was opened.
        binding.pdfView.fileDescriptor?.close()
    }

    override fun onOfflineModeRetry(errorKey: String?) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView("Estatement_detail")
        viewModel.trackPageView("Document_StatementDetail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setupViews()
        setupToolbar()

        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.downloadResult.observe(viewLifecycleOwner, ViewerStateHandler(this))
        // With no statement argument nothing is requested and the share image stays visible.
        statement?.let {
            binding.imageView.visibility = View.GONE
            if (it.statementType == "StatementTypeTAX") {
                // toString() turns a missing identity into the text "null", which matches none of
                // the ids below.
                val identityValue =
                    AccountRepository.AccountCache.customer?.userProfile?.identities?.firstOrNull()?.value.toString()
                viewModel.taxStatementDetail(
                    // The tax form depends on the kind of the user's first identity document
                    documentCenterType = if (identityValue == IdentificationType.SSN.id
                        || identityValue == IdentificationType.ITIN.id
                    ) {
                        DocumentCenterType._1099_INT.id
                    } else if (identityValue == IdentificationType.NATIONAL_ID.id
                        || identityValue == IdentificationType.PASSPORT.id
                    ) {
                        // SSN or ITIN gives _1099_INT, national ID or passport gives _1042_S, and
                        // anything else, including no identity at all, falls back to _1099_INT.
                        DocumentCenterType._1042_S.id
                    } else {
                        DocumentCenterType._1099_INT.id
                    },
                    year = it.taxDocumentFile?.year.toString(),
                    fileName = formatTitle(it)
                )
            } else {
                // A non-tax statement with no period requests nothing. Spaces in the formatted
                // period become hyphens, so a period shown as "A B" yields baseUrl +
                // "-Statement-A-B".
                it.statementPeriod?.let { p ->
                    fileName = "${GlobalConfig.baseUrl}-Statement-${
                        it.formatStatementPeriod().replace(
                            " ",
                            "-"
                        )
                    }"

                    // A missing account identifier is sent as an empty string.
                    viewModel.loadStatementDetail(
                        statementPeriod = p,
                        aid = it.accountIdentifier ?: "",
                        fileName = fileName
                    )
                }

            }

        }
    }

    private fun setupViews() {
        binding.setTheme(themeModel)
        themeModel.run {
            binding.serverError.updateActions()

        }
        // The statement is read here, so setupViews must run before setupToolbar and before the
        // load request in onViewCreated.
        statement = arguments?.getParcelable(STATEMENT_OBJECT)

        binding.primaryButton.setOnClickListener(::goToNextPage)
        binding.secondaryButton.setOnClickListener(::goToPreviousPage)
        // The previous button is hidden on the first page and the next button on the last. With 3
        // pages, page 0 hides previous and page 2 hides next; a one-page document hides both.
        binding.pdfView.onCurrentPageChangedListener = {
            binding.secondaryButton.visibility =
                if (binding.pdfView.currentPage == 0) View.INVISIBLE else View.VISIBLE
            binding.primaryButton.visibility =
                if (binding.pdfView.currentPage == binding.pdfView.pageCount - 1) View.INVISIBLE else View.VISIBLE
        }
    }

    fun showFallbackView() {
        hideProgress()

        binding.pdfView.visibility = View.GONE
        binding.imageView.visibility = View.GONE
        // Closing the error dialog leaves the screen.
        showGenericErrorDialog { AndroidUtils.popBackStackOrFinish(this) }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::goBack)
        binding.toolbar.title =
            statement?.let { it.formatStatementPeriod() } ?: ""

        // Tax statements replace the period title with the year title from formatTitle.
        if (statement?.statementType == "StatementTypeTAX") binding.toolbar.title =
            formatTitle(statement)

        binding.imageView.setOnClickListener(::onMoreClicked)
    }


    private fun goToNextPage(v: View) {
        // The page listener hides this button on the last page, so taps do not normally go past
        // the end.
        binding.pdfView.currentPage++
    }

    private fun goToPreviousPage(v: View) {
        binding.pdfView.currentPage--
    }

    private fun goBack(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onMoreClicked(v: View) {
        shareFile()
    }

    private fun shareFile() {
        // The authority packageName + ".fileprovider" has to match a FileProvider declared in the
        // manifest, or getUriForFile throws. The chooser is launched through activityResult, so
        // its result comes back to handleActivityResult.
        statementFile?.let { file ->
            val pathFile: Uri = FileProvider.getUriForFile(
                requireContext(),
                (requireContext().packageName
                        + ".fileprovider"),
                file
            )
            val shareIntent: Intent = ShareCompat.IntentBuilder(requireActivity())
                .setType("application/pdf")
                .setStream(pathFile)
                .setChooserTitle(file.name)
                .createChooserIntent()
            activityResult.launch(shareIntent)
        }
    }

}
