/*
 * Collects a start date, an optional end date and a chosen file for a secured card, allows
 * submission only when those inputs fit together, and shows the upload outcome on a themed result
 * page. onViewCreated puts a ChooseFileFragment into a child container and attaches text and click
 * listeners, each built with this fragment. The public startDate and endDate fields, together with
 * updateSubmitEnabled and validateEndDate, are what such listeners can read and call. Submitting
 * sends the card number from the navigation arguments, the file URI and both date strings to the
 * view model. observeViewModel then turns uploadResult into a PageDomain and navigates to the
 * standard themed page.
 */
package com.aldania.securedcard.fragment

import a7.NavControllerHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import theme.ThemeManager
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import fg.ChooseFileFragment
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import javax.inject.Inject
import jn.SecuredCardService
import ln.FragmentScraBenefitBinding
import on.BaseBindingFragment
import on.ChooseFileCallbacks
import on.EndDateListener
import on.ScraBenefitFragmentArgs
import on.StartDateListener
import tn.SCRABenefitViewModel
import uf.ClickHandler

class SCRABenefitFragment : BaseBindingFragment<SCRABenefitViewModel>() {
    private val navArgs by navArgs<ScraBenefitFragmentArgs>()
    private lateinit var mBinding: FragmentScraBenefitBinding
    /**
     * Kept as raw text. Exactly 10 characters counts as a complete MM/dd/yyyy date, and an empty
     * endDate means no end date was entered.
     */
    var startDate = ""
    var endDate = ""
    /**
     * Assigned only in onViewCreated, so updateSubmitEnabled and onSubmitClicked must not run
     * before the view has been created.
     */
    private lateinit var chooseFileFragment: ChooseFileFragment

    @Inject
    lateinit var securedCardService: SecuredCardService

    override fun getViewModelClass(): Class<SCRABenefitViewModel> {
        return SCRABenefitViewModel::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentScraBenefitBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        val themeProvider = ThemeManager.provider.value
        mBinding.themeConfig = themeProvider
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chooseFileFragment = ChooseFileFragment()
        chooseFileFragment.also {
            it.listener = ChooseFileCallbacks(this)
        }
        // commitNow attaches the child synchronously, so the file chooser is in the container
        // before this method returns.
        childFragmentManager.commitNow { replace(R.id.scra_container_view,
            chooseFileFragment) }

        mBinding.startDateField.setOnTextAfterChangedListener(StartDateListener(this))
        mBinding.endDateField.setOnTextAfterChangedListener(EndDateListener(this))
        mBinding.submitButton.setOnClickListener(this::onSubmitClicked)
    }

    override fun observeViewModel() {
        viewModel.uploadResult.observe(
            viewLifecycleOwner,
            Observer { ret ->
                val firstTime = ret.isSuccessWithFirstTime ?: return@Observer
                val themeConfig = ThemeManager.provider.value
                val domainResult = PageDomain(
                        iconType = if (firstTime)
                        StandardThemedPageFragment.IconType.SUCCESS
                    else
                        StandardThemedPageFragment.IconType.CAUTION,
                    title = if (firstTime) resources.getString(R.string.upload_success) else resources.getString(R.string.upload_failed),
                    description = if (firstTime) resources.getString(R.string.upload_success_description) else resources.getString(R.string.schedule_error_try_again_with_dot),
                    primaryButtonText = if (firstTime) resources.getString(R.string.done) else resources.getString(R.string.ok),
                    titleEmphasis = themeConfig?.getThemeGlobal()?.font?.mediumTitleEmphasis,
                    descriptionTemplate = themeConfig?.getThemeGlobal()?.font?.mediumText15,
                    descriptionEmphasis = themeConfig?.getThemeGlobal()?.color?.grey10,
                    shouldTrimDes = true
                )
                // The result page receives this handler through the bundle, and it navigates up
                // from whichever fragment it is given.
                val clickAction = ClickHandler { fragment: Fragment ->
                    NavControllerHelper.getNavController(fragment)
                        .navigateUp()
                }
                val args = bundleOf(
                    "page_key" to domainResult,
                    "click_listener" to clickAction)
                val navController = NavControllerHelper.getNavController(this)
                securedCardService.onUploadResult()
                navController.navigate(R.id.standard_themed_page_fragment, args)
            }
        )
    }

    fun updateSubmitEnabled() {
        // With a 10-character startDate and a chosen file, an empty endDate enables the button. A
        // 5-character endDate disables it, and a full endDate enables it only if it is strictly
        // later than the start.
        mBinding.submitButton.isEnabled = startDate.length == 10 && chooseFileFragment.hasFile &&
            (endDate == "" || (endDate.length == 10 && isEndDateAfterStartDate()))
    }

    fun validateEndDate() {
        // Only a complete end date is checked. While it is shorter or empty, any error label is
        // hidden, so partial typing never shows an error.
        if (endDate.length == 10) {
            val ret = isEndDateAfterStartDate()
            if (ret) mBinding.endDateField.hideBottomLabel() else mBinding.endDateField.showErrorLabel()
        } else {
            mBinding.endDateField.hideBottomLabel()
        }
    }

    // Dates are entered as MM/dd/yyyy; an unparsable date counts as not after.
    private fun isEndDateAfterStartDate(): Boolean {
        val format: DateFormat = SimpleDateFormat("MM/dd/yyyy")
        return try {
            // after is strict, so the same day for both dates gives false. SimpleDateFormat is
            // lenient by default, so an out-of-range month or day rolls over instead of throwing.
            format.parse(endDate).after(format.parse(startDate))
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    private fun onSubmitClicked(v:View) {
        // Both dates are passed as typed, and endDate may be an empty string.
        viewModel.uploadFile(navArgs.securedCardNumber, chooseFileFragment.selectedFileUri, startDate, endDate)
    }
}
