/*
 * Drives ChatDetailsViewModel the way its fragment would, through button clicks and dialog events,
 * against the repository and server store of ChatStandInSessions. openDetails prepares each test:
 * ANNA, signed in, creates the group chat "Plans" with BEN, and the view model is initialized on
 * it until both members are listed. Dialogs are read from the latest view state's dialog config
 * and answered with events that carry that config's dialog id. After each action the test polls
 * until the action's loading flag clears, then checks both the view state and the server's stored
 * room.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackingHelper
import ch.beekeeper.features.chat.ui.chatdetails.usecases.AddChatMemberUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatMemberUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatMembersUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetAndFetchChatStateUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMemberMenuOptionsUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMutingOptionsUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.LeaveChatConfirmationUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.MuteChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.RemoveMemberUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.TrackChatInfoWindowOpenedUseCase
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.ChatDetailsViewModel
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.ChatDetailsViewState
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialChatDetailsViewState.Dialog.ActionType
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.MenuDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.TextInputDialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.dialogs.events.MenuItemSelected
import ch.beekeeper.sdk.ui.dialogs.events.TextInputDialogSubmitted
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The group chat details' view model as its fragment drives it, against the stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatDetailsViewModelTest {

    private val chat = ChatStandInSessions()
    private val repository = chat.repository
    private val core = chat.core

    @After
    fun tearDown() = chat.close()

    /**
     * Builds the view model with a fresh use case for each dependency. They all share the one
     * repository, the user preferences and the schedulers of the session.
     */
    private fun viewModel() = ChatDetailsViewModel(
        chat.app, repository, core.userPreferences(), ObserveGroupChatUseCase(repository), FetchGroupChatUseCase(repository),
        GetAndFetchChatStateUseCase(repository), GetMutingOptionsUseCase(), MuteChatUseCase(repository),
        ArchiveChatUseCase(repository, ChatAnalytics()),
        FileUploadUseCase(chat.app, core.fileRepository(), FileUploadService.Starter(chat.app), chat.schedulers),
        EditGroupChatUseCase(repository), SimpleProfileLookupUseCase(core.profileRepository(), chat.schedulers),
        FetchGroupChatMembersUseCase(repository), GetMemberMenuOptionsUseCase(), EditGroupChatMemberUseCase(repository),
        AddChatMemberUseCase(repository), RemoveMemberUseCase(repository, core.userPreferences()), LeaveChatConfirmationUseCase(),
        RemovedFromChatUseCase(repository, core.userPreferences()),
        TrackChatInfoWindowOpenedUseCase(TrackingHelper(repository, core.fileRepository()), ChatAnalytics()),
    )

    /**
     * Polls every 10 ms for up to five seconds, idling the main looper so queued emissions reach
     * the observers. The closing assertion turns a timeout into a test failure rather than a
     * silent pass.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * Waits on the latest emitted state and returns it. values().last() throws if nothing has been
     * emitted yet.
     */
    private fun <T : Any> TestObserver<T>.await(done: (T) -> Boolean): T {
        awaitUntil { done(values().last()) }
        return values().last()
    }

    /** Anna's group chat with ben, open in its details with both members listed. */
    private fun openDetails(): Triple<String, ChatDetailsViewModel, TestObserver<ChatDetailsViewState>> {
        core.userPreferences().userId = ANNA
        chat.connectAnnasChatActions()
        // The chat is created through the repository before the view model exists, so the details
        // open on a chat that already has ANNA and BEN in it.
        val groupChatId = repository.createGroupChat("Plans", null, setOf(BEN)).blockingGet()
        val viewModel = viewModel()
        val states = viewModel.viewState.test()
        viewModel.initialize(ChatId.GroupChatId(groupChatId))
        // Two members means ANNA and BEN. Loading must also be finished, so later reads see the
        // fetched title and permissions.
        states.await { !it.pageLoading.data && it.members.data.size == 2 }
        return Triple(groupChatId, viewModel, states)
    }

    @Test
    fun anAdminRenamesTheGroupAndLeavesIt() {
        val (groupChatId, viewModel, states) = openDetails()
        val events = viewModel.events.test()
        assertEquals("Plans", states.values().last().title.data)
        assertTrue(states.values().last().permissions.canUpdateTitle)

        viewModel.onRenameChatButtonClicked()
        val rename = states.values().last().dialog.config as TextInputDialogConfig
        assertEquals("Plans", rename.text)
        // The submission is matched to the rename dialog by the dialog id taken from its config.
        viewModel.onDialogEvent(TextInputDialogSubmitted(rename.dialogId, "Trip"))
        states.await { it.title.data == "Trip" && !it.actionLoading.data }
        // The new title must reach the server's stored room, not only the view state.
        assertEquals("Trip", chat.server.store.chat.rooms.getValue(groupChatId).title)

        viewModel.onLeaveButtonClicked()
        val leave = states.values().last().dialog.config as AlertDialogConfig
        // Confirming with the positive button carries out the leave. The test then expects a
        // HideWindow event, only BEN left in the room and an empty local inbox.
        viewModel.onDialogEvent(AlertDialogButtonClicked(leave.dialogId, AlertDialogButtonClicked.Button.POSITIVE))
        states.await { !it.actionLoading.data }
        assertTrue(BaseActivityEvent.HideWindow in events.values())
        assertEquals(setOf(BEN), chat.server.store.chat.rooms.getValue(groupChatId).members.keys)
        assertEquals(emptyList<ChatId>(), repository.getInboxItems().blockingGet().map { it.chatId })
    }

    @Test
    fun theMemberMenuOffersWhatTheMembersOperationsAllow() {
        val (groupChatId, viewModel, states) = openDetails()
        // Returns the action types of the menu opened for a member, or null when the ellipsis
        // opens no menu dialog. The dialog is cancelled afterwards so that the next call starts
        // with no dialog open.
        fun menuOf(userId: String): List<ActionType?>? {
            // Idling first lets earlier state changes settle before the click.
            shadowOf(getMainLooper()).idle()
            viewModel.onMemberEllipsisButtonClicked(userId)
            val menu = states.values().last().dialog.config as? MenuDialogConfig<*, *>
            viewModel.onDialogCancelled()
            return menu?.actions?.map { it.type as ActionType? }
        }

        // The admin's own row offers nothing; a member can be made admin or removed.
        assertNull(menuOf(ANNA))
        assertEquals(listOf(ActionType.GRANT_ADMIN, ActionType.REMOVE_MEMBER), menuOf(BEN))

        viewModel.onMemberEllipsisButtonClicked(BEN)
        // The first action is GRANT_ADMIN, since the menu for BEN checked above lists it first.
        val grant = (states.values().last().dialog.config as MenuDialogConfig<*, *>).actions.first()
        // The selection is sent under the fixed dialog id of the member menu from
        // GetMemberMenuOptionsUseCase.
        viewModel.onDialogEvent(MenuItemSelected(GetMemberMenuOptionsUseCase.DIALOG_ID, grant))
        states.await { it.members.data.first { member -> member.id == BEN }.admin && !it.actionLoading.data }
        // The server stores the role as the string "admin". After that, the menu offers revoking
        // instead of granting.
        assertEquals("admin", chat.server.store.chat.rooms.getValue(groupChatId).members[BEN])
        assertEquals(listOf(ActionType.REVOKE_ADMIN, ActionType.REMOVE_MEMBER), menuOf(BEN))
    }
}
