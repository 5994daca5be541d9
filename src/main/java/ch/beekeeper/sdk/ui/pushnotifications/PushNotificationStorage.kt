/*
 * Stores each tray push notification in Realm as a PushNotification row holding its category key,
 * a JSON copy of the DTO and a position number. addNotification appends a row with the next
 * position. getNotifications reads one category back in ascending position and decodes the JSON
 * into DTOs. removeNotifications decodes a category's rows and deletes those its predicate
 * accepts. Every call opens its own Realm instance from the factory and closes it afterwards.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.domains.push_notifications.dbmodels.PushNotification
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.realm.Realm
import io.realm.Sort
import javax.inject.Inject

/**
 * The push notifications shown in the tray, kept per category in arrival order, so the tray can be
 * rebuilt and a notification removed once opened, dismissed or seen in the app.
 */
class PushNotificationStorage(context: Context) {

    @Inject
    lateinit var realmFactory: RealmFactory

    init {
        // Injection runs in the constructor, so realmFactory is set before any method can use it.
        context.provideUIComponent().inject(this)
    }

    fun getNotifications(category: PushNotificationCategory): List<PushNotificationDTO> = read { realm ->
        realm.where(PushNotification::class.java)
            .equalTo(PushNotification.FIELD_CATEGORY, category.key)
            .sort(PushNotification.FIELD_POSITION, Sort.ASCENDING)
            .findAll()
            .map { GsonUtil.gson.fromJson(it.dtoJson, PushNotificationDTO::class.java) }
    }

    /**
     * Positions count across all categories: the new row gets the highest stored position of any
     * category plus one, or 1 on an empty table. For example, rows at 3 and 7 give the new row 8.
     * Reading the last position in the same write transaction as the insert keeps concurrent adds
     * from reusing a number, since Realm runs one write transaction at a time.
     */
    fun addNotification(notification: PushNotificationDTO) = write { realm ->
        val last = realm.where(PushNotification::class.java)
            .sort(PushNotification.FIELD_POSITION, Sort.DESCENDING)
            .findFirst()
        realm.copyToRealm(PushNotification().apply {
            category = notification.category.key
            dtoJson = notification.toJson()
            position = (last?.position ?: 0) + 1
        })
    }

    /**
     * Removes the category's notifications that [predicate] matches; returns how many went.
     */
    fun removeNotifications(category: PushNotificationCategory, predicate: (PushNotificationDTO) -> Boolean): Int {
        // The count lives in a local variable because write returns nothing. executeTransaction
        // runs the block synchronously, so the count is complete when the method returns.
        var removed = 0
        // Every row of the category is decoded just to test the predicate. The deletes share one
        // transaction, so if the block throws, none of them is kept.
        write { realm ->
            realm.where(PushNotification::class.java)
                .equalTo(PushNotification.FIELD_CATEGORY, category.key)
                .findAll()
                .filter { predicate(GsonUtil.gson.fromJson(it.dtoJson, PushNotificationDTO::class.java)) }
                .forEach { it.deleteFromRealm(); removed++ }
        }
        return removed
    }

    /**
     * The Realm is closed after the block, so results must be copied out inside it, as
     * getNotifications does by mapping rows to DTOs.
     */
    private fun <T> read(block: (Realm) -> T): T = realmFactory.createInstance().use(block)

    /**
     * Runs the block in a synchronous transaction on a fresh instance. An exception in the block
     * cancels the transaction and reaches the caller.
     */
    private fun write(block: (Realm) -> Unit) = realmFactory.createInstance().use { it.executeTransaction(block) }
}
