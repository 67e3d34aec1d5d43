/*
 * Hosts a bank-linking web page in a GDWebView and turns the link results it reports into
 * account-link or status-update requests, then navigates to success, error or out-of-reach pages.
 * onCreateView creates the fragment-scoped AchPullWebViewModel and subscribes to its LiveData
 * outputs. onViewCreated sets up the web view and keyboard layout listener, then loads the page.
 * Link results come back through the PageWebViewClient.Listener and HomeTabCallbacks overrides and
 * are sent to the view model as actions on its channels. Navigation arguments are read again
 * through AchPullWebViewFragmentArgs wherever a decision depends on mode, source screen or
 * migration.
 */
package com.aldania.core.features.achpull.AchPullWebView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import achpullweb.AchPullWebViewModel
import achpullweb.LinkAccountAction
import achpullweb.LoadPageAction
import achpullweb.PlaidAccountListToken
import achpullweb.RelinkedSuccessCallback
import achpullweb.ShowOutOfReachCallback
import achpullweb.UpdateAccountStatusAction
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.baseuilib.extension.GDWebView
import com.aldania.core.MainActivity
import com.aldania.core.features.moneymovement.reportingevents.MoneyMovementAchLinkBankAccountReportingEvent
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.achpull.data.AchUpdateExternalBankAccountStatusRequest
import com.aldania.networkcorelib.connections.achpull.data.ExternalBankAccountStatus
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.ACHPullLinkAccountRequest
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.PlaidAccountBean
import xf.AccountDataHolder
import callbacks.HomeTabCallbacks
import com.google.gson.Gson
import keyboard.KeyboardLayoutListener
import keyboard.LayoutListenerHolder
import kotlin.jvm.internal.Ref
import ktx.FragmentExtensions
import util.NavControllerHelper
import linkcache.AchPullLinkCache
import androidx.navigation.NavOptions
import ii.ObserverAdapter
import strings.StringUtils
import theme.ThemeManager
import theme.ThemeProvider

class AchPullWebViewFragment : BaseFragment(), HomeTabCallbacks, PageWebViewClient.Listener {
    @JvmField
    val requestCode = 0x10
    @JvmField
    val tag = "AchPullWebViewFragment"
    /**
     * Read once when the fragment is built and may be null, so every font lookup below goes
     * through safe calls and can pass a null font to the page.
     */
    val themeProvider =
        ThemeManager.instance.getCurrent() as ThemeProvider?
    lateinit var viewModel: AchPullWebViewModel

    /**
     * Holds the link data from the last submitLinkedAccount call that passed its key check; it is
     * not reset afterwards.
     */
    var linkParams: Map<String, String>? = null
    var linkReportingEvent: MoneyMovementAchLinkBankAccountReportingEvent? = null
    lateinit var gdWebView: GDWebView
    /**
     * Ensures requestAccountRefresh posts its fragment result and shows the failure page only once
     * per fragment instance.
     */
    var refreshRequested = false
    /**
     * Copied from the navigation arguments in onViewCreated and stays null if the fragment has no
     * arguments.
     */
    var externalAccountId: String? = null

