/*
 * Declares the reactive storage contract for full and simple user profiles: reads return Single or
 * Observable, and writes return Completable. Several queries take an excludedUserId to leave one
 * user out, and some calls take an inMemory flag that defaults to false.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ProfileDAO {
    fun getSimpleProfiles(userIds: Set<String>): Single<List<SimpleProfileRealmModel>>

    fun getProfiles(excludedUserId: String?, inMemory: Boolean = false): Single<List<Profile>>

    fun getObservableProfiles(excludedUserId: String?): Observable<List<Profile>>

    fun getObservableFilteredProfiles(excludedUserId: String?): Observable<List<Profile>>

    fun appendProfiles(newProfiles: List<Profile>, inMemory: Boolean = false): Completable

    fun replaceProfiles(newProfiles: List<Profile>, excludedUserId: String?, inMemory: Boolean = false): Completable

    /**
     * The default wraps the profile in a one-element list and delegates to storeSimpleProfiles, so
     * an implementation only needs the batch form.
     */
    fun storeSimpleProfile(simpleProfile: SimpleProfileRealmModel): Completable =
        storeSimpleProfiles(listOf(simpleProfile))

    fun storeSimpleProfiles(simpleProfiles: List<SimpleProfileRealmModel>): Completable

    fun storeProfile(profile: Profile): Completable

    fun deleteFilteredProfiles(): Completable
}
