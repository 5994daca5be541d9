/*
 * Fetches simple profiles for requested user ids through the repository and caches them in memory
 * so getProfile and getAllProfiles can read them synchronously. buildUseCase returns null when
 * every requested id is already cached or being loaded. Otherwise the returned Observable must be
 * subscribed before ids are marked as loading and results are stored. The doOnNext and doOnError
 * updates run after observeOn, so those cache changes happen on the main thread.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

class SimpleProfileLookupUseCase @Inject constructor(
        private val profileRepository: ProfileRepository,
        private val schedulerProvider: SchedulerProvider
) : ParamsUseCase<SimpleProfileLookupUseCase.Params, Observable<Unit>?>() {

    private val profilesByUserId = mutableMapOf<String, SimpleProfileRealmModel>()
    private val userIdsBeingLoaded = mutableSetOf<String>()

    override fun buildUseCase(params: Params): Observable<Unit>? {
        // Skip ids already cached or currently being fetched; nothing to do if none remain
        val userIdsToFetch = params.userIds
                .filterNot { profilesByUserId.containsKey(it) }
                .filterNot { userIdsBeingLoaded.contains(it) }
                .takeUnlessEmpty()
                ?.toSet()
                ?: return null

        return profileRepository.getOrFetchSimpleProfiles(userIdsToFetch)
                .observeOn(schedulerProvider.mainThread())
                .doOnSubscribe {
                    // Ids are marked as loading only on subscribe, so an Observable that is never
                    // subscribed leaves them free for later calls to fetch.
                    userIdsBeingLoaded.addAll(userIdsToFetch)
                }
                .doOnNext { profiles ->
                    userIdsBeingLoaded.removeAll(profiles.map { it.userId })
                    profiles.forEach { profile ->
                        profilesByUserId[profile.userId] = profile
                    }
                }
                .doOnError {
                    // On failure every requested id is unmarked, so a later buildUseCase call can
                    // request them again.
                    userIdsBeingLoaded.removeAll(userIdsToFetch)
                }
                .map { Unit }
    }

    /**
     * Returns null until a fetch has emitted a profile for that id.
     */
    fun getProfile(userId: String) = profilesByUserId[userId]

    fun getAllProfiles() = profilesByUserId.values

    data class Params(val userIds: Set<String>)
}