    companion object {
        const val defaultCode = 0

        @JvmStatic
        fun showRelinkedSuccess(fragment: AchPullWebViewFragment) {
            val iconType = StandardThemedPageFragment.IconType.SUCCESS
            val title = fragment.getString(R.string.payment_credential_relinked_title)
            val titleFont = fragment.themeProvider?.getThemeGlobal()?.font?.mediumTitleEmphasis
            val body = fragment.getString(R.string.payment_credential_relinked_body)
            val bodyFont = fragment.themeProvider?.getThemeGlobal()?.font?.mediumText15
            val makePayment = fragment.getString(R.string.make_payment)
            val done = fragment.getString(R.string.done)
            val result = FragmentExtensions.bundleOf(
                Pair("navigationDestination", R.id.newSccHub)
            )
            val page = PageDomain(
                isShowBackButton = false,
                iconType = iconType,
                title = title,
                content = body,
                gravity = 3.toByte(),
                buttonOrientation = 1.toByte(),
                positiveButtonText = makePayment,
                positiveButtonDestination = R.id.sccPayment,
                negativeButtonText = done,
                negativeButtonDestination = R.id.navpager_fragment,
                negativePopBackInclusive = true,
                titleFont = titleFont,
                contentFont = bodyFont,
                backBundle = Pair("navigationResult", result)
            )
            NavControllerHelper.findNavController(fragment).navigate(
                R.id.standard_themed_page_fragment,
                FragmentExtensions.bundleOf(Pair("page_key", page)),
                null
            )
        }

        @JvmStatic
        fun showGenericError(fragment: AchPullWebViewFragment, bundle: Bundle) {
            fragment.showStandardPage(
                body = fragment.getString(R.string.generic_error_msg),
                defaultCode = AchPullWebViewFragmentArgs.fromBundle(bundle).sourceScreenId,
                popUpInclusive = false,
                destination = R.id.standard_themed_page_fragment
            )
        }

        @JvmStatic
        fun navigateToRenewSuccess(fragment: AchPullWebViewFragment) {
            NavControllerHelper.findNavController(fragment).navigate(
                R.id.action_ach_pull_web_fragment_to_renew_success_fragment_v2,
                fragment.arguments, null
            )
        }
    }

