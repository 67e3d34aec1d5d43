package com.renmenia.directdeposit.presentation.landing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.commonui.utils.DownloadFileHelper
import com.renmenia.directdeposit.databinding.FragmentLandingBinding
import com.renmenia.directdeposit.presentation.form.DirectDepositFormViewModel
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * The direct deposit page (the graph's start): the account and routing numbers to give an employer,
 * the overdraft coverage a direct deposit unlocks, the direct deposit form to share and the payroll
 * switch. Its observers and handlers are the package's `Landing*` classes.
 */
class DirectDepositLandingFragment : BaseFragment() {

    lateinit var binding: FragmentLandingBinding

    /** The numbers are shown in groups of this many digits. */
    val stepCount = 4

    val landingViewModel: DirectDepositLandingViewModel by viewModel()
    private val formViewModel: DirectDepositFormViewModel by viewModel()
    private val themeModel: ThemeModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLandingBinding.inflate(inflater, container)
        binding.setTheme(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { LandingRefreshAction(this).invoke() }
        landingViewModel.accountDetails.observe(viewLifecycleOwner, LandingAccountObserver(this))
        landingViewModel.balance.observe(viewLifecycleOwner, LandingTitleObserver(this))
        landingViewModel.formData.observe(viewLifecycleOwner, LandingOverdraftObserver(this))
        formViewModel.manualForm.observe(viewLifecycleOwner, LandingFormObserver(this))
        binding.primaryButton.setOnClickListener { formViewModel.loadManualForm() }
        binding.secondaryButton.setOnClickListener { findNavController().navigate(R.id.directDepositBumpSetupFragment) }
        binding.accordionTitle.setOnClickListener { LandingFaqNavigator(this).invoke() }
        binding.noteText.setOnClickListener { LandingRefreshHandler(this).invoke() }
        landingViewModel.trackPageView("DirectDeposit_Landing")
        landingViewModel.launchTransformed(
            { landingViewModel.loadAccountDetails() }, landingViewModel._accountDetailsResult, transform = AccountPassthrough,
        )
        landingViewModel.launchCoroutine(
            { landingViewModel.loadOverdraftCushionLimit() },
            onSuccess = MaxCoverageAmountFormatter(landingViewModel),
            onError = FallbackBalanceHandler(landingViewModel),
        )
    }

    /** Writes the form the server sent (a Base64 PDF) to a file named for the direct deposit form. */
    fun renameFormPdf(formData: String): File? =
        if (formData.isEmpty()) null
        else DownloadFileHelper(requireContext()).createPdfFile(formData, getString(R.string.direct_deposit_form_file_name))

    /** Offers the form to the apps that take a PDF. */
    fun sharePdfFile(file: File) {
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file)
        val intent = ShareCompat.IntentBuilder(requireActivity())
            .setType("application/pdf")
            .setStream(uri)
            .setChooserTitle(file.name)
            .createChooserIntent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }
}
