/*
 * Keeps per-account feature state in memory: library controls and eligibility responses are cached
 * per identifier, and build merges them with the local control list into one
 * FeatureEligibilityModel per feature name. setFeatureControl, updateFeatureControl and
 * fetchPrerequisites fill or refresh that state through resultOf, which turns failures into an
 * ApiResult.Failure. The override getters and is* checks only read what the last build stored and
 * start no fetch. Each cache has its own lock, and the featureMaps lock also guards
 * accountStatuses and tiles. Until a build has run for an account, its per-account lookups return
 * null, false or an empty map.
 */
package com.renmenia.featurecontrol.data

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus
import com.renmenia.commonapi.domain.model.featurecontrol.LibraryFeaturesEligibilityResponse
import com.renmenia.commonapi.domain.model.featurecontrol.Tile
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.datasource.FeatureListDataSource
import com.renmenia.featurecontrol.domain.datasource.FeatureMapDataSource
import com.renmenia.featurecontrol.domain.model.FeatureControlItem
import com.renmenia.featurecontrol.domain.model.FeatureControls
import com.renmenia.featurecontrol.domain.model.FeatureEligibilityModel
import com.renmenia.featurecontrol.domain.model.FeatureStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import com.renmenia.commonapi.domain.repository.FeatureControlRepository as FeatureControlApiRepository
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureStatus as LibraryFeatureStatus

/**
 * Feature control per account: the feature library (its on/off/maintenance state, with the app's
 * local list of controls overriding it), the account's eligibility for each feature with the
 * prerequisites that block it, the account's status and its dashboard tiles. Loaded from the
 * gateway and kept in memory until cleared.
 */
