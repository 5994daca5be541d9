/*
 * Builds unexecuted Realm queries over stored notifications; callers decide how to run them.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import io.realm.kotlin.where

internal object NotificationQueries {

    /**
     * Every stored notification, newest first.
     */
    fun getNotifications(realm: Realm): RealmQuery<NotificationRealmModel> =
        realm.where<NotificationRealmModel>()
            .sort(NotificationRealmModel.FIELD_CREATED, Sort.DESCENDING)

    /**
     * Exact match on FIELD_ID; an id that is not stored gives an empty result, not an error.
     */
    fun getNotificationById(realm: Realm, notificationId: Int): RealmQuery<NotificationRealmModel> =
        realm.where<NotificationRealmModel>()
            .equalTo(NotificationRealmModel.FIELD_ID, notificationId)

    /**
     * Creation date ascending, so the first result is the earliest stored notification; an empty
     * store gives no first result.
     */
    fun getOldestNotification(realm: Realm): RealmQuery<NotificationRealmModel> =
        realm.where<NotificationRealmModel>()
            .sort(NotificationRealmModel.FIELD_CREATED, Sort.ASCENDING)
}
