/*
 * Calls HideEmptyTabUseCase directly, without Android, for a 1:1 chat and for group chats of two
 * and three members.
 */
package ch.beekeeper.features.chat.ui.messageinfo

import ch.beekeeper.features.chat.ui.messageinfo.usecases.HideEmptyTabUseCase
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The empty receipts tab is hidden in 1:1 chats and in group chats of two.
 */
class HideEmptyTabUseCaseTest {

    private val hideEmptyTab = HideEmptyTabUseCase()

    @Test
    fun theEmptyTabIsHiddenOnlyWhenOneOtherMemberCouldHaveReadTheMessage() {
        // A UserChatId needs no member count and always hides the tab.
        assertTrue(hideEmptyTab(HideEmptyTabUseCase.Params(ChatId.UserChatId("ben"))))
        assertTrue(hideEmptyTab(HideEmptyTabUseCase.Params(ChatId.GroupChatId("g"), numberOfChatMembers = 2)))
        // Three members is the first group size at which the tab stays visible.
        assertFalse(hideEmptyTab(HideEmptyTabUseCase.Params(ChatId.GroupChatId("g"), numberOfChatMembers = 3)))
    }
}
