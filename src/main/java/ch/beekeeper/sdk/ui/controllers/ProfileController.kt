/*
 * Builds Realm-backed data sources for profiles: a single profile matched by username or id, and a
 * paged profile list. Each source gets updater lambdas that fetch from profileService and write
 * the results through profileDAO, so the data object shows what the database holds once those
 * writes finish. A list with a search query lives in the temporary realm and is written in memory,
 * while the unfiltered list uses the persisted realm and clears the temporary one first. The
 * constructor injects the DAO and service that every updater reads.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.RealmResultsData
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO
import ch.beekeeper.sdk.core.domains.profiles.ProfileQueries
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.toSimpleProfile
import ch.beekeeper.sdk.core.domains.profiles.toSimpleProfiles
import ch.beekeeper.sdk.core.utils.ProcessedResult
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Case
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.TimeValue

class ProfileController : BaseController {

    companion object {
        /**
         * Page size, also used to guess whether more pages exist: a page of 40 items sets hasNext
         * to true, while a page of 39 sets it to false.
         */
        private const val PROFILES_LIMIT = 40
    }

    @Inject
    lateinit var profileDAO: ProfileDAO
    @Inject
    lateinit var profileService: ProfileServiceProvider

    constructor(context: Context) : super(context) {
        // profileDAO and profileService are lateinit and read by the updaters, so injection has to
        // happen here before any data source is built.
        provideUIComponent(context).inject(this)
    }

    /**
     * Whether the profile should be fetched: while connected, when none is stored, when the stored
     * one is older than [maxAge], or when [forceUpdate] holds for it.
     */
    fun shouldUpdate(data: SingleItemData<Profile>, maxAge: TimeValue, forceUpdate: (Profile) -> Boolean): Single<Boolean> =
        shouldUpdate(data).map { connected ->
            val profile = data.item
            // An offline result is always false. When online, a stored profile fetched two hours
            // ago with a one-hour maxAge gives 2h > 1h, so true; a missing profile also gives
            // true.
            connected && (profile == null || System.currentTimeMillis() - profile.timestamp > maxAge.toMilliseconds || forceUpdate(profile))
        }

    fun getProfile(usernameOrId: String, includeTotals: Boolean = true): SingleItemData<Profile> {
        // One query serves both inputs: it matches the username ignoring case, or the id exactly.
        return RealmResultsSingleItemData(getPersistedRealm()
                .where(Profile::class.java)
                .equalTo("username", usernameOrId, Case.INSENSITIVE)
                .or()
                .equalTo("id", usernameOrId))
                .apply {
                    // Stores the simple profile first and then the full profile, both built from
                    // the same fetched response.
                    updater = {
                        profileService.fetchProfileByUsernameOrId(usernameOrId, includeTotals)
                                .flatMapCompletable {
                                    val profile = it.extractProfile()
                                    profileDAO.storeSimpleProfile(profile.toSimpleProfile())
                                            .andThen(profileDAO.storeProfile(profile))
                                }.onErrorResumeNext { throwable ->
                                    if ((throwable as? BeekeeperServiceException)?.isNotFoundError == true && UUIDUtils.isUUID(usernameOrId)) {
                                        profileDAO.storeSimpleProfile(SimpleProfileRealmModel.deletedUser(usernameOrId))
                                                .andThen(Completable.error(throwable))
                                    } else {
                                        Completable.error(throwable)
                                    }
                                }
                    }
                }
    }

    fun getProfiles(queryString: String?, excludedUserId: String? = null): ListData<Profile> {
        // A present query marks a search, which uses the temporary realm and in-memory DAO writes
        // so the persisted list stays untouched.
        val useCache = queryString != null
        return RealmResultsData(ProfileQueries.getProfiles(
                realm = if (useCache) getTemporaryRealm() else getPersistedRealm(), excludedUserId = excludedUserId))
                .apply {
                    // Runs for the first page. An unfiltered load clears the temporary search
                    // realm before replacing the list, and the clearing is chained after the fetch
                    // succeeds. replaceProfiles swaps the list contents rather than appending to
                    // them.
                    initialUpdater = {
                        val clearCache = if (queryString == null) clearSearchCache() else Completable.complete()
                        profileService.fetchProfiles(limit = PROFILES_LIMIT, query = queryString)
                                .flatMap { profileDTOs ->
                                    clearCache
                                            .andThen(profileDAO.replaceProfiles(profileDTOs, excludedUserId = excludedUserId, inMemory = useCache))
                                            .andThen(profileDAO.storeSimpleProfiles(profileDTOs.toSimpleProfiles()))
                                            .toSingle { ProcessedResult(hasNext = profileDTOs.size >= PROFILES_LIMIT) }
                                }
                    }
                    // The offset is the number of items already in the data, so after one full
                    // page of 40 the request asks for items from offset 40 on.
                    nextUpdater = {
                        profileService.fetchProfiles(offset = count, limit = PROFILES_LIMIT, query = queryString)
                                .flatMap { profileDTOs ->
                                    profileDAO.appendProfiles(profileDTOs, inMemory = useCache)
                                            .andThen(profileDAO.storeSimpleProfiles(profileDTOs.toSimpleProfiles()))
                                            .toSingle { ProcessedResult(hasNext = profileDTOs.size >= PROFILES_LIMIT) }
                                }
                    }
                }
    }

    private fun clearSearchCache(): Completable {
        // Empties the whole TEMPORARY realm, which holds the search results written by
        // getProfiles.
        return realmTransactionHandler.commit(RealmType.TEMPORARY, ClearRealmTransaction())
    }
}
