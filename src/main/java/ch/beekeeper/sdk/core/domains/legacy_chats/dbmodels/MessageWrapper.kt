/*
 * Lets callers treat a saved Message and a PendingMessage through one read-only shape, so both
 * kinds can be listed together. Each constructor sets exactly one of the two fields and leaves the
 * other null. Every shared getter reads the saved message first and falls back to the pending one.
 * id, userId and translation have no pending counterpart, so they are null for a pending message.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper

import java.util.Date

class MessageWrapper {

    /**
     * Exactly one of these two is non-null; the fallback getters depend on that when they apply !!
     * to pendingMessage.
     */
    val message: Message?
    val pendingMessage: PendingMessage?

    constructor(message: Message) {
        this.message = message
        this.pendingMessage = null
    }

    constructor(pendingMessage: PendingMessage) {
        this.message = null
        this.pendingMessage = pendingMessage
    }

    val id: Int?
        get() = message?.id

    val isSavedMessage: Boolean
        get() = this.message != null

    val isPendingMessage: Boolean
        get() = this.pendingMessage != null

    val isValid: Boolean
        get() = message?.isValid ?: pendingMessage!!.isValid

    val addons: List<AddonWrapper>
        get() = message?.addons ?: pendingMessage!!.addons

    val created: Date
        get() = message?.created ?: pendingMessage!!.created

    val userId: String?
        get() = message?.userId

    val isEvent: Boolean
        get() = message?.isEvent ?: pendingMessage!!.isEvent

    val translation: MessageTranslation?
        get() = message?.translation

    /**
     * Both branches turn null text into an empty string, so the result is never null.
     */
    val text: String
        get() = if (message == null) pendingMessage!!.text.orEmpty()
        else message.text.orEmpty()

    val containsFiles: Boolean
        get() = message?.containsFiles ?: pendingMessage!!.containsFiles

    val containsVoiceRecordings: Boolean
        get() = message?.containsVoiceRecordings ?: pendingMessage!!.containsVoiceRecordings

    val containsPhotos: Boolean
        get() = message?.containsPhotos ?: pendingMessage!!.containsPhotos

    val linkCount: Int
        get() = message?.links?.size ?: pendingMessage!!.linkCount

    /**
     * For a saved message a null uuid becomes an empty string; a pending message's uuid is its
     * non-null primary key.
     */
    val uuid: String
        get() = if (message == null) pendingMessage!!.uuid
        else message.uuid.orEmpty()

    val mentions: List<ConversationMention>
        get() = message?.mentions ?: pendingMessage!!.mentions
}
