/*
 * Builds the ordered list of home dashboard tile entries from the tile configuration in `tiles`
 * and publishes it through `tileItemsLive`, while forwarding the payment instrument and promo
 * eligibility streams of a repository. `sortTiles` turns the configuration into entries on a
 * background coroutine under `sortMutex`, merges in the previously published entries, drops pinned
 * ones and replaces `sortedTiles`. `addTile`, `swapCreditBuilderPromo` and `publishTiles` then
 * edit `sortedTiles` in place and republish it. The `savingsEnabled` and `creditBuilderEnabled`
 * flags decide which of each promo or account pair is shown. The `enabled` and `order` flags live
 * on the shared `ProgressDialog` enum constants, so every sort rewrites state seen by all readers
 * of that enum.
 */
package com.aldania.core.features.dashboard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiCallHelper
import base.PermissionResult
import com.aldania.networkcorelib.connections.featuremanagement.data.Tile
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.paymentinstrument.data.PaymentInstrumentResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CopyOnWriteArrayList
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import repository.PaymentInstrumentRepository
import xm.AppSession
import shared.RewardsProductInfoViewModel
import tiles.ProgressDialog

/**
 * The connection is used only to build the repository in `init`, whose live data this model
 * relays.
 */
class HomeDashboardViewModel(connection: PaymentInstrumentConnection) : ApiCallHelper() {
    var loaded = false
    /**
     * While true, `addTile` leaves the configured list alone, and a sort that finishes in this
     * state sets `hasSortedOnce`.
     */
    var isSuppressed = false
    /**
     * Once true, `sortTiles` returns without work until `publishCurrentTiles` finds `sortedTiles`
     * empty and resets it.
     */
    var hasSortedOnce = false
    /**
     * Null means undecided: a "Vault" entry adds no tile during sorting, and `addTile` skips the
     * savings swap.
     */
    var savingsEnabled: Boolean? = null
    /**
     * Null means undecided: a "CreditBuilderLoan" entry adds no tile, and `swapCreditBuilderPromo`
     * does nothing.
     */
    var creditBuilderEnabled: Boolean? = null

    private val _tileItems = MutableLiveData<List<ProgressDialog>>()
    val tileItemsLive: MutableLiveData<List<ProgressDialog>> = _tileItems

    private val _loadingState = MutableLiveData(false)

    private val _paymentInstrumentResponse = MediatorLiveData<PaymentInstrumentResponse>()
    val paymentInstrumentResponseLive: MediatorLiveData<PaymentInstrumentResponse> = _paymentInstrumentResponse

    private val _tileJson = MutableLiveData("")
    val tileJsonLive: MutableLiveData<String> = _tileJson

    /**
     * Tile configuration entries whose `tilename` and `order` drive `sortTiles`; when empty,
     * `publishTiles` publishes `sortedTiles` unchanged.
     */
    var tiles: List<Tile> = listOf()

    /**
     * `sortTiles` swaps the reference from a `Dispatchers.Default` thread, so it is volatile for
     * readers on other threads; copy-on-write lets callers iterate while another thread edits it.
     */
    @Volatile
    var sortedTiles = CopyOnWriteArrayList<ProgressDialog>()
    /**
     * Entries listed here are dropped from the sorted result, and an entry's position in this list
     * picks which stored JSON tile is deleted.
     */
    var pinnedTiles = arrayListOf<ProgressDialog>()
    /**
     * Keeps sorting coroutines one at a time, because each one starts by resetting every enum
     * constant's `enabled` flag.
     */
    private val sortMutex = Mutex()

    val apiCallStatus = MediatorLiveData<APICallStatus>()
    val promoStatus = MediatorLiveData<PermissionResult>()

