package ch.beekeeper.features.chat.ui.chat

import ch.beekeeper.features.chat.ui.chat.usecases.CreateTaskLinkUseCase
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.utils.UrlRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * "Create a task" from a message: the task page is opened with the message's text as the
 * title and, for a group chat, a link back to the message; a 1:1 message has no link to share.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatContextActionsTest {

    @Test
    fun aTaskFromAGroupChatMessageLinksBackToTheMessageAndOneFromA1To1ChatHasNoLink() {
        val groupLink = CreateTaskLinkUseCase()(CreateTaskLinkUseCase.Params(ChatId.GroupChatId("team-42"), "stanza-7"))
        val task = UrlRepository.newTaskUrl(title = "Order the beans", link = groupLink)

        assertEquals("/tasks/~new", task.path)
        assertEquals("Order the beans", task.getQueryParameter("title"))
        assertEquals(groupLink.toString(), task.getQueryParameter("link"))
        assertTrue(groupLink.toString().contains("team-42") && groupLink.toString().contains("stanza-7"))

        val userLink = CreateTaskLinkUseCase()(CreateTaskLinkUseCase.Params(ChatId.UserChatId("ben"), "stanza-8"))
        assertNull(userLink)
        assertNull(UrlRepository.newTaskUrl(title = "Call back", link = userLink).getQueryParameter("link"))
    }
}
