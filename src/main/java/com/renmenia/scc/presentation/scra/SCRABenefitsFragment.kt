/*
 * Runs a form that uploads a chosen document with an optional release date. It hosts a child
 * file-picker fragment, watches both date fields, and enables the submit control only when today
 * holds 10 characters, a file is selected and isFormValid passes. On submit, the file's content is
 * read through the content resolver, turned into Base64 and passed to the view model with the
 * first cached account identifier. The companion functions take the fragment as an argument and
 * use binding and chooseFileFragment, so they may only run after onViewCreated.
 */
package com.renmenia.scc.presentation.scra

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.commonui.presentation.BaseFragmentObserverAdapter
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.logger.GDLogger
import com.renmenia.core.utils.readStreamToBase64
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.scc.databinding.DateFormBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class SCRABenefitsFragment : BaseFragment() {
    private val viewModel: SCRABenefitsViewModel by viewModel()
    private val themeModel by inject<ThemeModel>()

    lateinit var binding: DateFormBinding

    private lateinit var chooseFileFragment: SCRAChooseFileFragment

    var today: String = ""
    var releaseDate: String = ""

    /**
     * Parses both strings as MM/dd/yyyy in the default format locale and returns true only when
     * date1 is strictly later: 03/02/2024 against 03/01/2024 gives true, and equal dates give
     * false. The formatter is lenient by default, so out-of-range parts roll over instead of
     * failing. Unparseable text is logged and yields false.
     */
    private fun isDateAfter(date1: String, date2: String): Boolean {
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault(Locale.Category.FORMAT))
        return try {
            val d1 = sdf.parse(date1)
            val d2 = sdf.parse(date2)
            d1?.after(d2) ?: false
        } catch (e: ParseException) {
            val message = "isTodayOverDue Exception: ${e.message}"
            val extra = arrayOf<Any>()
            // Logged only when the configured log level allows errors
            if (GDLogger.logLevel.ordinal >= 1) {
                try {
                    Log.e("GDLogger", String.format(message, extra))
                } catch (formatError: Exception) {
                    print("Logger Error")
                }
            }
            e.printStackTrace()
            false
        }
    }

    private fun bindClickListeners() = with(binding) {
        toolbar.setNavigationOnClickListener {
            onNavigateBack(this@SCRABenefitsFragment, it)
        }
        // The control named cancelButton is the one that submits, and its enabled state comes from
        // updateSubmitButton.
        cancelButton.setOnClickListener {
            onSubmitClicked(this@SCRABenefitsFragment, it)
        }
    }

    /**
     * An empty release date counts as valid. A 10-character date must be after today, and any
     * other length counts as invalid, so partial input such as 03/1 keeps the form invalid.
     */
    internal fun isFormValid(): Boolean {
        return when {
            releaseDate.isEmpty() -> {
                true
            }
            releaseDate.length == 10 -> {
                isDateAfter(releaseDate, today)
            }
            else -> {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DateFormBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setModel(themeModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each creation of the view commits a new child in place of any earlier one. Its listener
        // is attached before the commit, so the listener call made during the child's setup
        // already reaches it.
        chooseFileFragment = SCRAChooseFileFragment()
        chooseFileFragment.listener = BenefitsFileChooserListener(this)
        childFragmentManager.beginTransaction()
            .replace(ViewIds.chooseFileContainer, chooseFileFragment)
            .commit()


        binding.endDate.editText.addTextChangedListener(ScraTextWatcher(this))
        binding.startDate.editText.addTextChangedListener(ReleaseDateTextWatcher(this))

        val message = getString(StringRes.releaseDateErrorHint)
        binding.startDate.addValidator(message, ScraSearchQueryLambda(this))

        bindClickListeners()

        // Observing with viewLifecycleOwner stops delivery of upload results once the view is
        // destroyed.
        viewModel.uploadResult.observe(viewLifecycleOwner, BaseFragmentObserverAdapter(ScraResultHandler(this)))
    }

    companion object {
        fun updateSubmitButton(fragment: SCRABenefitsFragment) = with(fragment.binding) {
            // Example: with today 03/01/2024, a file chosen and an empty release date, the control
            // is enabled; a release date of 02/15/2024 disables it.
            cancelButton.isEnabled = fragment.today.length == 10 && fragment.chooseFileFragment.fileSelected && fragment.isFormValid()
        }

        /**
         * Shows the error hint only for a complete date that is not after today. Empty or partial
         * input shows the normal tip, even though isFormValid treats partial input as invalid.
         */
        fun validateReleaseDate(fragment: SCRABenefitsFragment) {
            with(fragment) {
                if (releaseDate.length == 10) {
                    if (isDateAfter(releaseDate, today)) {
                        binding.startDate.updateLabel(isError = false, labelText = binding.startDate.tipsMessage, isVisible = true)
                        binding.startDate.updateBorderState(true)
                    } else {
                        binding.startDate.setErrorWithBorder(getString(StringRes.releaseDateErrorHint))
                    }
                } else {
                    binding.startDate.updateLabel(isError = false, labelText = binding.startDate.tipsMessage, isVisible = true)
                    binding.startDate.updateBorderState(true)
                }
            }
        }

        /**
         * Does nothing when no file is chosen or the fragment has no context. Any exception while
         * opening or encoding the file shows the generic error dialog instead.
         */
        private fun onSubmitClicked(fragment: SCRABenefitsFragment, it: View?) {
            with(fragment) {
                try {
                    val fileUri = chooseFileFragment.fileDetail?.uri
                    val filePathInBase64 = fileUri?.let {
                        context?.let { context ->
                            val inputStream: InputStream? = context.contentResolver?.openInputStream(it)
                            inputStream.use { stream ->
                                readStreamToBase64(stream)
                            }
                        }
                    }
                    if (filePathInBase64 != null) {
                        val cards = SecuredCreditCardRepository.SecuredCardCache.cardsResponse
                        // Falls back to an empty account identifier when the cache holds no
                        // accounts.
                        val account = cards?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
                        val today = today
                        val releaseDate = binding.startDate.text
                        viewModel.uploadSCRADoc(filePathInBase64, account, today, releaseDate)
                    }
                } catch (e: Exception) {
                    showGenericErrorDialog(null)
                }
            }
        }

        private fun onNavigateBack(fragment: SCRABenefitsFragment, it: View?) {
            fragment.popBackStackOrFinish()
        }
    }
}