    /**
     * Both observers use `postValue`, so the repository may emit from any thread.
     */
    init {
        val paymentInstrumentRepository = PaymentInstrumentRepository(connection)
        val response = paymentInstrumentRepository.paymentInstrumentLive
        _paymentInstrumentResponse.addSource(
            response,
            RewardsProductInfoViewModel(9) { item: PaymentInstrumentResponse? -> _paymentInstrumentResponse.postValue(item) }
        )

        val promoEligibility = paymentInstrumentRepository.promoStatusLive
        promoStatus.addSource(
            promoEligibility, RewardsProductInfoViewModel(10) { item: PermissionResult? -> promoStatus.postValue(item) }
        )
    }

    /**
     * `tiles` is either empty or not, so exactly one branch runs. Setting the value directly needs
     * the main thread. The sorting branch is asynchronous and does nothing once `hasSortedOnce` is
     * true.
     */
    fun publishTiles() {
        if (tiles.isEmpty()) {
            _tileItems.value = sortedTiles
        } else if (tiles.isNotEmpty()) {
            sortTiles(tiles, sortedTiles)
        }
    }

    /**
     * Swaps the promo and loan entries in place, so the tile keeps its slot. For example, [A,
     * CREDIT_BUILDER_LOAN_PROMO, B] with the flag true becomes [A, CREDIT_BUILDER_LOAN, B]. A list
     * that already matches the flag is not republished.
     */
    fun swapCreditBuilderPromo() {
        creditBuilderEnabled?.let {
            if (sortedTiles.contains(ProgressDialog.CREDIT_BUILDER_LOAN_PROMO) && it) {
                val promoIndex = sortedTiles.indexOf(ProgressDialog.CREDIT_BUILDER_LOAN_PROMO)
                sortedTiles.remove(ProgressDialog.CREDIT_BUILDER_LOAN_PROMO)
                sortedTiles.add(promoIndex, ProgressDialog.CREDIT_BUILDER_LOAN)
                publishTiles()
            } else if (sortedTiles.contains(ProgressDialog.CREDIT_BUILDER_LOAN) && !it) {
                val loanIndex = sortedTiles.indexOf(ProgressDialog.CREDIT_BUILDER_LOAN)
                sortedTiles.remove(ProgressDialog.CREDIT_BUILDER_LOAN)
                sortedTiles.add(loanIndex, ProgressDialog.CREDIT_BUILDER_LOAN_PROMO)
                publishTiles()
            }
        }
    }

    /**
     * Both the model and the current list object are locked, so concurrent callers cannot
     * interleave edits. The insert step runs only when not suppressed and configuration exists.
     * The savings and credit builder swaps below run regardless.
     */
    @Synchronized
    fun addTile(tile: ProgressDialog) {
        synchronized(sortedTiles) {
            if (!isSuppressed && tiles.isNotEmpty()) {
                // The published entries are merged in first, so a list that sorting already
                // emitted is not lost when the new tile is appended.
                if (_tileItems.value != null && (_tileItems.value
                        ?: arrayListOf()).isNotEmpty()
                ) {
                    // `map` is used only for its side effect; `addIfAbsent` keeps each entry once.
                    _tileItems.value?.map {
                        sortedTiles.addIfAbsent(it)
                    }
                }
                // only one secured credit card tile is kept at a time
                if (tile == ProgressDialog.SECURED_CREDIT_CARD_PROMO_ACCOUNT || tile == ProgressDialog.SECURED_CREDIT_CARD_ACCOUNT) {
                    if (sortedTiles.isNotEmpty()) {
                        // `filter` makes a copy, so removing from `sortedTiles` while walking it
                        // does not disturb the walk.
                        sortedTiles
                            .filter { it == ProgressDialog.SECURED_CREDIT_CARD_PROMO_ACCOUNT || it == ProgressDialog.SECURED_CREDIT_CARD_ACCOUNT }
                            .map { tileItem -> sortedTiles.remove(tileItem) }
                    }
                }
                // The entry is appended at the end; its slot comes from this insert order, not
                // from `order`.
                sortedTiles.add(tile)
                publishTiles()
            }
            // The savings pair is swapped at the same index. For example, [X,
            // SAVINGS_ACCOUNT_PROMO] with the flag true becomes [X, SAVINGS_ACCOUNT]. If neither
            // variant is present, the right one is appended. The list is republished in every
            // non-null case.
            savingsEnabled?.let {
                if (it) {
                    if (sortedTiles.contains(ProgressDialog.SAVINGS_ACCOUNT_PROMO)) {
                        val promoIndex = sortedTiles.indexOf(ProgressDialog.SAVINGS_ACCOUNT_PROMO)
                        sortedTiles.remove(ProgressDialog.SAVINGS_ACCOUNT_PROMO)
                        sortedTiles.add(promoIndex, ProgressDialog.SAVINGS_ACCOUNT)
                    } else {
                        sortedTiles.addIfAbsent(ProgressDialog.SAVINGS_ACCOUNT)
                    }
                    publishTiles()
                } else {
                    if (sortedTiles.contains(ProgressDialog.SAVINGS_ACCOUNT)) {
                        val savingsIndex = sortedTiles.indexOf(ProgressDialog.SAVINGS_ACCOUNT)
                        sortedTiles.remove(ProgressDialog.SAVINGS_ACCOUNT)
                        sortedTiles.add(savingsIndex, ProgressDialog.SAVINGS_ACCOUNT_PROMO)
                    } else {
                        sortedTiles.addIfAbsent(ProgressDialog.SAVINGS_ACCOUNT_PROMO)
                    }
                    publishTiles()
                }
            }
            // Runs last, so the credit builder pair reflects any list changed above, and it may
            // publish a second time.
            swapCreditBuilderPromo()
        }
    }

