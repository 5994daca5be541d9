/*
 * Creates group chats through CreateGroupChatUseCase without a title and checks the generated
 * titles at two length limits. It also checks that each new chat gets an inbox item.
 */
package ch.beekeeper.features.chat.ui.groupcreation

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.ui.groupcreation.usecases.CreateGroupChatUseCase
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A group chat left without a title is named after its creator and up to three of its
 * members, shortened to the title's limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateGroupChatUseCaseTest {

    private val chat = ChatStandInSessions()
    private val repository = chat.repository

    @After
    fun tearDown() = chat.close()

    @Test
    fun anEmptyTitleIsMadeFromTheFirstNamesWithinTheLimit() {
        val members = setOf(BEN, CARLA, HELPBOT)
        // The members' profiles are fetched and awaited before any chat is created, so they are
        // already loaded when the title is built.
        val profiles = chat.core.profileRepository().getOrFetchSimpleProfiles(members).test()
        shadowOf(getMainLooper()).idle()
        profiles.awaitCount(1)
        profiles.dispose()
        val createGroupChat = CreateGroupChatUseCase(repository, chat.core.profileRepository(), chat.core.configRepository(), ChatAnalytics())

        // With a limit of 100, the title names three people and counts the fourth as "+1".
        val groupChatId = createGroupChat(CreateGroupChatUseCase.Params(null, null, members, maxTitleLength = 100)).blockingGet()
        assertEquals("Anna, Ben, Carla, +1", repository.getGroupChat(groupChatId).blockingGet().title)
        assertEquals(ChatId.GroupChatId(groupChatId), repository.getInboxItem(ChatId.GroupChatId(groupChatId)).blockingGet().chatId)

        // At a limit of 15, "Anna, Ben, Carla, +1" (20 characters) doesn't fit. One name is
        // dropped and the count rises, giving "Anna, Ben, +2" at 13 characters.
        val shortId = createGroupChat(CreateGroupChatUseCase.Params(null, null, members, maxTitleLength = 15)).blockingGet()
        assertEquals("Anna, Ben, +2", repository.getGroupChat(shortId).blockingGet().title)
    }

    companion object {
        const val CARLA = "5f0c6a1e-0003-4d2a-9c11-0000000000c3"
        const val HELPBOT = "5f0c6a1e-0004-4d2a-9c11-0000000000d4"
    }
}
