/*
 * Drives GroupChatCreationViewModel through picking members and the title step with a real
 * CreateGroupChatUseCase, then checks the link it emits, the close event and the stored title.
 * Control goes in order: wait for the people list, click two users, press next twice, then poll
 * the events. Each wait pumps the Robolectric main looper so that work posted there can run before
 * the condition is checked again.
 */
package ch.beekeeper.features.chat.ui.groupcreation

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.ui.groupcreation.events.GroupChatCreationEvent
import ch.beekeeper.features.chat.ui.groupcreation.usecases.CreateGroupChatUseCase
import ch.beekeeper.features.chat.ui.groupcreation.viewmodels.GroupChatCreationViewModel
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.CreationStep
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Members are picked from the people list, the title is left empty, and the group chat is
 * created on the stand-in, named after the creator and the members, and opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupChatCreationViewModelTest {

    /**
     * A new ChatStandInSessions is built for each test, and tearDown closes it after that test.
     */
    private val chat = ChatStandInSessions()

    @After
    fun tearDown() = chat.close()

    @Test
    fun twoPickedMembersAndNoTitleCreateTheGroupChatNamedAfterThemAndOpenIt() {
        val core = chat.core
        // ANNA becomes the signed-in user before the view model is built, which makes her the
        // creator, so the expected title starts with "Anna".
        core.userPreferences().userId = ANNA
        val viewModel = GroupChatCreationViewModel(
            chat.app,
            core.userPreferences(),
            core.profileRepository(),
            CreateGroupChatUseCase(chat.repository, core.profileRepository(), core.configRepository(), ChatAnalytics()),
            FileUploadUseCase(chat.app, core.fileRepository(), FileUploadService.Starter(chat.app), chat.schedulers),
            SimpleProfileLookupUseCase(core.profileRepository(), chat.schedulers),
            chat.schedulers,
        )
        // Subscribing before any interaction records every state and event from the first one, and
        // the checks read values().last().
        val states = viewModel.viewState.test()
        val events = viewModel.events.test()
        // The clicks only make sense once BEN and CARLA are among the loaded users.
        idleUntil { states.values().last().visibleUsers.data.map { it.userId }.containsAll(listOf(BEN, CARLA)) }

        viewModel.onUserClicked(BEN)
        viewModel.onUserClicked(CARLA)
        // Waits until both clicks show in the selected users, so the next press sees two members.
        idleUntil { states.values().last().selectedUsers.data.size == 2 }
        viewModel.onNextButtonClicked()
        // The first next press moves from picking to META_DATA_INPUT, and this is checked without
        // waiting.
        assertEquals(CreationStep.META_DATA_INPUT, states.values().last().step.data)

        // The second press, with the title left empty, creates the chat, and completion shows up
        // as a HandleLink event.
        viewModel.onNextButtonClicked()
        idleUntil { events.values().any { it is BaseActivityEvent.HandleLink } }
        val link = events.values().filterIsInstance<BaseActivityEvent.HandleLink>().single().url
        // The id comes from the link's last path segment, and the next check ties it back to
        // groupChatUrl, so both the id and the URL shape are verified.
        val groupChatId = link.lastPathSegment!!
        assertEquals(UrlRepository.groupChatUrl(groupChatId), link)
        assertTrue(GroupChatCreationEvent.HideWindowWithResult in events.values())
        // With no title, the stored title is the creator followed by the members in pick order,
        // joined with ", ".
        assertEquals("Anna, Ben, Carla", chat.repository.getGroupChat(groupChatId).blockingGet().title)
    }

    /**
     * Polls the condition for up to 5000 ms, idling the main looper and sleeping 10 ms between
     * checks. The final assertTrue fails the test on timeout instead of returning quietly.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    companion object {
        /**
         * A third user id next to ANNA and BEN; the title check expects this profile's name to be
         * Carla.
         */
        const val CARLA = "5f0c6a1e-0003-4d2a-9c11-0000000000c3"
    }
}
