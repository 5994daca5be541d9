/*
 * Checks message receipts in a group over a local REST server. One user creates a group with two
 * others and posts a message, and then a second member marks the conversation read. The receipts
 * the creator fetches and stores afterwards split through Repository's two receipt queries into a
 * read list holding that member and an unread list holding the third. Credentials are switched
 * between users on the shared component, so the order of the signIn calls decides who each request
 * acts as.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats

import android.app.Application
import ch.beekeeper.sdk.core.client.v2.dto.CreateConversation
import ch.beekeeper.sdk.core.client.v2.dto.UpdateConversation
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.rest.RestStandIn

/**
 * Message info over the REST stand-in: the receipts that ConversationController fetches
 * and stores split into the read and the delivered list as Repository queries them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageReceiptsTest {

    private val server = RestStandIn()
    private lateinit var app: Application
    private lateinit var component: CoreComponent

    @Before
    fun setUp() {
        server.start()
        app = RuntimeEnvironment.getApplication()
        // Clearing Realm keeps receipts stored by earlier tests out of both lists.
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        component = app.provideCoreComponent()
        // Only the domain is set here; the token and public id come from signIn before any
        // request.
        component.beekeeperCredentials().domainName = server.domain
    }

    @After
    fun tearDown() = server.close()

    private fun signIn(user: String, number: Int) = component.beekeeperCredentials().apply {
        // signIn("ben", 2) sets "ben-token-0002" and "ben-public-0002".
        token = "$user-token-000$number"
        tokenPublicId = "$user-public-000$number"
    }

    @Test
    fun aGroupMessagesReceiptsListWhoReadItAndWhoNot() {
        val api = component.apiManager()
        val client = component.beekeeperClient()
        signIn("anna", 1)
        val group = api.call(client.conversations.createConversation(
            CreateConversation(Conversation.TYPE_GROUP, name = "Trucks", members = listOf(BEN, CARLA))
        )).blockingGet()
        val message = api.call(client.messages.createMessage(group.id, Message().apply {
            text = "Monday is booked"
            conversationId = group.id
            // A fresh random uuid keeps each created message distinct.
            uuid = UUID.randomUUID().toString()
        })).blockingGet()
        signIn("ben", 2)
        // The second member marks the conversation read, which puts them in the read list; the
        // third member never does this and stays unread.
        api.call(client.conversations.updateConversation(group.id, UpdateConversation(isUnread = false))).blockingGet()

        signIn("anna", 1)
        // The creator fetches the receipts by the message id the server assigned when the message
        // was created.
        val receipts = api.call(client.messages.getMessageReceipts(group.id, message.id)).blockingGet()
        RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(receipts)).blockingAwait()

        // use closes the Realm instance once both queries have run.
        RealmFactory(app).createInstance().use { realm ->
            val read = Repository.getMessageReceiptsRead(realm, message.id).findAll().map { it.user!!.id }
            val unread = Repository.getMessageReceiptsUnread(realm, message.id).findAll().map { it.user!!.id }
            // Comparing one pair checks both lists in a single assertion, each holding exactly one
            // user id.
            assertEquals(listOf(BEN) to listOf(CARLA), read to unread)
        }
    }

    private companion object {
        const val BEN = "5f0c6a1e-0002-4d2a-9c11-0000000000b2"
        const val CARLA = "5f0c6a1e-0003-4d2a-9c11-0000000000c3"
    }
}
