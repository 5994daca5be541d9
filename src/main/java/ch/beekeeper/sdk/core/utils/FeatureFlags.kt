/*
 * Answers feature-flag questions from the tenant configuration held in the injected user
 * preferences. Every public check delegates to the private get, which looks up a flag by name,
 * reads it as a boolean and falls back to a per-flag default when the entry is missing or not a
 * boolean. A few checks also combine several flags. Only flags read with cacheValue = true are
 * kept in the shared cache: their first result stays fixed until clearCachedFlags is called, while
 * every other flag reflects the preferences on each call.
 */
package ch.beekeeper.sdk.core.utils

import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.preferences.UserPreferences

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

@CoreScope
class FeatureFlags @Inject constructor(private val preferences: UserPreferences) {

    /**
     * Holds only flags read with cacheValue = true; a concurrent map lets several threads read
     * flags at once, and the first stored value for a name wins.
     */
    private val cache = ConcurrentHashMap<String, Boolean>()

    fun shouldShowEmployeeBadge(): Boolean {
        return get("employee_badge")
    }

    fun shouldShowCallButtonOnProfile(): Boolean {
        return get("profile_call_button")
    }

    fun shouldShowProfileStats(): Boolean {
        return get("profile_show_totals", defaultValue = true)
    }

    fun shouldShowCompanyPrivacyPolicy(): Boolean {
        return get("company_privacy_policy")
    }

    fun allowsPhotoUpload(): Boolean {
        return get("photo_upload")
    }

    fun canEditName(): Boolean {
        return get("edit_name")
    }

    fun canEditEmail(): Boolean {
        return get("edit_email")
    }

    fun canEditPassword(): Boolean {
        return get("edit_password")
    }

    fun canEditMobile(): Boolean {
        return get("edit_mobile")
    }

    fun canPostPolls(): Boolean {
        return get("post_polls")
    }

    fun canCreateGroupChat(): Boolean {
        return get("group_chat")
    }

    /**
     * Both the mobile switch and one of the upload routes must be on; for example, with
     * video_upload_on_mobile and video_upload_admin on and video_upload off, admins get true and
     * other users get false.
     */
    fun canUploadVideos(isAdmin: Boolean): Boolean {
        return get("video_upload_on_mobile") &&
            (get("video_upload") || (get("video_upload_admin") && isAdmin))
    }

    fun canMarkChatsAsReadOrUnread(): Boolean {
        return get("chat_mark_read_unread")
    }

    fun canShareContent(): Boolean {
        return get("share_buttons", defaultValue = true)
    }

    fun canViewListOfLikes(): Boolean {
        return get("show_like_details", defaultValue = true)
    }

    fun canMakeVoiceRecordings(): Boolean {
        return get("voice_messaging")
    }

    fun isExternalSearchEnabled(): Boolean {
        return get("external_search", defaultValue = true)
    }

    val isExternalSearchEnabled: Boolean
        @JvmName("externalSearchEnabled") get() = isExternalSearchEnabled()

    @Deprecated("Only used for old Chats, relies on deprecated feature flag which won't be needed anymore in the new Chats")
    fun isFileUploadInLegacyChatEnabled(): Boolean {
        // Both the current chat upload flag and the legacy mobile flag must be enabled.
        return isFileUploadInChatEnabled() && get("file_upload_on_mobile")
    }

    fun isFileUploadInChatEnabled(): Boolean {
        return get("file_upload_in_chats")
    }

    fun isChatCreationEnabled(): Boolean {
        return get("chat_creation", defaultValue = true)
    }

    val isInlineTranslationEnabled get() = get("inline_translations")

    fun isMovePostBetweenStreamsEnabled(): Boolean {
        return get("move_post_between_streams", defaultValue = true)
    }

    fun isOnboardingRestartEnabled(): Boolean {
        return get("onboarding_restart")
    }

    fun isOnboardingVideoEnabled(): Boolean {
        return get("onboarding_video_v2")
    }

    fun isOnboardingExperienceEnabled(): Boolean {
        return get("PLO_onboarding_mobile")
    }

    fun isPhotoUploadInChatEnabled(): Boolean {
        return get("photo_upload_in_chats", defaultValue = true)
    }

    fun isPinCodeAuthEnabled(): Boolean {
        return get("pin_code_authentication")
    }

    fun isZendeskEnabled(): Boolean {
        return get("zendesk_on_mobile")
    }

    fun shouldAllowMentionsInChats(): Boolean {
        return get("chat_mentions")
    }

    fun areScreenshotsDisallowed(): Boolean {
        return get("prevent_screenshots_on_mobile")
    }

    /**
     * Cached: after the first read this keeps its value until clearCachedFlags runs, even if the
     * tenant configuration changes.
     */
    fun shouldShowHomeScreen() =
        get("home_screen", cacheValue = true)

    fun shouldShowHomeScreenBrandLogo(): Boolean {
        return get("home_screen_branding_logo")
    }

    fun shouldShowInviteUserInMoreTab(): Boolean {
        return get("invite_user_more_tab")
    }

    fun shouldShowInviteUserInChatCreation(): Boolean {
        return get("invite_user_chat_creation")
    }

    fun shouldShowInviteUserInUserDirectory(): Boolean {
        return get("invite_user_user_directory")
    }

    fun shouldUseSyncEndpoint(): Boolean {
        return get("sync_endpoint")
    }

    fun isFreeTrial(): Boolean {
        return get("free_trial")
    }

    fun isChatsV1Enabled(): Boolean {
        return get("chats_v1", cacheValue = true)
    }

    fun isChatsV2Enabled(): Boolean {
        return get("chats_v2", cacheValue = true)
    }

    fun canCreateTaskFromChatMessage(): Boolean {
        // Either tasks variant is enough, but the chat-specific flag is always required as well.
        return (get("tasks") || get("tasks_lite")) && get("chat_create_task_from_message")
    }

    fun isPendoEnabled() = get("pendo_mobile", cacheValue = true)

    /**
     * The preferences lookup is evaluated on every call, including cached flags, but for those a
     * value already stored in the map is returned instead.
     */
    private fun get(
        flagName: String,
        defaultValue: Boolean = false,
        cacheValue: Boolean = false,
    ): Boolean = cache.getOrPut(
        key = flagName,
        cache = cacheValue,
        defaultValue = preferences.tenantConfig.featureFlags[flagName]?.asBoolean ?: defaultValue,
    )

    /**
     * After clearing, the next call to any cached flag re-reads the current tenant configuration
     * and stores that result.
     */
    fun clearCachedFlags() {
        cache.clear()
    }

    /**
     * Shares its name with the standard ConcurrentMap.getOrPut, but its parameter list differs, so
     * the call inside it resolves to the standard version; with cache false, the map is neither
     * read nor written.
     */
    private fun <K, V> ConcurrentHashMap<K, V>.getOrPut(
        key: K,
        cache: Boolean,
        defaultValue: V,
    ): V = if (cache) this.getOrPut(key) { defaultValue } else defaultValue
}
