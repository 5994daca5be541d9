/*
 * Runs the group member use cases against the repository of ChatStandInSessions and reads the
 * stored members back after each step. A role change made with valid credentials is kept. After
 * the credentials' token is replaced, a role change and a removal must both fail and leave the
 * stored members as they were. With the token set back, ANNA removing herself must empty both the
 * inbox and the stored member list.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatMemberUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatMembersUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.RemoveMemberUseCase
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Member roles and removals change the stored members at once, are rolled back when the
 * server refuses, and leaving drops the chat from the cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupChatMemberUseCasesTest {

    private val chat = ChatStandInSessions()
    private val repository = chat.repository
    private val credentials = chat.core.beekeeperCredentials()

    @After
    fun tearDown() = chat.close()

    /**
     * Subscribes to the stored members and idles the main looper so the current list is delivered.
     * It then maps each user id to its role and disposes the subscription, and it throws if no
     * list was emitted.
     */
    private fun members(groupChatId: String): Map<String, GroupChatMemberDTO.Role> {
        val members = repository.getObservableGroupChatMembers(groupChatId).test()
        shadowOf(getMainLooper()).idle()
        return members.values().last().associate { it.userId to it.role }.also { members.dispose() }
    }

    @Test
    fun roleChangesAndRemovalsAreRolledBackOnErrorAndLeavingDropsTheChat() {
        chat.connectAnnasChatActions()
        chat.core.userPreferences().userId = ANNA
        val groupChatId = repository.createGroupChat("Plans", null, setOf(BEN)).blockingGet()
        // Fetching loads the group's members into the repository, so the members read below start
        // out as ANNA and BEN.
        FetchGroupChatMembersUseCase(repository)(FetchGroupChatMembersUseCase.Params(groupChatId)).blockingAwait()
        val editMember = EditGroupChatMemberUseCase(repository)
        val removeMember = RemoveMemberUseCase(repository, chat.core.userPreferences())

        editMember(EditGroupChatMemberUseCase.Params(groupChatId, BEN, GroupChatMember.Role.ADMIN)).blockingAwait()
        assertEquals(GroupChatMemberDTO.Role.ADMIN, members(groupChatId)[BEN])

        // The server refuses what a signed-out token asks.
        credentials.token = "expired-token"
        // Both failing calls are awaited to their error, and the stored members are checked after
        // each one: BEN stays ADMIN and neither member is dropped.
        editMember(EditGroupChatMemberUseCase.Params(groupChatId, BEN, GroupChatMember.Role.MEMBER)).test().await().assertError(Throwable::class.java)
        assertEquals(GroupChatMemberDTO.Role.ADMIN, members(groupChatId)[BEN])
        removeMember(RemoveMemberUseCase.Params(groupChatId, BEN)).test().await().assertError(Throwable::class.java)
        assertEquals(setOf(ANNA, BEN), members(groupChatId).keys)

        credentials.token = "anna-token-0001"
        // ANNA is the signed-in user, so removing her takes the chat out of the inbox and clears
        // its stored members.
        removeMember(RemoveMemberUseCase.Params(groupChatId, ANNA)).blockingAwait()
        assertEquals(emptyList<ChatId>(), repository.getInboxItems().blockingGet().map { it.chatId })
        assertEquals(emptyMap<String, GroupChatMemberDTO.Role>(), members(groupChatId))
    }
}
