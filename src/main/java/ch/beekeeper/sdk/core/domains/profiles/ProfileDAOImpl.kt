/*
 * Reads and writes Profile and SimpleProfileRealmModel records in Realm through the BaseDAO query
 * and transaction helpers, choosing per call between the default realm and the temporary one.
 * Every Profile write first passes each incoming profile through updateFromProfile inside the
 * transaction's own realm. That fills an incomplete profile from the copy already stored under its
 * id before it is saved. Reads and replacement share ProfileQueries.getProfiles, so they apply the
 * same excluded-user filter and display-name order.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm

class ProfileDAOImpl(
    realmFactory: RealmFactory,
    realmTransactionHandler: RealmTransactionHandler,
) : BaseDAO(realmFactory, realmTransactionHandler), ProfileDAO {

    override fun getObservableProfiles(excludedUserId: String?): Observable<List<Profile>> =
        queryListWithLiveUpdating { ProfileQueries.getProfiles(it, excludedUserId = excludedUserId) }

    /**
     * Reads only the temporary realm, which holds whatever was written with inMemory true;
     * deleteFilteredProfiles empties it.
     */
    override fun getObservableFilteredProfiles(excludedUserId: String?): Observable<List<Profile>> =
        queryListWithLiveUpdating(RealmType.TEMPORARY) { ProfileQueries.getProfiles(it, excludedUserId = excludedUserId) }

    override fun getProfiles(excludedUserId: String?, inMemory: Boolean): Single<List<Profile>> =
        queryList(getRealmType(inMemory)) { ProfileQueries.getProfiles(it, excludedUserId = excludedUserId) }

    /**
     * Always writes to the default realm, whatever realm the profile lists were written to.
     */
    override fun storeProfile(profile: Profile): Completable = commitTransaction { realm ->
        CreateOrUpdateTransaction(updateFromProfile(profile)(realm)).execute(realm)
    }

    /**
     * The query handed to ReplaceTransaction is the same one used for reading, so it matches every
     * stored profile except excludedUserId, compared case-insensitively.
     */
    override fun replaceProfiles(newProfiles: List<Profile>, excludedUserId: String?, inMemory: Boolean): Completable =
        commitTransaction(getRealmType(inMemory), persistInitialProfiles(newProfiles, excludedUserId))

    override fun appendProfiles(newProfiles: List<Profile>, inMemory: Boolean): Completable =
        commitTransaction(getRealmType(inMemory), persistNextProfiles(newProfiles))

    override fun deleteFilteredProfiles(): Completable = commitTransaction(RealmType.TEMPORARY, ClearRealmTransaction())

    override fun getSimpleProfiles(userIds: Set<String>): Single<List<SimpleProfileRealmModel>> =
        queryList { ProfileQueries.getSimpleProfiles(it, userIds) }

    override fun storeSimpleProfiles(simpleProfiles: List<SimpleProfileRealmModel>): Completable =
        commitTransaction(CreateOrUpdateTransaction(simpleProfiles))

    /**
     * inMemory true maps to the temporary realm and false to the default one; every inMemory
     * parameter in this class goes through here.
     */
    private fun getRealmType(inMemory: Boolean): RealmType {
        return if (inMemory) RealmType.TEMPORARY else RealmType.DEFAULT
    }

    companion object {

        private fun persistInitialProfiles(
            profiles: List<Profile>,
            excludedUserId: String?
        ): (Realm) -> Unit = { realm ->
            ReplaceTransaction(profiles.updateFromProfiles(realm)) { realm2 ->
                ProfileQueries.getProfiles(realm2, excludedUserId)
            }.execute(realm)
        }

        /**
         * Unlike persistInitialProfiles, passes no query, only the completed profiles to create or
         * update.
         */
        private fun persistNextProfiles(profiles: List<Profile>): (Realm) -> Unit = { realm ->
            CreateOrUpdateTransaction(profiles.updateFromProfiles(realm)).execute(realm)
        }

        private fun List<Profile>.updateFromProfiles(realm: Realm): List<Profile> =
            map { updateFromProfile(it)(realm) }

        // Completes an incomplete profile with the data of the already stored one, if any.
        private fun updateFromProfile(newProfile: Profile): (Realm) -> Profile = {
            if (!newProfile.isComplete()) {
                // Lookup is by exact id in the realm being written. When a stored profile exists,
                // tryToCompleteFromProfile runs on newProfile itself, and that same instance is
                // returned either way.
                ProfileQueries.getProfileByUserId(it, newProfile.id)
                    ?.let(newProfile::tryToCompleteFromProfile)
            }

            newProfile
        }
    }
}
