/*
 * Shows a credit score agreement made of two formatted paragraphs, each with one link that opens
 * the same URL through an ACTION_VIEW intent. The sourceType navigation argument is copied onto
 * the view model and also picks the scc or cbl wording. An agreeEvent from the view model
 * navigates back up. onDestroy posts a fragment result under the refresh key, which the previous
 * screen can use as a signal.
 */
package com.aldania.securedcard.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.aldania.go2bank.R
import databinding.FragmentCreditScoreAgreementBinding
import javax.inject.Inject
import securedcard.BaseAgreementFragment
import securedcard.CreditScoreAgreementArgs
import service.SecuredCardService
import util.SpannableLinkBuilder
import theme.ThemeManager
import theme.ThemeProvider
import viewmodel.CreditScoreAgreementViewModel

class CreditScoreAgreementFragment :
    BaseAgreementFragment<CreditScoreAgreementViewModel>() {
    private lateinit var binding: FragmentCreditScoreAgreementBinding
    /**
     * Nothing in the code shown ever puts anything into it. It is sent as the fragment result
     * payload in onDestroy, so the result works only as a signal.
     */
    private val resultArgs = Bundle()
    @Inject
    lateinit var securedCardService: SecuredCardService
    /**
     * Read once, when the fragment instance is constructed, and reused for the binding and the
     * link colour.
     */
    private val themeConfig = ThemeManager.getProvider() as ThemeProvider?
    private val args: CreditScoreAgreementArgs by navArgs()
    private val brandName by lazy {
        getString(R.string.brand_name)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditScoreAgreementBinding.inflate(
            inflater, container, false
        )
        // Exposes the fragment and the view model to the layout's binding expressions.
        binding.fragment = this
        binding.viewModel = viewModel
        binding.themeProvider = themeConfig
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        // Runs on every destroy, whether or not the user agreed, so a listener for this key gets
        // the refresh signal whenever this screen goes away.
        setFragmentResult("request_key_for_refresh_scc_account", resultArgs)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sourceType = args.sourceType
        val isBrandGo2Bank = "go2Bank".equals(
            "go2Bank", ignoreCase = true
        )
        val disclosure2key: String = if (isBrandGo2Bank) {
            getString(R.string.credit_score_agreement_content, brandName)
        } else {
            getString(R.string.credit_score_agreement_content_withGo2bank, brandName)
        }

        val disclosure2LinkStr =
            getString(R.string.credit_score_agreement_content_email)
        val subPrimaryColor = themeConfig?.getColor(
            themeConfig?.getThemeGlobal()?.color?.primary
        )

        // The first paragraph's link opens an external viewer via the activity; the second builder
        // below does the same with the same URL resource.
        val builder =
            SpannableLinkBuilder.addLink(
                disclosure2LinkStr, disclosure2key,
                subPrimaryColor
            ) {
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.credit_score_agreement_content_link))
                )
                requireActivity().startActivity(intent)
            }

        // Exact, case-sensitive match: "scc" gives the scc wording, and any other value, such as
        // "SCC" or "cbl", gives the cbl wording.
        val source = if (args.sourceType == "scc") {
            getString(R.string.credit_score_agreement_scc)
        } else {
            getString(R.string.credit_score_agreement_cbl)
        }
        val disclosure3Link =
            getString(R.string.credit_score_agreement_content_email_dot)
        val disclosure3Str =
            getString(R.string.credit_score_agreement_content_2, brandName, source)
        val builder2 =
            SpannableLinkBuilder.addLink(
                disclosure3Link, disclosure3Str,
                subPrimaryColor
            ) {
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.credit_score_agreement_content_link))
                )
                requireActivity().startActivity(intent)
            }
        // The second paragraph is appended directly with no separator, so any spacing or line
        // break between them must come from the string resources.
        builder.append(builder2)
        binding.agreementContent.apply {
            text = builder
            linksClickable = true
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun observeViewModel() {
        viewModel.agreeEvent.observe(viewLifecycleOwner) {
            // Navigation happens only when getContentIfNotHandled returns non-null content for the
            // event.
            it?.getContentIfNotHandled()?.let {
                findNavController().navigateUp()
            }
        }
    }

    override fun getViewModelClass() = CreditScoreAgreementViewModel::class.java
}
