/*
 * Runs the screen for sending a rewards e-gift purchase to another user: it shows the product
 * header and a search field where the recipient is typed or picked from recent transactors. Recent
 * transactors come from the view model into a recycler list and a dropdown adapter, and clicks on
 * either come back through onRecentTransactorsClick. The picked transactor, or the typed text when
 * nothing was picked, is validated by hasValidSelection and sent to viewModel.queryTransactors by
 * submitSelection. selectedTransactor and transactorSelected are the shared selection state read
 * by the validator and by submit.
 */
package com.renmenia.egift.presentation.product.purchase

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.renmenia.commonapi.domain.model.rewards.RewardsFindUserResponse
import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse.RecentTransactors
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.PhoneFormat
import com.renmenia.core.extentions.formatPhone
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.egift.databinding.ThemeFormBinding
import com.renmenia.egift.model.EGiftPurchaseModel
import com.renmenia.egift.model.EGiftTransactorInfo
import com.renmenia.egift.presentation.product.adapter.TransactorArrayAdapter
import com.renmenia.egift.presentation.product.adapter.TransactorRecyclerAdapter
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean

class EGiftRewardsPurchaseAsGiftFragment : BaseFeatureEligibilityFragment() {
    /**
     * A single lazily resolved theme is shared by the binding and both adapters, so all of them
     * style from the same instance.
     */
    private val themeModelLazy = lazy { get<ThemeModel>() }

    internal val viewModel by viewModel<EGiftRewardsPurchaseAsGiftViewModel>()
    /**
     * requireArguments throws if the fragment has no arguments, while a missing parcelable gives
     * null, which is why every use below goes through safe calls.
     */
    internal val purchaseModel by lazy { requireArguments().getParcelable<EGiftPurchaseModel>("intent_purchase_detail_key") }

    /**
     * Given to the binding as its loading flag and starts false.
     */
    @JvmField val observableFlag = ObservableBoolean(false)

    /**
     * Feeds the recycler list of recent transactors.
     */
    internal val transactorAdapter by lazy {
        TransactorRecyclerAdapter(
            themeModelLazy.value,
            RecentTransactorsClickFunction(this),
        )
    }
    /**
     * Feeds the search field's dropdown; matchesTransactorQuery reads its allTransactors.
     */
    internal val listAdapter by lazy {
        TransactorArrayAdapter(
            requireContext(),
            themeModelLazy.value,
            RecentTransactorsClickReference(this),
        )
    }

    /**
     * Set only by a non-query click in onRecentTransactorsClick; while non-null, submit and
     * validation use it instead of the typed text.
     */
    internal var selectedTransactor: RecentTransactors? = null
    internal val transactorSelected = AtomicBoolean()

    lateinit var binding: ThemeFormBinding

    /**
     * With a pick, the reference id and the transactor are sent; otherwise the raw search text
     * goes with a null transactor.
     */
    internal fun submitSelection() {
        selectedTransactor?.let {
            viewModel.queryTransactors(
                EGiftTransactorInfo(
                    it.referenceid,
                    it,
                    null,
                )
            )
        } ?: viewModel.queryTransactors(
            EGiftTransactorInfo(
                binding.searchInput.text,
                null,
                null
            )
        )
    }