    /**
     * With nothing sorted yet, the flags are cleared so that `sortTiles` runs with an empty prior
     * list and falls back to the published value. Otherwise the current list is shown as is.
     */
    fun publishCurrentTiles() {
        if (sortedTiles.isEmpty()) {
            isSuppressed = false
            hasSortedOnce = false
            sortTiles(tiles, listOf())
        } else {
            _tileItems.value = sortedTiles
        }
    }

    /**
     * The result arrives later through `postValue`. `list` is the prior set of entries to merge;
     * if it is empty, the currently published value is used instead.
     */
    fun sortTiles(tiles: List<Tile>, list: List<ProgressDialog>) {
        // Entries are appended in configuration order, not sorted by `order`. Each `order` is
        // copied onto its enum constant for consumers.
        val cachedTiles = arrayListOf<ProgressDialog>()

        if (!hasSortedOnce) {
            viewModelScope.launch(Dispatchers.Default) { sortMutex.withLock {
                // Clearing every flag first means that only names in the current configuration, or
                // promo substitutions, end up enabled.
                ProgressDialog.values().forEach { it.enabled = false }

                // Names not matched below are skipped without adding a tile.
                tiles.forEach { tile ->
                    when (tile.tilename) {
                        "SecuredCreditCard" -> {
                            ProgressDialog.SECURED_CREDIT_CARD_ACCOUNT.let {
                                it.enabled = true
                                it.order = tile.order
                                cachedTiles.add(it)
                            }
                        }
                        "ReferAFriend" -> {
                            ProgressDialog.REFER_A_FRIEND.let {
                                it.enabled = true
                                it.order = tile.order
                                cachedTiles.add(it)
                            }
                        }
                        "DirectDeposit" -> {
                            ProgressDialog.DIRECT_DEPOSIT.let {
                                it.enabled = true
                                it.order = tile.order
                                cachedTiles.add(it)
                            }
                        }
                        "DDA" -> {
                            ProgressDialog.CHECKING_ACCOUNT.let {
                                it.enabled = true
                                it.order = tile.order
                                cachedTiles.add(it)
                            }
                        }
                        "Overdraft" -> {
                            ProgressDialog.OVERDRAFT_PROTECTION.let {
                                it.enabled = true
                                it.order = tile.order
                                cachedTiles.add(it)
                            }
                        }
                        "Vault" -> {
                            // With `savingsEnabled` null, the Vault entry contributes nothing.
                            savingsEnabled?.let { savingsTile ->
                                if (savingsTile) {
                                    ProgressDialog.SAVINGS_ACCOUNT.let {
                                        it.enabled = true
                                        it.order = tile.order
                                        cachedTiles.add(it)
                                    }
                                } else {
                                    ProgressDialog.SAVINGS_ACCOUNT_PROMO.let {
                                        it.enabled = true
                                        it.order = tile.order
                                        cachedTiles.add(it)
                                    }
                                }
                            }
                        }
                        "Marketplace" -> {
                            ProgressDialog.REWARDS.let {
                                it.enabled = true
                                it.order = tile.order
                                cachedTiles.add(it)
                            }
                        }
                        "FinancialHealth" -> {
                            ProgressDialog.FINANCIAL_HEALTH.let {
                                it.enabled = true
                                it.order = tile.order
                                cachedTiles.add(it)
                            }
                        }
                        "ATMLocator" -> {
                            ProgressDialog.ATM_LOCATIONS.let {
                                it.enabled = true
                                it.order = tile.order
                                cachedTiles.add(it)
                            }
                        }
                        "CreditBuilderLoan" -> {
                            // With `creditBuilderEnabled` null, the configuration entry
                            // contributes nothing.
                            creditBuilderEnabled?.let { enabled ->
                                if (enabled) {
                                    ProgressDialog.CREDIT_BUILDER_LOAN.let {
                                        it.enabled = true
                                        it.order = tile.order
                                        cachedTiles.add(it)
                                    }
                                } else {
                                    ProgressDialog.CREDIT_BUILDER_LOAN_PROMO.let {
                                        it.enabled = true
                                        it.order = tile.order
                                        cachedTiles.add(it)
                                    }
                                }
                            }
                        }
                        "TPGCashPickup" -> {
                            ProgressDialog.TPG_CASH_PICK_UP.let {
                                it.enabled = true
                                it.order = tile.order
                                cachedTiles.add(it)
                            }
                        }
                        "Help" -> {
                            ProgressDialog.HELP.let {
                                it.enabled = true
                                it.order = tile.order
                                cachedTiles.add(it)
                            }
                        }
                        "TrackDeliveryActivate" -> {
                            ProgressDialog.SECURED_ACCOUNT.let {
                                it.enabled = true
                                it.order = tile.order
                                cachedTiles.add(it)
                            }
                        }
                    }
                }

                // The elvis operator binds only to the else branch: a non-empty `list` wins,
                // otherwise the published value, otherwise empty.
                val currentTiles =
                    if (list.isNotEmpty()) list else this@HomeDashboardViewModel._tileItems.value
                        ?: emptyList()

                // Previously shown entries that are still enabled are appended again, and
                // `distinct()` later keeps the first copy, so configuration order wins. For
                // example, config [DDA, Help] with prior [HELP, REWARDS] gives [CHECKING_ACCOUNT,
                // HELP, HELP], then [CHECKING_ACCOUNT, HELP]; REWARDS is dropped because its flag
                // was reset.
                for (item in currentTiles) {
                    if (item.enabled && !this@HomeDashboardViewModel.pinnedTiles.contains(item)) {
                        cachedTiles.add(item)
                    }

                    // A pinned entry is taken out of the result. The stored tile JSON loses the
                    // element at the pinned entry's index in `pinnedTiles`. The session is
                    // refreshed before the read and again before the write.
                    if (this@HomeDashboardViewModel.pinnedTiles.contains(item)) {
                        if (cachedTiles.contains(item)) {
                            cachedTiles.remove(item)
                            val appSession = AppSession.Companion

                            appSession.refresh()
                            val appSessionManager = AppSession.instance
                            val tileJson = appSessionManager.getTileJson()
                            if (tileJson.isNotEmpty()) {
                                try {
                                    val type = TileListTypeToken().type
                                    val tilesList: List<Tile> = GsonBuilder().create()
                                        .fromJson<List<Tile>>(tileJson, type)
                                    if (tilesList.isNotEmpty()) {
                                        val tileArrayList = ArrayList(tilesList)
                                        tileArrayList.remove(
                                            tileArrayList[this@HomeDashboardViewModel.pinnedTiles.indexOf(
                                                item
                                            )]
                                        )
                                        val json: String = GsonBuilder().create()
                                            .toJson(tileArrayList.toList(), type)
                                        appSession.refresh()
                                        appSessionManager.setTileJson(json)
                                    }
                                } catch (ex: JsonSyntaxException) {
                                    ex.message
                                } catch (ex: Exception) {
                                    ex.message
                                }
                            }
                        }
                    }
                    // When the secured card account tile is enabled, its promo variant takes its
                    // place and its `order`.
                    if (item == ProgressDialog.SECURED_CREDIT_CARD_PROMO_ACCOUNT) {
                        ProgressDialog.SECURED_CREDIT_CARD_ACCOUNT.let {
                            if (it.enabled) {
                                ProgressDialog.SECURED_CREDIT_CARD_PROMO_ACCOUNT.let { promoTile ->
                                    promoTile.enabled = true
                                    promoTile.order = it.order
                                    cachedTiles.remove(it)
                                    cachedTiles.add(item)
                                }
                            }
                        }
                    }
                }
                // `postValue` is needed off the main thread; `distinct()` removes the repeats
                // added while merging.
                _tileItems.postValue(cachedTiles.distinct())
                // Only a sort finished while suppressed blocks later sorts; unsuppressed calls
                // sort every time.
                if (isSuppressed) {
                    hasSortedOnce = true
                }
                // The new list replaces the reference under a lock on the old list object, which
                // is what `addTile` holds when it edits.
                synchronized(sortedTiles) {
                    // change type to allow thread safe list mutation
                    sortedTiles = CopyOnWriteArrayList(cachedTiles.distinct())
                }
            } }
        }
    }

