/*
 * Parses real-time JSON update messages, picks an action from their action and type fields, and
 * applies it to a Realm database. Create and update payloads are deserialized with Gson into the
 * model class mapped from the type, then merged using only the properties present in the payload.
 * Deletes remove rows by primary key, or by linked user id for conversation members. A chat
 * message whose predecessor (from meta_data) is missing from the main realm is parked in an
 * in-memory realm. When a message that connects arrives, the parked chain after it is moved into
 * the main realm, and created objects are published on newItems with their channel.
 */
package ch.beekeeper.sdk.core.services.realtime

import ch.beekeeper.sdk.core.database.RealmUtils
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.transactions.CompositeTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.database.transactions.MergeTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceipt
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage
import ch.beekeeper.sdk.core.domains.status.dbmodels.Status
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.executeSafeTransaction
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.realm.Realm
import io.realm.RealmObject
import io.realm.Sort
import org.json.JSONObject

/**
 * Holds no state besides the subject; a fresh Action instance is built for every processed
 * message.
 */
internal class RealTimeUpdateProcessor {
    companion object {
        private const val PROPERTY_ACTION = "action"
        private const val PROPERTY_TYPE = "type"
        private const val PROPERTY_ID = "id"
        private const val PROPERTY_DATA = "data"
        private const val PROPERTY_META_DATA = "meta_data"

        private const val TYPE_MESSAGE = "message"
        private const val TYPE_CONVERSATION_MEMBER = "conversation_member"

        private const val ACTION_CREATE = "create"
        private const val ACTION_UPDATE = "update"
        private const val ACTION_DELETE = "delete"
        /**
         * Both delete spellings are handled identically by getAction.
         */
        private const val ACTION_DELETE_2 = "delete_v2"

        private const val META_PROPERTY_PREVIOUS_MESSAGE_ID = "previous_message_id"

        /**
         * Types missing from this map yield no model class, so create and update return null and
         * DeleteAction does nothing.
         */
        private val stringToModelMapping = mapOf<String, Class<out RealmObject>>(
            "message" to Message::class.java,
            "conversation" to Conversation::class.java,
            "status" to Status::class.java,
            "comment" to Comment::class.java,
            "post" to Post::class.java,
            "stream" to StreamRealmModel::class.java,
            "file" to Medium::class.java,
            "message_receipt" to MessageReceipt::class.java,
            "conversation_member" to ConversationMember::class.java
        )

        /**
         * Returns null when the type is unmapped, when Gson throws (the error is logged, not
         * rethrown) or when shouldSkip rejects the object.
         */
        private fun getModelData(message: JSONObject): RealmObject? {
            val clazz = getModelClass(message) ?: return null
            val data = message.optString(PROPERTY_DATA)
            try {
                val modelObject = GsonUtil.gson.fromJson<RealmObject>(data, clazz)
                return if(modelObject != null && modelObject.shouldSkip()) null else modelObject
            } catch (throwable: Throwable) {
                Logging.exception(this.javaClass.name, throwable)
            }
            return null
        }

        /**
         * Posts with a scheduledAt value are dropped, so scheduled posts reach neither the
         * database nor newItems.
         */
        private fun RealmObject.shouldSkip(): Boolean {
            return when(this) {
                is Post -> this.scheduledAt != null
                else -> false
            }
        }

        private fun getModelClass(message: JSONObject): Class<out RealmObject>? {
            return stringToModelMapping[message.optString(PROPERTY_TYPE)]
        }

        private fun getMetaData(message: JSONObject): JSONObject? {
            return message.optJSONObject(PROPERTY_META_DATA)
        }
    }

    /**
     * A PublishSubject does not replay, so subscribers only see items processed after they
     * subscribe.
     */
    private val newItemsSubject = PublishSubject.create<Pair<Channel, Any>>()

    val newItems: Observable<Pair<Channel, Any>>
        get() = newItemsSubject

    /**
     * A malformed jsonString makes the JSONObject constructor throw, and nothing here catches it.
     * An unknown or absent action falls through to NoAction.
     */
    fun process(jsonString: String, channelHandle: Channel, realm: Realm, inMemoryRealmFactory: () -> Realm) {
        val message = JSONObject(jsonString)
        val type = message.optString(PROPERTY_TYPE)
        val action = message.optString(PROPERTY_ACTION)

        val actionObject = getAction(action, type)

        logDebug("performing $action for $type")

        val returnValue = actionObject.perform(message, realm, inMemoryRealmFactory)

        // Only create emits; an update returns the same object but is not published.
        if (action == ACTION_CREATE && returnValue != null) {
            newItemsSubject.onNext(channelHandle to returnValue)
        }
    }