class FeatureEligibilityControlImpl(
    private val featureControlRepository: FeatureControlApiRepository,
    private val dynamicDataSource: FeatureListDataSource,
    private val accountRepository: AccountRepository,
    private val staticDataSource: FeatureMapDataSource,
    private val storage: SharedPrefsStore,
) : FeatureControlRepository {

    /** The app's local list of feature controls. */
    val localDataSource: FeatureListDataSource get() = dynamicDataSource

    /** Account identifier -> the eligibility last fetched for it. */
    val eligibilityCache: MutableMap<String, LibraryFeaturesEligibilityResponse> = HashMap()

    /**
     * Account identifier -> library controls as fetched, before any local override; getFeatures
     * reads it back.
     */
    private val featuresCache: MutableMap<String, FeatureControls> = HashMap()
    /**
     * Account identifier -> feature name -> merged model, replaced whole by each build.
     */
    private val featureMaps: MutableMap<String, HashMap<String, FeatureEligibilityModel>> = HashMap()
    private val accountStatuses: MutableMap<String, AccountStatus> = HashMap()
    /**
     * Shared by all accounts, unlike the maps around it.
     */
    private var tiles: List<Tile> = emptyList()

    /**
     * Read from storage on each access, so hasFeatureAccess follows the stored account without a
     * reset; a missing or non-String value gives an empty identifier.
     */
    private val defaultAccountIdentifier: String
        get() = storage.read(String::class, "account_identifier", "") as? String ?: ""

    /**
     * The result is cached only after getOrThrow returns; anything it throws leaves the cache as
     * it was and goes up to the caller.
     */
    suspend fun fetchEligibilityRemote(identifier: String): LibraryFeaturesEligibilityResponse =
        featureControlRepository.getFeatureControl(identifier).getOrThrow().also {
            synchronized(eligibilityCache) { eligibilityCache[identifier] = it }
        }

    /**
     * Maps each library feature to a FeatureControlItem: enabled to ON, disabled to OFF,
     * maintenanceMode to MAINTENANCE, comingsoon to COMING_SOON, any other value to AGNOSTIC. A
     * null library or feature list gives an empty control list, which is still cached.
     */
    suspend fun fetchFeaturesRemote(identifier: String): FeatureControls {
        val library = featureControlRepository.getFeatureControlStatus(identifier).getOrThrow().library
        val controls = FeatureControls().apply {
            featureControls = library?.features.orEmpty().map { feature ->
                FeatureControlItem().apply {
                    featureId = feature.featureName
                    controlStatus = when (feature.featureStatus) {
                        LibraryFeatureStatus.enabled -> FeatureStatus.ON
                        LibraryFeatureStatus.disabled -> FeatureStatus.OFF
                        LibraryFeatureStatus.maintenanceMode -> FeatureStatus.MAINTENANCE
                        LibraryFeatureStatus.comingsoon -> FeatureStatus.COMING_SOON
                        else -> FeatureStatus.AGNOSTIC
                    }
                }
            }
        }
        synchronized(featuresCache) { featuresCache[identifier] = controls }
        return controls
    }

    /** The feature library of the account: the one loaded before, else fetched. */
    suspend fun getFeatures(identifier: String): FeatureControls =
        synchronized(featuresCache) { featuresCache[identifier] } ?: fetchFeaturesRemote(identifier)

    /** Loads what is not loaded yet (local list, library, eligibility) and builds the account's features. */
    private suspend fun loadFeaturesAndEligibility(identifier: String) = coroutineScope {
        // The three loads run concurrently; if one throws, coroutineScope cancels the others and
        // rethrows, so build never runs on a partial set.
        val local = async(block = localFeaturesLoader(this@FeatureEligibilityControlImpl))
        val features = async(block = remoteFeaturesLoader(this@FeatureEligibilityControlImpl, identifier))
        val eligibility = async(block = remoteEligibilityLoader(this@FeatureEligibilityControlImpl, identifier))
        build(identifier, local.await(), features.await(), eligibility.await())
    }

    /** Fetches library and eligibility again and rebuilds the account's features. */
    private suspend fun refreshFeatureEligibility(identifier: String) = coroutineScope {
        // Only library and eligibility are fetched again; the local list is read from
        // localDataSource while the two fetches run.
        val features = async(block = featuresFetcher(this@FeatureEligibilityControlImpl, identifier))
        val eligibility = async(block = eligibilityFetcher(this@FeatureEligibilityControlImpl, identifier))
        build(identifier, localDataSource.getFeatureList(), features.await(), eligibility.await())
    }

    /**
     * Merges one account's three sources and publishes the result. Example: library A=enabled,
     * local A=OFF and C=AGNOSTIC, eligibility B with eligible false. Statuses become A=OFF, C adds
     * nothing, and the map gets A (OFF, eligible true, no prerequisites) and B (AGNOSTIC, eligible
     * false, its prerequisites); C gets no entry.
     */
    private fun build(
        identifier: String,
        local: List<FeatureControlItem>,
        features: FeatureControls,
        eligibility: LibraryFeaturesEligibilityResponse
    ) {
        // For duplicate feature ids the last item wins. The static map holds only the local list
        // of the latest build, whichever account it was for.
        val localControls = local.associateBy { it.featureId }
        synchronized(staticDataSource) {
            staticDataSource.featureMap.clear()
            staticDataSource.featureMap.putAll(localControls)
        }
        // Insertion order follows the library list; a repeated feature name overwrites the earlier
        // one.
        val statuses = LinkedHashMap<String, FeatureStatus>()
        features.featureControls.forEach { statuses[it.featureId] = it.controlStatus }
        // A local control overrides the library unless it leaves the decision to it (Agnostic).
        localControls.values.filter { it.controlStatus != FeatureStatus.AGNOSTIC }
            .forEach { statuses[it.featureId] = it.controlStatus }
        // Entries without a name are dropped; for a repeated name the last entry wins.
        val eligibilities = eligibility.eligibility?.features.orEmpty()
            .filter { it.featureName != null }.associateBy { it.featureName!! }
        // Names come from the union of both key sets, so a feature known only to eligibility gets
        // AGNOSTIC, and one known only to the statuses counts as eligible with no prerequisites.
        val map = HashMap<String, FeatureEligibilityModel>()
        (statuses.keys + eligibilities.keys).forEach { name ->
            val entry = eligibilities[name]
            map[name] = FeatureEligibilityModel(
                name,
                statuses[name] ?: FeatureStatus.AGNOSTIC,
                entry?.eligible ?: true,
                entry?.prerequisites.orEmpty()
            )
        }
        // Map, account status and tiles change under one lock, so readers see them as one update.
        // A response without accountData removes any status left by an earlier build, while a
        // response without tiles keeps the old list.
        synchronized(featureMaps) {
            featureMaps[identifier] = map
            eligibility.accountData?.let { accountStatuses[identifier] = it } ?: accountStatuses.remove(identifier)
            eligibility.tiles?.let { tiles = it.sortedBy { tile -> tile.order } }
        }
    }

    /**
     * An ApiException becomes a Failure as it is; any other exception is wrapped with its message,
     * or an empty one. CancellationException is caught first because it is itself an Exception and
     * would otherwise become a Failure, so cancellation would never reach the caller.
     */
    private suspend fun resultOf(block: suspend () -> Unit): ApiResult<Unit> = try {
        block()
        ApiResult.Success(Unit)
    } catch (e: ApiException) {
        ApiResult.Failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(ApiException(e.message ?: ""))
    }

    /**
     * Reloads the account's feature control: with [hardReset] the cached eligibility is dropped,
     * with [shouldNavigate] (eligibility recheck) library and eligibility are fetched again.
     */
    override suspend fun setFeatureControl(json: String, hardReset: Boolean, shouldNavigate: Boolean): ApiResult<Unit> =
        resultOf {
            // The json argument is used as the account identifier. Its cached eligibility is
            // dropped before either path runs.
            if (hardReset) synchronized(eligibilityCache) { eligibilityCache.remove(json) }
            if (shouldNavigate) refreshFeatureEligibility(json) else loadFeaturesAndEligibility(json)
        }

    /**
     * The argument is used as the account identifier, and the load path runs without dropping any
     * cache.
     */
    override suspend fun updateFeatureControl(feature: String): ApiResult<Unit> =
        resultOf { loadFeaturesAndEligibility(feature) }

    /** Prerequisites of the account are read again from the gateway. */
    override suspend fun fetchPrerequisites(accountIdentifier: String, forceRefresh: Boolean, showLoading: Boolean): ApiResult<Unit> =
        setFeatureControl(accountIdentifier, forceRefresh, true)

    /**
     * Tiles come from the last build that carried any, whatever its account.
     */
    override fun getAllFeatureControls(): List<Tile> = synchronized(featureMaps) { tiles }

    /**
     * Returns a copy, empty for an unknown identifier, so callers can change it without touching
     * the cache; the model objects inside are shared.
     */
    override fun getFeatureControlMap(appName: String): HashMap<String, FeatureEligibilityModel> =
        synchronized(featureMaps) { HashMap(featureMaps[appName].orEmpty()) }

    /**
     * The three locks are taken one after another, so a concurrent reader may see some caches
     * cleared and others not yet.
     */
    override fun clear() {
        synchronized(featureMaps) {
            featureMaps.clear()
            accountStatuses.clear()
            tiles = emptyList()
        }
        synchronized(eligibilityCache) { eligibilityCache.clear() }
        synchronized(featuresCache) { featuresCache.clear() }
    }

    /**
     * feature is the account identifier and subFeature the feature name; the result is null when
     * that account has no build or no such name.
     */
    override fun getFeatureControl(feature: String, subFeature: String): FeatureEligibilityModel? =
        synchronized(featureMaps) { featureMaps[feature]?.get(subFeature) }

    /**
     * Checks against the account identifier kept in storage.
     */
    override fun hasFeatureAccess(feature: FeatureKey): Boolean = isFeatureEnabled(defaultAccountIdentifier, feature)

    /**
     * A missing model counts as disabled.
     */
    override fun isFeatureEnabled(feature: String, subFeature: FeatureKey): Boolean =
        getFeatureControl(feature, subFeature.name)?.isEnabled == true

    override fun isEnabled(accountIdentifier: String, feature: FeatureKey): Boolean = isFeatureEnabled(accountIdentifier, feature)

    /**
     * Status from the accountData of this identifier's last build, or null when that build had
     * none.
     */
    override fun getFeatureConfig(json: String): AccountStatus? = synchronized(featureMaps) { accountStatuses[json] }

    override fun findAccountStatus(accountIdentifier: String): AccountStatus? = getFeatureConfig(accountIdentifier)

    /**
     * A missing model counts as not visible.
     */
    override fun isFeatureVisible(feature: String, subFeature: FeatureKey): Boolean =
        getFeatureControl(feature, subFeature.name)?.isVisible == true
}