    // What the home dashboard page reads and sets on this model: the tiles it shows or restores
    // from its cache, the refresh of a single tile (the checking account's reloads the accounts),
    // the destination a tile asks for, whether the accounts are visible.
    var creditBuilderRefresh = false
    var restoreFromCache = false
    var restoredFromCache = false
    var accountsVisible = false
    var savedState: android.os.Parcelable? = null
    /**
     * Tiles kept for restoring the page; `applyCachedTiles` copies them into the displayed list
     * without nulls.
     */
    var cachedTileList: List<tiles.Tile?> = listOf()
    var displayedTileList: List<tiles.Tile?> = listOf()
    /**
     * Read-only view of the displayed list, recomputed on each access.
     */
    val loadedTiles: List<tiles.Tile?> get() = displayedTileList
    val checkingAccountVisible = MutableLiveData<Boolean>()
    val navigationEvent = MutableLiveData<Int>()
    val tileUpdate = MutableLiveData<ProgressDialog>()

    /**
     * A credit builder refresh clears `creditBuilderRefresh` before emitting. A checking account
     * refresh emits only after `loadAccounts()` returns true, in `viewModelScope`, and a false
     * result emits nothing. Other types emit at once, which needs a main-thread caller.
     */
    fun refreshTile(type: ProgressDialog) {
        if (type == ProgressDialog.CREDIT_BUILDER_LOAN) creditBuilderRefresh = false
        if (type == ProgressDialog.CHECKING_ACCOUNT) {
            viewModelScope.launch { if (accounts.AccountRepository.loadAccounts()) tileUpdate.value = type }
        } else {
            tileUpdate.value = type
        }
    }

    /**
     * Null entries from the cache are dropped, so the displayed list may be shorter than the
     * cached one.
     */
    fun applyCachedTiles() {
        displayedTileList = cachedTileList.filterNotNull()
    }

    companion object {
        private const val initialIndex = 0
    }
}