    /**
     * For example, action "update" with type "message" gives CreateMessageAction, and "delete_v2"
     * with type "conversation_member" gives DeleteConversationMemberAction.
     */
    private fun getAction(action: String, type: String): Action {
        return when (action) {
            ACTION_CREATE, ACTION_UPDATE -> {
                if (type == TYPE_MESSAGE) {
                    CreateMessageAction()
                } else {
                    CreateOrUpdateAction()
                }
            }

            ACTION_DELETE, ACTION_DELETE_2 -> {
                if (type == TYPE_CONVERSATION_MEMBER) {
                    DeleteConversationMemberAction()
                } else {
                    DeleteAction()
                }
            }

            else -> NoAction()
        }
    }

    private abstract class Action {
        abstract fun perform(message: JSONObject, realm: Realm, inMemoryRealmFactory: () -> Realm): Any?
    }

    private open class CreateOrUpdateAction : Action() {
        override fun perform(message: JSONObject, realm: Realm, inMemoryRealmFactory: () -> Realm): Any? {
            val obj = getModelData(message) ?: return null
            val metaData = getMetaData(message)
            try {
                // Collecting the keys sent in data lets MergeTransaction touch only those fields
                // and leave the other stored fields alone. If data is not a JSON object,
                // getJSONObject throws; the error is logged and nothing is persisted.
                val propertyNames = message.getJSONObject(PROPERTY_DATA).keys().asSequence().toList()
                persistObject(obj, metaData, propertyNames, realm, inMemoryRealmFactory)
            } catch (throwable: Throwable) {
                Logging.exception(this.javaClass.name, throwable)
            }
            // The deserialized object is returned even when persisting failed, so a create can
            // still be emitted on newItems.
            return obj
        }

        open fun persistObject(obj: RealmObject, metaData: JSONObject?, propertyNames: List<String>, realm: Realm, inMemoryRealmFactory: () -> Realm) {
            realm.executeSafeTransaction(
                MergeTransaction(obj, propertyNames)
            )
        }
    }

    private class DeleteAction : Action() {

        /**
         * optLong gives 0 when id is absent. The primary key name is read from the Realm schema by
         * the class's simple name; a model without a primary key is not deleted.
         */
        override fun perform(message: JSONObject, realm: Realm, inMemoryRealmFactory: () -> Realm) {
            val id = message.optLong(PROPERTY_ID)
            val clazz = getModelClass(message) ?: return
            val primaryKeyName = realm.schema.get(clazz.simpleName)!!.primaryKey ?: return
            realm.executeSafeTransaction(
                DeleteIfExistsTransaction(clazz, primaryKeyName, id)
            )
        }
    }

    private class DeleteConversationMemberAction : Action() {

        override fun perform(message: JSONObject, realm: Realm, inMemoryRealmFactory: () -> Realm) {
            // The id is read as a string and matched against the linked user's id, not against the
            // member row's own key.
            val id = message.optString(PROPERTY_ID)
            val userIdKey = RealmUtils.linkedFields("user", "id")
            realm.executeSafeTransaction(
                DeleteIfExistsTransaction(ConversationMember::class.java, userIdKey, id)
            )
        }
    }

    private class NoAction : Action() {
        override fun perform(message: JSONObject, realm: Realm, inMemoryRealmFactory: () -> Realm): Unit? {
            return null
        }
    }

    /**
     * Handles message create and update, reconciling with locally pending messages and with
     * out-of-order messages parked in the in-memory realm.
     */
    private class CreateMessageAction : CreateOrUpdateAction() {

