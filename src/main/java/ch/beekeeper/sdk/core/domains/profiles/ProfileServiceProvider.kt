/*
 * Turns the ProfileService calls into RxJava Singles through the inherited call and callInChunks
 * helpers, using the service instance that the base class provides.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.dto.ProfileWrapper
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Suggestion

import io.reactivex.Single

import javax.inject.Inject

@CoreScope
class ProfileServiceProvider @Inject constructor(apiManager: APIManager, client: BeekeeperClient) : BaseServiceProvider<ProfileService>(apiManager, client, ProfileService::class.java) {

    /**
     * The defaults match ProfileRepository.fetchProfiles: the first page of 30, with no search
     * text.
     */
    fun fetchProfiles(offset: Int = 0, limit: Int = 30, query: String? = null): Single<List<Profile>> {
        return call(service.getAll(offset, limit, query))
    }

    /**
     * callInChunks gets the ids and PROFILES_CHUNK_LIMIT; the lambda turns each chunk into one
     * comma-joined request and passes the same limit as the page size so a full chunk's profiles
     * are not cut off, and the per-chunk lists are flattened into one.
     */
    fun fetchProfiles(userIds: Set<String>): Single<List<Profile>> = callInChunks(userIds, PROFILES_CHUNK_LIMIT) { userIdsChunk ->
        service.getProfilesByUserId(userIdsChunk.joinToString(","), PROFILES_CHUNK_LIMIT)
    }.map { profileLists -> profileLists.flatten() }

    fun fetchProfileByUsernameOrId(usernameOrId: String, includeTotals: Boolean): Single<ProfileWrapper> {
        return call(service.getByUsernameOrId(usernameOrId, includeTotals))
    }

    fun fetchProfileSuggestions(query: String?): Single<List<Suggestion>> {
        return call(service.getProfileSuggestions(query))
    }

    companion object {
        private const val PROFILES_CHUNK_LIMIT = 50
    }
}
