/*
 * Covers the XMPP session's sign-in and the session service's start-up. The first test connects
 * with ANNA's config, then overwrites the stored secret in Realm so that a new session is refused.
 * It then subscribes GetXMPPConfigUseCase with the stale config, which emits only after
 * storeClientConfig writes a fresh one, and that secret signs in again. The second test has BEN
 * send a message before ANNA connects, then checks which services started and that the sync fills
 * the inbox and the stored messages.
 */
package ch.beekeeper.features.chat.xmpp

import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import android.app.Application
import ch.beekeeper.features.chat.services.sending.MessageSendingService
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.xmpp.usecases.GetXMPPConfigUseCase
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import io.realm.kotlin.where
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The XMPP session signs in with the credentials config/client gives, and after a
 * not-authorized it waits for a config with a rotated secret and signs in with that; the session
 * service, once signed in, starts the sending service and the sync.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XMPPSessionTest {

    private val chat = ChatStandInSessions()

    @After
    fun tearDown() = chat.close()

    @Test
    fun theSessionSignsInWithTheConfigCredentialsAndAgainWithARotatedSecretAfterNotAuthorized() {
        val session = chat.session(chat.annaConfig)
        val connectionStates = mutableListOf<Boolean>()
        // Records each connection state, and the last one must be true after connect().
        session.connectionListener = { connectionStates += it }
        session.connect()
        assertTrue(session.isConnected())
        assertTrue(connectionStates.last())
        // The first session is shut down before the next ones connect as the same user.
        session.shutdown()

        // The stored secret is out of date (the server rotated it): the sign-in is refused.
        RealmTransactionHandler(chat.app).commit { realm -> realm.where<XMPPConfig>().findFirst()!!.secret = "rotated-away" }.blockingAwait()
        val staleConfig = chat.storedXMPPConfig()
        val staleSession = chat.session(staleConfig)
        var notAuthorized = false
        staleSession.authenticationErrorListener = { notAuthorized = true }
        // The outcome is checked right after connect(): the error listener has fired and the
        // session is not connected.
        staleSession.connect()
        assertTrue(notAuthorized)
        assertFalse(staleSession.isConnected())

        // The config use case waits for a config whose secret differs, which a new config/client brings.
        val nextConfig = GetXMPPConfigUseCase(chat.core.configRepository())(GetXMPPConfigUseCase.Params(staleConfig)).test()
        shadowOf(getMainLooper()).idle()
        // No value arrives while the store still holds the stale secret.
        nextConfig.assertNoValues()
        chat.storeClientConfig()
        shadowOf(getMainLooper()).idle()
        val rotated = nextConfig.values().single()
        assertNotEquals(staleConfig.secret, rotated.secret)
        // The fresh secret equals the one in annaConfig, which the server accepts.
        assertEquals(chat.annaConfig.secret, rotated.secret)

        val renewed = chat.session(rotated)
        renewed.connect()
        assertTrue(renewed.isConnected())
    }

    @Test
    fun theSessionServiceSignsInAndStartsTheSendingServiceAndTheSyncWhichFillsTheInbox() {
        // Sent before ANNA connects, so it can only reach her through the sync.
        chat.ben.connect().sendMessage(chat.jidTranslator.getJIDForUserId(ANNA), false, OutgoingMessage("away-1", "Written while you were away"))

        chat.connectAnna()
        assertTrue(chat.monitor.isConnected())
        // The expected order is MessageSendingService first, then ChatSyncService.
        chat.runStartedService(ChatSyncService::class.java)
        assertEquals(listOf(MessageSendingService::class.java.name, ChatSyncService::class.java.name), chat.startedServices)

        val benChat = ChatId.UserChatId(BEN)
        chat.awaitUntil { chat.repository.getInboxItems(archive = false).blockingGet().isNotEmpty() }
        // BEN's 1:1 chat is the only inbox row.
        assertEquals(listOf<ChatId>(benChat), chat.repository.getInboxItems(archive = false).blockingGet().map { it.chatId })
        chat.awaitUntil { chat.repository.getOldestMessages(benChat, 10).blockingGet().isNotEmpty() }
        // The synced chat holds exactly the one message BEN sent.
        assertEquals("Written while you were away", chat.repository.getOldestMessages(benChat, 10).blockingGet().single().body)
    }
}
