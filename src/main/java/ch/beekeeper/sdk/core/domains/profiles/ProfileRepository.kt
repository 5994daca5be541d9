/*
 * Keeps profiles in local storage and fetches them from the network through the service provider.
 * Each write stores the full profiles and also a simple-profile copy of them. Most reads pass
 * straight through to the DAO or the service. Simple-profile lookups are the exception: they read
 * storage first and then fetch any ids that are missing or outdated. Ids the server does not
 * return are turned into deleted-user placeholders, and the combined list is stored before it is
 * emitted.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class ProfileRepository @Inject constructor(
    private val profileDAO: ProfileDAO,
    private val profileService: ProfileServiceProvider
) {
    /**
     * The simple-profile copies are written only after the replace completes, because andThen
     * subscribes to the second Completable only when the first finishes; if the replace fails, no
     * copies are stored.
     */
    fun replaceProfiles(newProfiles: List<Profile>, excludedUserId: String?, inMemory: Boolean): Completable {
        return profileDAO.replaceProfiles(newProfiles, excludedUserId, inMemory)
            .andThen(profileDAO.storeSimpleProfiles(newProfiles.toSimpleProfiles()))
    }

    fun appendProfiles(newProfiles: List<Profile>, inMemory: Boolean): Completable {
        return profileDAO.appendProfiles(newProfiles, inMemory).andThen(profileDAO.storeSimpleProfiles(newProfiles.toSimpleProfiles()))
    }

    fun fetchProfiles(offset: Int = 0, limit: Int = 30, query: String? = null): Single<List<Profile>> {
        return profileService.fetchProfiles(offset, limit, query)
    }

    fun getObservableProfiles(excludedUserId: String? = null): Observable<List<Profile>> {
        return profileDAO.getObservableProfiles(excludedUserId)
    }

    fun getObservableFilteredProfiles(excludedUserId: String? = null): Observable<List<Profile>> {
        return profileDAO.getObservableFilteredProfiles(excludedUserId)
    }

    fun getProfiles(excludedUserId: String?, inMemory: Boolean): Single<List<Profile>> {
        return profileDAO.getProfiles(excludedUserId, inMemory)
    }

    fun clearFilteredProfiles(): Completable {
        return profileDAO.deleteFilteredProfiles()
    }

    // Emits the stored profiles first, then the fetched ones for ids that are missing or outdated.
    fun getOrFetchSimpleProfiles(userIds: Set<String>): Observable<List<SimpleProfileRealmModel>> {
        // An empty id set returns one empty list at once, so no DAO query runs.
        return if(userIds.isEmpty()) {
            Observable.just(emptyList())
        } else {
            getSimpleProfiles(userIds).flatMapObservable { storedProfiles ->
                val missingProfileUserIds = getMissingProfileUserIds(storedProfiles, userIds)
                // When nothing is stored, no list is emitted here, so a caller whose ids are all
                // unknown receives only the fetched list, not an empty list first.
                val storedProfilesObservable = if(storedProfiles.isEmpty()) Observable.empty() else Observable.just(storedProfiles)
                if(missingProfileUserIds.isNotEmpty()){
                    // concatWith emits the stored list before the fetch result; e.g. for ids
                    // {a,b,c} with a up to date, b outdated and c absent, it emits [a,b] and then
                    // the fetched list for {b,c}.
                    storedProfilesObservable.concatWith(fetchAndStoreMissingSimpleProfiles(missingProfileUserIds))
                } else {
                    storedProfilesObservable
                }
            }
        }
    }

    fun getSimpleProfiles(userIds: Set<String>): Single<List<SimpleProfileRealmModel>> {
        return profileDAO.getSimpleProfiles(userIds)
    }

    private fun getMissingProfileUserIds(storedProfiles: List<SimpleProfileRealmModel>, userIds: Set<String>): Set<String> {
        // Outdated stored profiles count as missing, so they are fetched again even though they
        // were already emitted from storage.
        val upToDateProfiles = storedProfiles.filterNot { it.isOutdated() }
        return userIds - upToDateProfiles.map { it.userId }
    }

    private fun fetchAndStoreMissingSimpleProfiles(userIds: Set<String>): Single<List<SimpleProfileRealmModel>> {
        return profileService.fetchProfiles(userIds).flatMap { newProfiles ->
            val newSimpleProfiles: MutableList<SimpleProfileRealmModel> = mutableListOf()
            newSimpleProfiles.addAll(newProfiles.toSimpleProfiles())
            // Requested ids that the response lacks get deleted-user placeholders; e.g. asking for
            // {b,c} when only b comes back adds a placeholder for c.
            newSimpleProfiles.addAll(getDeletedUserProfiles(userIds - newProfiles.map { it.userId }))
            // Placeholders are stored together with the fetched profiles, and the list is emitted
            // only after the store succeeds.
            profileDAO.storeSimpleProfiles(newSimpleProfiles).andThen(Single.just(newSimpleProfiles))
        }
    }

    private fun getDeletedUserProfiles(deletedUserId: Set<String>): List<SimpleProfileRealmModel> {
        return deletedUserId.map { SimpleProfileRealmModel.deletedUser(it) }
    }
}
