/*
 * Builds InboxViewModel and ArchiveViewModel with real use cases over the repository of
 * ChatStandInSessions and drives them as a fragment would, through onStart, clicks, long presses
 * and toolbar buttons. States and events are captured with test(), and awaitState pumps the main
 * looper until a state matches. The first test follows a 1:1 chat from the inbox into the archive.
 * The second has BEN create and rename a group through the REST API with OkHttp and checks that
 * the title of the row in ANNA's inbox follows.
 */
package ch.beekeeper.features.chat.ui.inbox

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkAsReadUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveViewModel
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxViewModel
import ch.beekeeper.features.chat.ui.inbox.viewstate.InboxViewState
import ch.beekeeper.features.chat.xmpp.XMPPConnectionMonitor
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import com.google.gson.JsonParser
import io.reactivex.observers.TestObserver
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The inbox and archive view models as their fragments drive them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxViewModelTest {

    private val chat = ChatStandInSessions()
    private val repository = chat.repository
    private val benChat = ChatId.UserChatId(BEN)
    /**
     * Both view models' UpdateInboxIfNeededUseCase read this one monitor, which is marked
     * connected as soon as it is built.
     */
    private val connection = XMPPConnectionMonitor().apply { setConnected(true) }

    @After
    fun tearDown() = chat.close()

    /**
     * Each call builds a new view model with new use cases; the repository, monitor, preferences
     * and schedulers are shared.
     */
    private fun inboxViewModel() = InboxViewModel(
        chat.app, repository, UpdateInboxIfNeededUseCase(repository, connection), chat.core.userPreferences(),
        SimpleProfileLookupUseCase(chat.core.profileRepository(), chat.schedulers), GroupChatLookupUseCase(repository, chat.schedulers),
        ArchiveUseCase(repository, ChatAnalytics()), MarkAsReadUseCase(repository), MuteUseCase(repository),
        GetChatsWithFailedMessagesUseCase(repository), chat.schedulers,
    )

    /**
     * Takes the same dependencies as inboxViewModel(), so an archive built after an archive action
     * reads the same store.
     */
    private fun archiveViewModel() = ArchiveViewModel(
        chat.app, repository, UpdateInboxIfNeededUseCase(repository, connection), chat.core.userPreferences(),
        SimpleProfileLookupUseCase(chat.core.profileRepository(), chat.schedulers), GroupChatLookupUseCase(repository, chat.schedulers),
        ArchiveUseCase(repository, ChatAnalytics()), MarkAsReadUseCase(repository), MuteUseCase(repository),
        GetChatsWithFailedMessagesUseCase(repository), chat.schedulers,
    )

    /**
     * Polls the last state for up to 5000 ms, idling the main looper and sleeping 10 ms each
     * round. It returns the matching state or fails the assertion on timeout. The observer must
     * already hold a value, because values().last() throws on an empty list.
     */
    private fun TestObserver<InboxViewState>.awaitState(done: (InboxViewState) -> Boolean): InboxViewState {
        val deadline = System.currentTimeMillis() + 5000
        while (!done(values().last()) && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        return values().last().also { assertTrue(done(it)) }
    }

    /** ben calls the REST stand-in's group-chat API under /api/2/chats/groups, as his app would. */
    private fun benCallsGroups(method: String, path: String, json: String) = OkHttpClient().newCall(Request.Builder()
        .url("${chat.server.url}/api/2/chats/groups$path").header("Authorization", "Token ben-token-0002")
        .method(method, json.toRequestBody("application/json".toMediaType())).build())
        .execute().use { assertTrue(it.isSuccessful); it.body!!.string() }

    @Test
    fun aChatOpensFromTheInboxAndArchivingItFromTheSelectionMovesItToTheArchive() {
        // Sets ANNA as the signed-in user, whose inbox the view models show.
        chat.core.userPreferences().userId = ANNA
        chat.connectAnnasChatActions()
        chat.ben.connect().sendMessage(chat.jidTranslator.getJIDForUserId(ANNA), false, OutgoingMessage("u1", "Hi"))

        val inbox = inboxViewModel()
        val inboxStates = inbox.viewState.test()
        val inboxEvents = inbox.events.test()
        // onStart begins loading, and the next line waits for the first non-empty list.
        inbox.onStart()
        val row = inboxStates.awaitState { it.inboxItems.data.isNotEmpty() }.inboxItems.data.single()
        assertEquals(benChat, row.chatId)
        // The single unread message is BEN's "u1".
        assertEquals(1, row.unreadMessageCount)

        inbox.onInboxItemClicked(benChat)
        // A click on a 1:1 row emits HandleLink with the other user's one-on-one URL, and this is
        // checked without waiting.
        assertEquals(BaseActivityEvent.HandleLink(UrlRepository.oneOnOneChatUrl(BEN)), inboxEvents.values().last())

        // A long press starts selection. The toolbar title is the selected count as text, and
        // archive is offered.
        inbox.onInboxItemLongPressed(benChat)
        val selected = inboxStates.values().last()
        assertEquals("1", selected.actionToolbarTitle)
        assertTrue(selected.toolbarActions.data!!.archive)
        inbox.onArchiveButtonClicked()
        // Waits until the row has left the inbox and toolbarActions is null, meaning selection has
        // ended.
        inboxStates.awaitState { it.inboxItems.data.isEmpty() && it.toolbarActions.data == null }

        // A new ArchiveViewModel over the same repository shows the archived row.
        val archive = archiveViewModel()
        val archiveStates = archive.viewState.test()
        archive.onStart()
        assertEquals(benChat, archiveStates.awaitState { it.inboxItems.data.isNotEmpty() }.inboxItems.data.single().chatId)
    }

    /** Ben makes a group with anna and renames it while anna's inbox is open; the row's title follows. */
    @Test
    fun aGroupChatsLiveRenameReachesItsRowsTitle() {
        chat.core.userPreferences().userId = ANNA
        chat.connectAnna()
        // BEN creates the group over REST with ANNA as a member. benCallsGroups asserts an HTTP
        // success, and the id field of the response body names the group.
        val groupChatId = JsonParser.parseString(benCallsGroups("POST", "", """{"title": "Ops Team", "user_ids": ["$ANNA"]}"""))
            .asJsonObject["id"].asString
        val inbox = inboxViewModel()
        val states = inbox.viewState.test()
        inbox.onStart()
        // The localized title of the only row; singleOrNull gives null when there are zero rows or
        // more than one.
        fun InboxViewState.title() = inboxItems.data.singleOrNull()?.title?.localize(chat.app)?.toString()
        // Once the inbox's first load has ended, as a load that began before the message would store the row without it.
        states.awaitState { it.title() == "Ops Team" && !it.loading.data }
        // A message changes the row, but not which groups it shows.
        chat.ben.connect().sendMessage(chat.jidTranslator.getJIDForGroupChat(groupChatId), true, OutgoingMessage("g1", "Hi all"))
        // The message reaches the row's snippet while the list stays a single row.
        states.awaitState { it.inboxItems.data.single().snippet.localize(chat.app).contains("Hi all") }

        // A PUT on the group's path with a new title renames it while ANNA's view model keeps
        // running.
        benCallsGroups("PUT", "/$groupChatId", """{"title": "Ops Team North"}""")
        // The rename arrives live without another onStart.
        states.awaitState { it.title() == "Ops Team North" }
    }
}
