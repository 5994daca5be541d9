/*
 * Realm row holding a push notification's category, a payload string and a position; with no
 * primary key, identical rows can coexist.
 */
package ch.beekeeper.sdk.core.domains.push_notifications.dbmodels

import io.realm.RealmObject

open class PushNotification : RealmObject() {
    var category: String = ""
    var dtoJson: String = ""
    var position: Long = 0

    companion object {
        const val FIELD_CATEGORY = "category"
        const val FIELD_POSITION = "position"
    }
}