    /**
     * A pick is valid when its formatted reference id is non-empty; with no pick, the typed text
     * is judged by RecipientInputValidator.
     */
    fun hasValidSelection(): Boolean {
        return selectedTransactor?.let {
            it.referenceid.formatReferenceId().isNotEmpty()
        } ?: RecipientInputValidator(this)(binding.searchInput.text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Accessing binding before this assignment throws, since it is lateinit.
        binding = ThemeFormBinding.inflate(inflater, container)
        binding.setTheme(themeModelLazy.value)
        binding.lifecycleOwner = this
        binding.setLoading(observableFlag)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        bindHeader()

        // bind behavior
        listOf(binding.searchInput.validState).let { list ->
            ObservableBoolean(*list.toTypedArray()).addOnPropertyChangedCallback(
                PurchaseAsGiftEnabledCallback(this, list)
            )
        }

        // bind data
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = transactorAdapter

        // bind input search behavior

        binding.searchInput.addValidator(
            getString(R.string.egift_transactor_invalid_title),
        ) { hasValidSelection() }

        binding.searchInput.setViewEditorActionListener(ResumeAction(this))
        binding.searchInput.onTextChanged = SearchQueryListener(this)

        // The second argument is one dp converted to whole pixels; for example, density 2.75 gives
        // 2.75, truncated to 2.
        binding.searchInput.setupAdapter(
            listAdapter,
            (1 * Resources.getSystem().displayMetrics.density).toInt()
        )

        // bind data
        viewModel.recentTransactors.observe(viewLifecycleOwner, GiftStateObserver(this))
        viewModel.transactorsEventView.observe(viewLifecycleOwner, GiftLoadStateObserver(this))

        // recent transactors are requested only once per view model
        viewModel.run {
            // compareAndSet flips the flag in one step, so only the first view created for this
            // view model triggers the load.
            if (firstLoad.compareAndSet(true, false)) {
                getRecentTransactors()
            }
        }
    }

    // input string is compared with the full name and the formatted reference id
    internal fun matchesTransactorQuery(query: String): Boolean {
        // buildFullName returns null when a name part is missing, so such entries can match only
        // by reference id.
        return listAdapter.allTransactors.any { transactor ->
            query == transactor.buildFullName() || query == transactor.referenceid.formatReferenceId()
        }
    }

    // query = true looks the recipient up right away, otherwise the pick is shown in the search field
    fun onRecentTransactorsClick(transactor: RecentTransactors, query: Boolean) {
        // With query true, the lookup starts at once and the current selection is left unchanged.
        if (query) viewModel.queryTransactors(
            EGiftTransactorInfo(transactor.referenceid, transactor, null)
        )
        else {
            // The selection is stored before the transactor's spinnerTitle is written into the
            // field.
            binding.searchInput.clearFocus()
            selectedTransactor = transactor
            transactorSelected.set(true)
            binding.searchInput.editText.setText(transactor.spinnerTitle)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { popBackStackOrFinish() }
    }

    private fun bindHeader() {
        // Shows the product's front image in the header icon.
        Glide.with(requireContext())
            .load(purchaseModel?.categoryItem?.frontimage)
            .into(binding.clearIcon)

        binding.footerText.text = getString(
            R.string.egift_rewards_percentage,
            purchaseModel?.categoryItem?.rewardspercentage?.let {
                try {
                    DecimalFormat("0.#").format(it).toString()
                } catch (ex: Exception) {
                    null
                }
            } ?: purchaseModel?.categoryItem?.rewardspercentage.toString())
        binding.subtitleText.text = getString(R.string.egift_purchase_amount, purchaseModel?.purchaseAmount)
        binding.titleText.text = getString(R.string.egift_cash_back_amount, purchaseModel?.cashBackAmount)
        // The hint text includes the configured base URL.
        binding.hintText.text = getString(R.string.egift_purchase_info_hint, AppConfig.baseUrl)

        binding.submitButton.setOnClickListener { submitSelection() }
    }

    // shortens long names: the first name is cut to 28 characters and the last name to its initial
    fun buildDisplayName(transactor: RecentTransactors?): String {
        // A transactor missing either name yields an empty string.
        val named = transactor?.takeIf {
            !it.firstname.isNullOrEmpty() && !it.lastname.isNullOrEmpty()
        } ?: return ""
        val firstName = named.firstname ?: ""
        val lastName = named.lastname ?: ""
        return when {
            // For example, a 30-letter first name shows its first 28 letters, a space and the last
            // name's initial.
            firstName.length > 28 -> firstName.substring(0, 28) + " " + lastName.substring(0, 1)
            // For example, a 20-letter first name with a 12-letter last name totals 32, which is
            // over 29, so the full first name plus the last initial is shown.
            lastName.length + firstName.length > 29 -> firstName + " " + lastName.substring(0, 1)
            else -> "$firstName $lastName"
        }
    }

    internal fun RecentTransactors.buildFullName(): String? {
        // Both name parts must be non-empty; they are combined through a string resource.
        return if (firstname.isNullOrEmpty() || (lastname.isNullOrEmpty())) null
        else getString(
            R.string.egift_transactor_full_name,
            firstname,
            lastname,
        )
    }

    internal fun String.formatReferenceId(): String {
        // Strings of digits only are formatted as a phone number in the parenthesis style;
        // anything else is returned unchanged.
        return if (TextUtils.isDigitsOnly(this)) formatPhone(PhoneFormat.PARENTHESIS)
        else this
    }

    /**
     * True only when the account status equals the NORMAL status id.
     */
    internal fun isNormalAccount(find: RewardsFindUserResponse) = find.accountstatus == RewardsFindUserResponse.AccountStatus.NORMAL.id

    public override fun showError(errorState: UiState.Error) {
        // Every error state shows the same generic dialog, and its details are not used.
        showGenericErrorDialog()
    }
}
