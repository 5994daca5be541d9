/*
 * Builds relative app route URIs for profiles, streams, chats, settings, search, tasks and legacy
 * conversations, each from a fixed path with ids interpolated into the string before toUri runs.
 * Optional inputs are added as query parameters through buildUpon and build, which produce a new
 * Uri from the base one. Creation routes end in the PATH_ELEMENT_NEW segment.
 */
package ch.beekeeper.sdk.core.utils

import android.net.Uri
import ch.beekeeper.sdk.core.utils.extensions.toUri

object UrlRepository {

    /**
     * Query key that carries the policy name in companyPrivacyPolicyUrl.
     */
    const val QUERY_PARAM_TITLE = "bkpr_title"

    const val PATH_ELEMENT_NEW = "~new"
    const val PATH_ELEMENT_EDIT = "~edit"
    const val PATH_ELEMENT_DELETE = "~delete"
    const val PATH_ELEMENT_MOVE = "~move"

    fun profilesUrl(): Uri = "/profiles".toUri()

    fun profileUrl(usernameOrId: String): Uri = "/profiles/$usernameOrId".toUri()

    fun streamsUrl(): Uri = "/streams".toUri()

    fun postUrl(postId: Int): Uri = "/posts/$postId".toUri()

    fun chatsUrl(): Uri = "/chats".toUri()

    /**
     * One-on-one routes put the user id under /chats/user, which keeps them apart from group chat
     * routes that take the id directly under /chats.
     */
    fun oneOnOneChatUrl(userId: String): Uri = "/chats/user/$userId".toUri()

    fun groupChatUrl(groupChatId: String): Uri = "/chats/$groupChatId".toUri()

    fun groupChatDetailsUrl(groupChatId: String): Uri = "/chats/$groupChatId/info".toUri()

    fun oneOnOneChatCreationUrl(): Uri = "/chats/user/$PATH_ELEMENT_NEW".toUri()

    fun groupChatCreationUrl(): Uri = "/chats/$PATH_ELEMENT_NEW".toUri()

    /**
     * Message routes reuse the matching chat path and append the message stanza id; the info
     * variants below add a trailing /info.
     */
    fun oneOnOneChatMessageUrl(userId: String, messageStanzaId: String): Uri {
        return "/chats/user/$userId/messages/$messageStanzaId".toUri()
    }

    fun groupChatMessageUrl(groupChatId: String, messageStanzaId: String): Uri {
        return "/chats/$groupChatId/messages/$messageStanzaId".toUri()
    }

    fun oneOnOneChatMessageInfoUrl(userId: String, messageStanzaId: String): Uri {
        return "/chats/user/$userId/messages/$messageStanzaId/info".toUri()
    }

    fun groupChatMessageInfoUrl(groupChatId: String, messageStanzaId: String): Uri {
        return "/chats/$groupChatId/messages/$messageStanzaId/info".toUri()
    }

    fun notificationsUrl(): Uri = "/notifications".toUri()

    fun settingsUrl(): Uri = "/settings".toUri()

    fun notificationSettingsUrl(): Uri = "/settings/notifications".toUri()

    fun informationUrl(): Uri = "/information".toUri()

    fun fairplayRulesUrl(): Uri = "/fairplay".toUri()

    fun termsOfServiceUrl(): Uri = "/terms-of-service".toUri()

    fun privacyPolicyUrl(): Uri = "/privacy-policy".toUri()

    /**
     * The policy name goes in as the bkpr_title query parameter rather than a path segment, so the
     * Uri builder encodes spaces and reserved characters.
     */
    fun companyPrivacyPolicyUrl(companyPrivacyPolicyName: String): Uri {
        return "/company-privacy-policy".toUri().buildUpon()
            .appendQueryParameter(QUERY_PARAM_TITLE, companyPrivacyPolicyName)
            .build()
    }

    fun homeUrl(): Uri = "/home".toUri()

    fun moreUrl(): Uri = "/more".toUri()

    enum class SearchScope(val value: String) {
        // The value string, not the enum name, becomes the scope query parameter.
        POST("post"),
        CONVERSATION("conversation")
    }

    fun searchUrl(scope: SearchScope? = null): Uri {
        val url = "/search".toUri()
        // With no scope the bare /search route is returned without any query.
        return if (scope != null) {
            url.buildUpon()
                .appendQueryParameter("scope", scope.value)
                .build()
        } else {
            url
        }
    }

    fun supportUrl(): Uri = "/support".toUri()

    /**
     * Longer titles are cut to their first 1500 characters by take before being added.
     */
    private const val MAX_TASK_TITLE_LENGTH = 1500

    fun newTaskUrl(title: String? = null, link: Uri? = null): Uri {
        val url = "/tasks/$PATH_ELEMENT_NEW".toUri()
        // The builder runs only when at least one value is given, and each null value is left out,
        // so passing only a title yields a single title parameter.
        return if (title != null || link != null) {
            url.buildUpon()
                .apply { if (title != null) appendQueryParameter("title", title.take(MAX_TASK_TITLE_LENGTH)) }
                .apply { if (link != null) appendQueryParameter("link", link.toString()) }
                .build()
        } else {
            url
        }
    }

    fun inviteUserUrl(): Uri = "/invite-user".toUri()

    fun downloadUrl(): Uri = "/download".toUri()

    fun legacyChatsUrl(archive: Boolean = false): Uri {
        val url = "/conversations".toUri()
        // Archive adds folder=archive; otherwise the plain conversations route is returned.
        return if (archive) {
            url.buildUpon()
                .appendQueryParameter("folder", "archive")
                .build()
        } else {
            url
        }
    }

    fun legacyChatUrl(conversationId: Int): Uri = "/conversations/$conversationId".toUri()

    fun legacyOneOnOneChatUrl(userId: String): Uri = "/conversations/user/$userId".toUri()

    /**
     * Legacy routes take integer ids, unlike the string ids of the newer chat routes.
     */
    fun legacyChatMessageUrl(conversationId: Int, messageId: Int): Uri {
        return "/conversations/$conversationId/messages/$messageId".toUri()
    }

    fun legacyChatDetailsUrl(conversationId: Int): Uri {
        return "/conversations/$conversationId/details".toUri()
    }

    fun legacyChatCreationUrl(): Uri {
        return "/conversations/$PATH_ELEMENT_NEW".toUri()
    }
}
