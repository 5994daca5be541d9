/*
 * Holds a chat system event as a type plus raw payload nodes, and turns it into a typed event
 * message only when asked. toEventMessage switches on the type and reads the needed fields from
 * the payload by the fixed keys in the companion. It then builds one of the sealed EventMessage
 * variants, and each variant reports the user ids it refers to through userIds. Nothing is parsed
 * at construction, so a bad payload shows up only when toEventMessage is called.
 */
package ch.beekeeper.features.chat.data.models

import ch.beekeeper.features.chat.utils.ChatHtmlSanitizer
import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import ch.beekeeper.sdk.core.utils.extensions.getListOfStrings
import ch.beekeeper.sdk.core.utils.extensions.getString
import ch.beekeeper.sdk.ui.utils.html.htmlSpanned

data class EventMessageWrapper(
    val type: EventMessageType,
    val payload: List<TreeNode>
) {

    /**
     * Lets callers build the wrapper straight from a serialized type name, which is mapped through
     * EventMessageType.parse.
     */
    constructor(
        type: String,
        payload: List<TreeNode>
    ) : this(EventMessageType.parse(type), payload)

    sealed interface EventMessage {

        // Defaults to empty, so variants that do not override it, such as Generic, refer to no
        // users.
        val userIds: Set<String> get() = emptySet()

        data class ChatCreated(
            val actor: String
        ) : EventMessage {

            override val userIds: Set<String> get() = setOf(actor)
        }

        data class MembersAdded(
            val actor: String,
            val members: List<String>
        ) : EventMessage {

            /**
             * Adding the actor and then converting to a set removes duplicates: members [a, b]
             * with actor a gives {a, b}.
             */
            override val userIds: Set<String> get() = (members + actor).toSet()
        }

        data class MemberRemoved(
            val actor: String,
            val member: String
        ) : EventMessage {

            /**
             * When actor and member are the same id, the set holds a single entry.
             */
            override val userIds: Set<String> get() = setOf(actor, member)
        }

        data class ChatTitleChangedCreated(
            val actor: String,
            val newTitle: String
        ) : EventMessage {

            override val userIds: Set<String> get() = setOf(actor)
        }

        data class ChatDescriptionChangedCreated(
            val actor: String,
            val newDescription: String
        ) : EventMessage {

            override val userIds: Set<String> get() = setOf(actor)
        }

        data class ChatAvatarChangedCreated(
            val actor: String,
            val newAvatar: String
        ) : EventMessage {

            override val userIds: Set<String> get() = setOf(actor)
        }

        data class Generic(val body: CharSequence) : EventMessage
    }

    // A payload missing a required field yields no message.
    @Suppress("SwallowedException")
    fun toEventMessage(): EventMessage? {
        val payload = payload
        return try {
            when (type) {
                EventMessageType.CHAT_CREATED -> EventMessage.ChatCreated(
                    actor = payload.getString(PARAM_ACTOR)
                )
                EventMessageType.MEMBERS_ADDED -> EventMessage.MembersAdded(
                    actor = payload.getString(PARAM_ACTOR),
                    members = payload.getListOfStrings(PARAM_MEMBERS)
                )
                EventMessageType.MEMBER_REMOVED -> EventMessage.MemberRemoved(
                    actor = payload.getString(PARAM_ACTOR),
                    member = payload.getString(PARAM_MEMBER)
                )
                EventMessageType.CHAT_TITLE_CHANGED -> EventMessage.ChatTitleChangedCreated(
                    actor = payload.getString(PARAM_ACTOR),
                    newTitle = payload.getString(PARAM_NEW_TITLE)
                )
                EventMessageType.CHAT_DESCRIPTION_CHANGED -> {
                    EventMessage.ChatDescriptionChangedCreated(
                        actor = payload.getString(PARAM_ACTOR),
                        newDescription = payload.getString(PARAM_NEW_DESCRIPTION)
                    )
                }
                EventMessageType.CHAT_AVATAR_CHANGED -> EventMessage.ChatAvatarChangedCreated(
                    actor = payload.getString(PARAM_ACTOR),
                    newAvatar = payload.getString(PARAM_NEW_AVATAR)
                )
                // The body text passes through ChatHtmlSanitizer before it is turned into spanned
                // styled text.
                EventMessageType.GENERIC -> EventMessage.Generic(
                    body = ChatHtmlSanitizer.sanitize(payload.getString(PARAM_BODY)).htmlSpanned
                )
                // Unsupported types yield null without reading the payload.
                EventMessageType.UNSUPPORTED -> null
            }
        } catch (exception: NoSuchElementException) {
            // Only NoSuchElementException is absorbed here; any other exception from the payload
            // getters or the sanitizer reaches the caller.
            null
        }
    }

    /**
     * These are the keys that toEventMessage looks up in the payload nodes; being private, they
     * are read only inside this class.
     */
    private companion object {

        const val PARAM_ACTOR = "actor"
        const val PARAM_MEMBERS = "members"
        const val PARAM_MEMBER = "member"
        const val PARAM_NEW_TITLE = "new-title"
        const val PARAM_NEW_AVATAR = "new-avatar"
        const val PARAM_NEW_DESCRIPTION = "new-description"
        const val PARAM_BODY = "body"
    }
}