        override fun persistObject(
            obj: RealmObject,
            metaData: JSONObject?,
            propertyNames: List<String>,
            realm: Realm,
            inMemoryRealmFactory: () -> Realm
        ) {
            // Non-Message objects are not persisted here, yet perform still returns them.
            if (obj !is Message) return

            // Removes the locally queued PendingMessage with the same uuid, since the server copy
            // replaces it.
            val deleteTransaction = DeleteIfExistsTransaction(
                PendingMessage::class.java,
                "uuid",
                obj.uuid ?: ""
            )
            // Storing the predecessor id on the message lets a later findConnectingMessages chain
            // from it.
            obj.previousMessageId = getPreviousMessageId(metaData)

            val persistMessage = getPersistMessagesTransaction(listOf(obj))

            // use closes the in-memory realm when the block ends, which is why connecting messages
            // are detached copies.
            inMemoryRealmFactory().use { inMemoryRealm ->
                val connectingMessages = findConnectingMessages(inMemoryRealm, obj.conversationId, obj.id)

                val persistConnectingMessages = getPersistMessagesTransaction(connectingMessages)
                val deleteConnectingMessages = Realm.Transaction {
                    it.where(Message::class.java).`in`("id", connectingMessages.map { it.id }.toTypedArray()).findAll().deleteAllFromRealm()
                }
                // The in-memory deletion runs only after the main realm write, so parked messages
                // are not dropped before being stored.
                if (connectsToPreviousMessages(metaData, realm)) {
                    // Order matters: the pending message is deleted first, then this message is
                    // stored, then the chain that follows it.
                    val transactions = arrayOf(deleteTransaction, persistMessage, persistConnectingMessages)
                    realm.executeSafeTransaction(
                        CompositeTransaction(transactions)
                    )
                    if (connectingMessages.isNotEmpty()) {
                        inMemoryRealm.executeSafeTransaction(deleteConnectingMessages)
                    }
                } else {
                    // When the predecessor is absent there is a gap, so the message waits in the
                    // in-memory realm while its pending copy is still removed from the main realm.
                    realm.executeSafeTransaction(
                        deleteTransaction
                    )
                    inMemoryRealm.executeSafeTransaction(persistMessage)
                }
            }
        }

        /**
         * The transaction runs against whichever realm executes it, so the lookups below read that
         * realm. A stored message with a strictly higher receipt-state order is kept; an equal
         * order is overwritten.
         */
        private fun getPersistMessagesTransaction(messages: List<Message>): Realm.Transaction {
            return Realm.Transaction { realm ->
                messages.forEach { message ->
                    val persisted = Repository.getMessageById(realm, message.id)
                    if (persisted != null && persisted.receiptState.order > message.receiptState.order) {
                        // The stored message already has a more advanced receipt state; keep it.
                    } else {
                        // The existing translation is copied onto the incoming object so the
                        // overwrite does not lose it.
                        message.translation = Repository.getTranslationByMessageId(realm, message.id)
                        CreateOrUpdateTransaction(message).execute(realm)
                    }
                }
            }
        }

        /**
         * Example: new message 10; parked messages 11 (prev 10), 12 (prev 11) and 14 (prev 13).
         * Ascending by id, 11 matches 10 and is added, 12 matches 11 and is added, and 14 fails
         * because 13 is not 12, giving [11, 12]. The walk relies on chain ids ascending.
         */
        private fun findConnectingMessages(inMemoryRealm: Realm, coversationId: Int, messageId: Int): List<Message> {
            val connectingMessages = mutableListOf<Message>()
            var lastAddedMessageId = messageId
            val possibleMessages = inMemoryRealm
                .where(Message::class.java)
                .equalTo("conversationId", coversationId)
                .sort("id", Sort.ASCENDING)
                .greaterThanOrEqualTo("previousMessageId", messageId)
                .findAll()

            possibleMessages.forEach { message ->
                val currentPreviousMessageId = message.previousMessageId
                if (currentPreviousMessageId == null || currentPreviousMessageId != lastAddedMessageId) {
                    return@forEach
                }
                // Detaching keeps a usable copy after the in-memory realm is closed.
                connectingMessages += message.detachFromRealm()
                lastAddedMessageId = message.id
            }
            return connectingMessages
        }

        /**
         * True when no predecessor is known or when the predecessor already exists in the main
         * realm.
         */
        private fun connectsToPreviousMessages(metaData: JSONObject?, realm: Realm): Boolean {
            val previousMessageId = getPreviousMessageId(metaData)
            return previousMessageId == null || Repository.getMessageById(realm, previousMessageId) != null
        }

        /**
         * optInt yields 0 for a missing key, and 0 is mapped to null, so meta_data without
         * previous_message_id counts as having no predecessor.
         */
        private fun getPreviousMessageId(metaData: JSONObject?): Int? {
            return metaData?.optInt(META_PROPERTY_PREVIOUS_MESSAGE_ID)
                ?.let { previousMessageId ->
                    if (previousMessageId != 0) {
                        previousMessageId
                    } else {
                        null
                    }
                }
        }
    }
}
