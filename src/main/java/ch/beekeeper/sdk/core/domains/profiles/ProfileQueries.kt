/*
 * Builds the Realm queries over Profile and SimpleProfileRealmModel that the profile DAO reads and
 * replaces through. Each returns an unexecuted RealmQuery except getProfileByUserId, which runs
 * its query and returns the first match or null.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import io.realm.Case
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import io.realm.kotlin.where

object ProfileQueries {

    fun getProfiles(realm: Realm, excludedUserId: String? = null): RealmQuery<Profile> {
        return realm.where<Profile>().run {
            if (excludedUserId != null) {
                // The excluded id is compared case-insensitively, whereas getProfileByUserId
                // matches ids exactly.
                notEqualTo(Profile::id.name, excludedUserId, Case.INSENSITIVE)
            } else {
                this
            }
        }
            .sort(Profile::displayName.name, Sort.ASCENDING)
    }

    fun getProfileByUserId(realm: Realm, userId: String) =
        realm.where<Profile>()
            .equalTo(Profile::id.name, userId)
            .findFirst()

    /**
     * Orders by sortOrder rather than displayName.
     */
    fun getOrderedProfiles(realm: Realm): RealmQuery<Profile> =
        realm.where<Profile>()
            .sort(Profile::sortOrder.name, Sort.ASCENDING)

    fun getSimpleProfiles(realm: Realm, userIds: Collection<String>): RealmQuery<SimpleProfileRealmModel> =
        realm.where<SimpleProfileRealmModel>()
            .`in`(SimpleProfileRealmModel::userId.name, userIds.toTypedArray())
}
