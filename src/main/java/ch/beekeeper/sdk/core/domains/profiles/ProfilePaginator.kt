/*
 * Pages through profiles from ProfileRepository for the Paginator base, storing each page in the
 * default or temporary realm chosen by inMemory. The first page (null offset) replaces the stored
 * profiles and later pages are appended. The next offset is taken from how many profiles are now
 * stored, not counted in memory.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.utils.Paginator
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class ProfilePaginator(
    private val profileRepository: ProfileRepository,
    private val limit: Int,
    private val excludedUserId: String? = null,
    private val filterQuery: String? = null,
    private val inMemory: Boolean = false
) : Paginator<List<Profile>, Int>() {

    override fun fetchData(offset: Int?): Single<List<Profile>> {
        return profileRepository.fetchProfiles(offset ?: 0, limit, filterQuery)
    }

    override fun hasMore(result: List<Profile>): Boolean {
        // A full page means more may follow: with limit 20, 20 results gives true and 19 gives
        // false.
        return result.size >= limit
    }

    override fun nextOffset(): Maybe<Int> {
        return profileRepository.getProfiles(excludedUserId, inMemory)
            .map { it.size }
            .toMaybe()
    }

    override fun onResult(offset: Int?, result: List<Profile>): Completable {
        return if (offset == null) {
            profileRepository.replaceProfiles(result, excludedUserId, inMemory)
        } else {
            profileRepository.appendProfiles(result, inMemory)
        }
    }
}
