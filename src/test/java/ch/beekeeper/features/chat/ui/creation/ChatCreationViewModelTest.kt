/*
 * Checks ChatCreationViewModel with ANNA signed in. The people list it loads without any
 * initialize call must include BEN, leave out ANNA and show the group chat button. Picking BEN
 * must hide the window and then open the one-on-one chat link for BEN.
 */
package ch.beekeeper.features.chat.ui.creation

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.ui.creation.viewmodels.ChatCreationViewModel
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Start a 1:1 chat from the people list, against the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatCreationViewModelTest {

    /**
     * Each test instance gets its own sessions, and tearDown closes them.
     */
    private val chat = ChatStandInSessions()

    @After
    fun tearDown() = chat.close()

    @Test
    fun thePeopleListLeavesOutTheUserAndAPickOpensTheOneOnOneChat() {
        chat.core.userPreferences().userId = ANNA
        val viewModel = ChatCreationViewModel(chat.app, chat.core.userPreferences(), chat.core.profileRepository())
        val states = viewModel.viewState.test()
        val events = viewModel.events.test()

        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, idling the main looper between checks, until BEN shows up
        // in the loaded list.
        while (states.values().last().users.data.none { it.userId == BEN } && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        val users = states.values().last().users.data.map { it.userId }
        assertTrue(BEN in users)
        assertFalse(ANNA in users)
        assertTrue(states.values().last().groupChatCreationButtonVisible)

        viewModel.onUserClicked(BEN)
        // The full event list is compared, so it must hold exactly these two events, HideWindow
        // before HandleLink.
        assertEquals(
            listOf(BaseActivityEvent.HideWindow, BaseActivityEvent.HandleLink(UrlRepository.oneOnOneChatUrl(BEN))),
            events.values()
        )
    }
}