    /**
     * Asks for a refresh only when the arguments are present, mode is "update" and the flow came
     * from the make-transfer screen; in every other case nothing happens.
     */
    override fun maybeRefreshAccount() {
        val args = arguments
        if (args != null) {
            val params = AchPullWebViewFragmentArgs.fromBundle(args)
            if (params.mode == "update" && isMakeTransferFlow()) {
                requestAccountRefresh()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model must exist before onViewCreated runs, because loadPage there may send to
        // viewModel's loadPageChannel.
        viewModel = ViewModelProvider(this)[AchPullWebViewModel::class.java]

        // The relinked-success observer is registered only when useVersion2 is set; the other four
        // are always registered.
        if (AccountDataHolder.useVersion2) {
            viewModel.relinkedSuccess.observe(viewLifecycleOwner, ObserverAdapter(4, RelinkedSuccessCallback(this)))
        }
        viewModel.error.observe(viewLifecycleOwner, ObserverAdapter(5, ErrorCallback(this)))
        viewModel.linkResult.observe(viewLifecycleOwner, ObserverAdapter(6, LinkResultCallback(this)))
        viewModel.outOfReach.observe(viewLifecycleOwner, ObserverAdapter(7, ShowOutOfReachCallback(this)))
        viewModel.renewFailed.observe(viewLifecycleOwner, ObserverAdapter(8, RenewFailedCallback(this)))

        linkReportingEvent = MoneyMovementAchLinkBankAccountReportingEvent()

        val view = inflater.inflate(R.layout.fragment_webview, container, false)
        ViewUtils.tagView(view, tag)
        return view
    }

    /**
     * Undoes what onResume and onViewCreated install: clears the activity's active fragment,
     * removes the shared keyboard listener from the root layout and nulls the holder, all before
     * super.onDestroyView.
     */
    override fun onDestroyView() {
        val currentActivity = activity
        if (currentActivity is MainActivity) {
            currentActivity.activeFragment = null
        }

        val root = view
        if (root != null) {
            val mainLayout = root.findViewById<LinearLayout>(R.id.layout_root)
            if (mainLayout != null) {
                val vto = mainLayout.viewTreeObserver
                if (vto != null) {
                    vto.removeOnGlobalLayoutListener(LayoutListenerHolder.listener)
                }
                // The holder is nulled only when layout_root is found, so a view without that
                // layout leaves the old listener in the holder.
                LayoutListenerHolder.listener = null
            }
        }
        super.onDestroyView()
    }

    /**
     * Registers this fragment as the activity's active fragment on each resume, mirroring the
     * reset in onDestroyView.
     */
    override fun onResume() {
        super.onResume()

        val currentActivity = activity
        if (currentActivity is MainActivity) {
            currentActivity.activeFragment = this
        }
        // A non-blank cached token reloads the page, then url and token are cleared, so later
        // resumes do not reload until the cache is filled again. On the first resume this can load
        // a second time right after onViewCreated's loadPage.
        if (!StringUtils.isBlank(AchPullLinkCache.token)) {
            loadPage()
            AchPullLinkCache.url = ""
            AchPullLinkCache.token = ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取 externalAccountId
        arguments?.let {
            val params = AchPullWebViewFragmentArgs.fromBundle(it)
            externalAccountId = params.externalAccountId
        }

        // Activity-scoped ViewModel
        val confirmViewModel = ViewModelProvider(requireActivity())[MoneyMovementAchPullConfirmViewModel::class.java]

        gdWebView = view.findViewById(R.id.gdwebview)

        val mainLayout = view.findViewById<LinearLayout>(R.id.layout_root)
        // These references are handed to KeyboardLayoutListener as mutable holders and start with
        // no values.
        val urlRef = Ref.ObjectRef<String>()
        val tokenRef = Ref.ObjectRef<String>()
        val plaidMessage = Ref.ObjectRef<String>()

        // LayoutListenerHolder keeps one listener for all instances; removing the previous one
        // first keeps listeners from piling up on the layout across view recreations.
        LayoutListenerHolder.listener?.let {
            val vto1 = mainLayout.viewTreeObserver
            if (vto1 != null) {
                vto1.removeOnGlobalLayoutListener(it)
            }
        }
        LayoutListenerHolder.listener = KeyboardLayoutListener(
            mainLayout, plaidMessage, tokenRef, urlRef
        )
        val vto = mainLayout.viewTreeObserver
        if (vto != null) {
            vto.addOnGlobalLayoutListener(LayoutListenerHolder.listener)
        }

        // This fragment is the client's listener, so page events come back through onLinkResult
        // and the other overrides.
        gdWebView.webViewClient = PageWebViewClient(this)
        gdWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        gdWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

        // Runs last because loadPage needs both gdWebView and viewModel to be initialized.
        loadPage()
    }

    // 判断是否是从 Make Transfer 流程进入的
    fun isMakeTransferFlow(): Boolean {
        // Returns true only when arguments exist and sourceScreenId equals ach_make_transfer; with
        // no arguments the result is false.
        arguments?.let {
            val params = AchPullWebViewFragmentArgs.fromBundle(it)
            return params.sourceScreenId == R.id.ach_make_transfer
        }
        return false
    }

    /**
     * With no arguments nothing is sent. In update mode without migration, only a status update is
     * sent, and only if sourceAccountIdentifier is in the raw bundle. Migration updates and all
     * other modes submit the link data as a new linked account.
     */
    override fun handleLinkResult(data: LinkedHashMap<String, String>) {
        val args = arguments
        if (args != null) {
            val param = AchPullWebViewFragmentArgs.fromBundle(args)
            if (param.mode == "update") {
                // 给出更新status接口
                if (!param.isMigration) {
                    val sourceAccountIdentifier =
                        args.getString("sourceAccountIdentifier")
                    if (sourceAccountIdentifier != null) {
                        val status = if (param.sourceScreenId == R.id.sccPayment) {
                            ExternalBankAccountStatus.ACTIVE.id
                        } else {
                            ExternalBankAccountStatus.ACTIVE.id
                        }
                        val request = AchUpdateExternalBankAccountStatusRequest(
                            sourceAccountIdentifier,
                            status
                        )
                        // trySend does not suspend, and its result is not checked here.
                        viewModel.updateStatusChannel.trySend(
                            UpdateAccountStatusAction(
                                viewModel,
                                request,
                                null
                            )
                        )
                    }
                } else {
                    submitLinkedAccount(data)
                }
            } else {
                submitLinkedAccount(data)
            }
        }
    }

    fun submitLinkedAccount(p: LinkedHashMap<String, String>) {
        // All four of public_token, institution_id, institution_name and account_id must be
        // present; otherwise the call returns without sending anything.
        val e = !p.isEmpty() && p.containsKey("public_token") && p.containsKey("institution_id") && p.containsKey(
            "institution_name"
        ) && p.containsKey("account_id")
        if (e) {
            linkParams = p
            val request = ACHPullLinkAccountRequest()
            request.selectedbankaccounts = ArrayList()
            request.publictoken = p["public_token"]
            if (AccountDataHolder.useVersion2) {
                request.version = 2
            }

            // A missing accounts entry is parsed as an empty string.
            val accountsJson = (p["accounts"])
            try {
                // Builds one ExternalAccount per parsed account. For example, an accounts array
                // with two entries gives two accounts, each carrying its own _id. An empty list,
                // or any exception while parsing or adding, falls back to a single account built
                // with a null id from the link data.
                val accountList = Gson()
                    .fromJson<List<PlaidAccountBean>>(accountsJson ?: "", PlaidAccountListToken().type)
                if (accountList.isEmpty()) {
                    (request.selectedbankaccounts as ArrayList<ACHPullLinkAccountRequest.ExternalAccount>)
                        .add(AchPullWebViewModel.buildExternalAccount(null, p))
                } else {
                    accountList.forEach {
                        (request.selectedbankaccounts as ArrayList<ACHPullLinkAccountRequest.ExternalAccount>)
                            .add(AchPullWebViewModel.buildExternalAccount(it._id, p))
                    }
                }
            } catch (ex: Exception) {
                (request.selectedbankaccounts as ArrayList<ACHPullLinkAccountRequest.ExternalAccount>)
                    .add(AchPullWebViewModel.buildExternalAccount(null, p))
            }

            // The request is sent even when the list holds only the fallback account.
            viewModel.linkAccountChannel.trySend(LinkAccountAction(viewModel, request, null))
        }
    }

    fun requestAccountRefresh() {
        // The fragment result key and flag tell a listener on that key to refresh the account. The
        // renew-failed page is shown right after, and the flag is set last so repeat calls are
        // skipped.
        if (!refreshRequested) {
            val args = FragmentExtensions.bundleOf(
                Pair("intent_ach_refresh_account_api", true)
            )
            FragmentExtensions.setFragmentResult(args, this, "request_key_ach_pull_refresh_account")
            showRenewFailedDialog()
            refreshRequested = true
        }
    }

    override fun onLinkResult(data: LinkedHashMap<String, String>, returnToWebView: Boolean) {
        // Runs LinkResultJob in the fragment's lifecycle scope, so the job is tied to the
        // fragment's lifecycle.
        FragmentExtensions.lifecycleScope(this).launchJob(LinkResultJob(returnToWebView, this, data, null))
    }

    fun navigateToLinkSuccess(
        accountReferenceId: String, data: Map<String, String>, withTransferMoney: Boolean
    ) {
        val navController = NavControllerHelper.findNavController(this)
        // Built as institution, " *", mask, then the two resource strings, joined by spaces. For
        // example, institution "Bank" with mask "1234" gives "Bank *1234 " followed by the ready
        // text and the proceed text with the brand name filled in.
        val successMessage = data["institution_name"] + " *" + data["account_mask"] + " " +
            getString(R.string.ach_pull_account_linked_is_ready_to_use) + " " +
            getString(R.string.ach_pull_account_linked_proceed_transfer_money, getString(R.string.brand_name))
        val action = FragmentExtensions.bundleOf(
            Pair("intent_extra_success_content", successMessage),
            Pair("intent_extra_source_screen_id", arguments.let {
                // Each argument-derived extra is read again from the arguments, using an empty
                // Bundle when there are none.
                AchPullWebViewFragmentArgs.fromBundle(it ?: Bundle()).sourceScreenId
            }),
            Pair("intent_extra_link_account_reporting_event", linkReportingEvent),
            Pair(
                "intent_extra_ach_transfer_reporting_event",
                arguments.let { AchPullWebViewFragmentArgs.fromBundle(it ?: Bundle()).achTransferReportingEvent }),
            Pair("intent_extra_external_account_reference_id", accountReferenceId),
            Pair("intent_extra_with_transfer_money", withTransferMoney),
            Pair("intent_extra_pop_up_inclusive", arguments.let {
                AchPullWebViewFragmentArgs.fromBundle(it ?: Bundle()).popUpInclusive
            }),
            Pair("intent_extra_is_migration", arguments.let {
                AchPullWebViewFragmentArgs.fromBundle(it ?: Bundle()).isMigration
            })
        )

        navController.navigate(
            R.id.action_ach_pull_web_fragment_to_link_bank_success_fragment,
            action, null
        )
    }

    fun showOutOfReachError() {
        // getString needs an attached context, so the out-of-reach page is skipped when the
        // fragment is not added.
        if (isAdded) {
            val out_range_title = getString(R.string.ach_link_bank_account_our_of_reach_title)
            val out_range_title_font = themeProvider?.getThemeGlobal()?.font?.mediumTitleEmphasis
            val out_range_content =
                getString(R.string.ach_link_bank_account_our_of_reach_body)
            val out_range_content_font = themeProvider?.getThemeGlobal()?.font?.mediumText15
            showStandardPage(
                subtitle = out_range_title,
                body = out_range_content,
                subTitleFont = out_range_title_font,
                bodyFont = out_range_content_font,
                defaultCode = AchPullWebViewFragmentArgs.fromBundle(arguments ?: Bundle()).sourceScreenId,
                popUpInclusive = AchPullWebViewFragmentArgs.fromBundle(arguments ?: Bundle()).popUpInclusive,
                btnOpt = 1,
                destination = R.id.standard_themed_page_fragment
            )

        }
    }

    fun showRenewFailedDialog() {
        val message = getString(R.string.money_transfer_account_credentials_renewed_failed)
        val popUp = getString(R.string.ok)

        val iconType = StandardThemedPageFragment.IconType.WARNING
        val page = PageDomain(
            isShowBackButton = false,
            iconType = iconType,
            title = "",
            content = message,
            positiveButtonText = popUp,
            gravity = 3.toByte(),
            positiveButtonDestinationStyle = 1.toByte(),
            titleFont = themeProvider?.getThemeGlobal()?.font?.mediumTitleEmphasis,
            contentFont = themeProvider?.getThemeGlobal()?.font?.mediumText15
        )
        // The back stack is popped to the make-transfer screen or to navpager_fragment, keeping
        // that destination, before the warning page is pushed with slide animations.
        val dest = if (isMakeTransferFlow()) {
            R.id.ach_make_transfer
        } else {
            R.id.navpager_fragment
        }
        NavControllerHelper.findNavController(this).navigate(
            R.id.standard_themed_page_fragment,
            FragmentExtensions.bundleOf(
                Pair(
                    "page_key",
                    page
                )
            ),
            NavOptions.Builder().setPopUpTo(dest, false)
                .setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left).build()
        )
    }

    /**
     * 设置URL
     */
    fun loadPage() {
        val arguments = arguments
        val loginLinkToken: String? = arguments?.let {
            AchPullWebViewFragmentArgs.fromBundle(it).linkToken
        }
        // With useVersion2 and no link token in the arguments, the view model is asked to load the
        // page through its channel. Otherwise the URL built by AchPullLinkCache is loaded
        // directly, even when the token is null or empty and useVersion2 is off.
        if (AccountDataHolder.useVersion2 && loginLinkToken.isNullOrEmpty()) {
            viewModel.loadPageChannel.trySend(LoadPageAction(viewModel, null))
        } else {
            gdWebView.loadUrl(AchPullLinkCache.buildUrl(loginLinkToken).toString())
        }
    }

    /**
     * Only a flow that started at sccPayment simply pops back. Any other source, and the case of
     * no arguments, shows the out-of-reach page instead.
     */
    override fun goBack() {
        arguments?.let {
            if (AchPullWebViewFragmentArgs.fromBundle(it).sourceScreenId == R.id.sccPayment) {
                NavControllerHelper.findNavController(this).popBackStack()
            } else {
                showOutOfReachError()
            }
        } ?: showOutOfReachError()
    }

    /**
     * Returns the instance field requestCode, not the companion's defaultCode.
     */
    override fun getRequestCode(): Int {
        return requestCode
    }

    /**
     * Always false, so no close button is requested for this screen.
     */
    override fun shouldShowCloseButton(): Boolean {
        return false
    }

}
