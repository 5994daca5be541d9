/*
 * Holds the chat details screen's partial states and derives button labels, icons and subtext from
 * them. Each derived value is a getter that is recomputed on every read, so it always follows the
 * current description, muted and archived data without being stored separately.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewstate

import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.utils.TimestampFormatType
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.TimestampLocalizable

public data class ChatDetailsViewState(
    val pageLoading: PartialChatDetailsViewState.PageLoading,
    val actionLoading: PartialChatDetailsViewState.ActionLoading,
    val membersLoading: PartialChatDetailsViewState.MembersLoading,
    val permissions: PartialChatDetailsViewState.Permissions,
    val title: PartialChatDetailsViewState.Title,
    val description: PartialChatDetailsViewState.Description,
    val avatar: PartialChatDetailsViewState.Avatar,
    val muted: PartialChatDetailsViewState.Muted,
    val archived: PartialChatDetailsViewState.Archived,
    val dialog: PartialChatDetailsViewState.Dialog,
    val members: PartialChatDetailsViewState.Members,
) {

    /**
     * A null or empty description gives the add label, and any non-empty text, such as "Team
     * chat", gives the update label.
     */
    val updateDescriptionButtonLabel: StringResLocalizable
        get() = description.data
            ?.takeIf { it.isNotEmpty() }
            ?.let { StringResLocalizable(R.string.btn_update_chat_description) }
            ?: StringResLocalizable(R.string.btn_add_chat_description)

    /**
     * A non-null muted value counts as muted, so the label offers unmuting.
     */
    val notificationSettingsLabel: StringResLocalizable
        get() = StringResLocalizable(
            if (muted.data != null) R.string.btn_unmute_notifications
            else R.string.btn_mute_notifications
        )

    /**
     * Null when not muted; otherwise the muted value is formatted as a short timestamp that always
     * shows the time.
     */
    val notificationSettingsSubtext: StringResLocalizable?
        get() = muted.data?.let {
            StringResLocalizable(
                R.string.label_muted_until_x,
                TimestampLocalizable(it, TimestampFormatType.SHORT_ALWAYS_SHOW_TIME),
            )
        }

    /**
     * Muted chats get the filled bell and unmuted ones the bell-off icon.
     */
    val notificationSettingsIcon: Int
        get() = if (muted.data != null) R.drawable.ic_bell_filled
        else R.drawable.ic_bell_off_filled

    val archiveButtonLabel: StringResLocalizable
        get() = StringResLocalizable(
            if (archived.data) R.string.btn_unarchive_chat
            else R.string.btn_archive_chat
        )

    /**
     * Reads the same archived flag as the label, so icon and text always match.
     */
    val archiveButtonIcon: Int
        get() = if (archived.data) {
            R.drawable.ic_unarchive
        } else {
            R.drawable.ic_archive
        }
}
