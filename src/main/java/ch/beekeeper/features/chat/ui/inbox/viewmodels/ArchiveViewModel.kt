/*
 * Ties the shared inbox screen logic to the archived chats. Every dependency goes unchanged to
 * BaseInboxViewModel. The archive flag set to true makes the base class observe and fetch archived
 * chats, and offer unarchive instead of archive in the toolbar.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application
import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkAsReadUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import javax.inject.Inject

/**
 * The injected constructor is how this class is built; it adds no state or behavior of its own, so
 * archive screen logic lives in BaseInboxViewModel.
 */
class ArchiveViewModel @Inject constructor(
    application: Application,
    chatRepository: ChatRepository,
    updateInboxIfNeededUseCase: UpdateInboxIfNeededUseCase,
    preferences: UserPreferences,
    simpleProfileLookupUseCase: SimpleProfileLookupUseCase,
    groupChatLookupUseCase: GroupChatLookupUseCase,
    archiveUseCase: ArchiveUseCase,
    markAsReadUseCase: MarkAsReadUseCase,
    muteUseCase: MuteUseCase,
    getChatsWithFailedMessagesUseCase: GetChatsWithFailedMessagesUseCase,
    schedulerProvider: SchedulerProvider,
) : BaseInboxViewModel(
    application,
    chatRepository,
    updateInboxIfNeededUseCase,
    preferences,
    simpleProfileLookupUseCase,
    groupChatLookupUseCase,
    archiveUseCase,
    markAsReadUseCase,
    muteUseCase,
    getChatsWithFailedMessagesUseCase,
    schedulerProvider,
    archive = true,
)
