/*
 * Checks AddChatMemberViewModel against ChatStandInSessions with ANNA signed in and BEN already a
 * member. The loaded people list must leave out ANNA, show BEN as not selectable and another user
 * as selectable. Clicking that user must finish with the user's id as the result.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.AddChatMemberViewModel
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
 * Add a member to a group chat; people already in it are listed but can't be picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddChatMemberViewModelTest {

    /**
     * Each test instance gets its own sessions, and tearDown closes them.
     */
    private val chat = ChatStandInSessions()

    @After
    fun tearDown() = chat.close()

    @Test
    fun aMemberIsListedAsNotSelectableAndAPickHandsTheUserBack() {
        chat.core.userPreferences().userId = ANNA
        val viewModel = AddChatMemberViewModel(chat.app, chat.core.userPreferences(), chat.core.profileRepository())
        val states = viewModel.viewState.test()
        val events = viewModel.events.test()
        // The set holds the chat's current members, which are the users expected to be
        // unselectable.
        viewModel.initialize(setOf(BEN))

        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, idling the main looper, until at least BEN and one more
        // user are listed.
        while (states.values().last().users.data.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        val users = states.values().last().users.data
        assertFalse(users.any { it.userId == ANNA })
        assertFalse(users.single { it.userId == BEN }.selectable)
        val other = users.first { it.userId != BEN }
        assertTrue(other.selectable)

        viewModel.onUserClicked(other.userId)
        // The click must already have produced exactly one event, with no looper idle in between.
        val result = events.values().single() as BaseActivityEvent.FinishWithResult
        assertEquals(other.userId, result.intent!!.getStringExtra(AddChatMemberActivity.EXTRA_SELECTED_USER_ID))
    }
}
