/*
 * Runs the conversations API against a local REST server and checks group membership rules. The
 * creator of a group becomes its only admin among three members. A plain member gets 403 when
 * removing another member but may remove themself, after which the admin removes the remaining
 * member. signIn switches the token and public id on the shared credentials, so each call acts as
 * whoever signed in last. Members are also stored in Realm and read back through Repository, so
 * the admin flag is checked as the app's query sees it.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats

import android.app.Application
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.client.v2.dto.CreateConversation
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.rest.RestStandIn

/**
 * A group's details over the REST stand-in: its members as ConversationMember stores and
 * Repository lists them, and who may remove whom.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupMembersTest {

    /**
     * Properties initialize in declaration order, so the server is started before its domain is
     * copied into the credentials below.
     */
    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component = app.provideCoreComponent().also {
        // Realm is cleared while the component is being built, before any test stores members.
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        it.beekeeperCredentials().domainName = server.domain
    }
    private val api = component.apiManager()
    private val conversations = component.beekeeperClient().conversations

    @After
    fun tearDown() = server.close()

    private fun signIn(user: String, number: Int) = component.beekeeperCredentials().apply {
        // signIn("anna", 1) gives "anna-token-0001" and "anna-public-0001"; the fixed "000" prefix
        // only yields this form for single-digit numbers.
        token = "$user-token-000$number"
        tokenPublicId = "$user-public-000$number"
    }

    /**
     * Fetches the members, stores them, and queries them back, so each returned pair holds what
     * Realm has: the display name and whether the member is a chat admin; use closes the Realm
     * instance afterwards.
     */
    private fun storedMembers(groupId: Int): List<Pair<String, Boolean>> {
        val members = api.call(conversations.getMembers(groupId)).blockingGet()
        RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(members)).blockingAwait()
        return RealmFactory(app).createInstance().use { realm ->
            Repository.getConversationMembers(realm, groupId).findAll().map { it.displayName to it.isChatAdmin }
        }
    }

    @Test
    fun anAdminRemovesAMemberAMemberOnlyLeaves() {
        signIn("anna", 1)
        val group = api.call(conversations.createConversation(
            CreateConversation(Conversation.TYPE_GROUP, name = "Trucks", members = listOf(BEN, CARLA))
        )).blockingGet()
        val members = storedMembers(group.id)
        // Three members: the creator plus the two ids passed in.
        assertEquals(3, members.size)
        assertEquals(listOf("Anna Admin"), members.filter { it.second }.map { it.first })

        signIn("ben", 2)
        // runCatching captures the failure so its status code can be checked without ending the
        // test.
        val refused = runCatching { api.call(conversations.removeMember(group.id, CARLA)).blockingGet() }.exceptionOrNull()
        assertEquals(403, (refused as BeekeeperServiceException).statusCode)
        api.call(conversations.removeMember(group.id, BEN)).blockingGet()

        signIn("anna", 1)
        api.call(conversations.removeMember(group.id, CARLA)).blockingGet()
        // After one self-removal and one removal by the admin, only the creator remains.
        assertEquals(1, api.call(conversations.getMembers(group.id)).blockingGet().size)
    }

    private companion object {
        /**
         * User ids passed as group members and as removal targets; the creator is not among them.
         */
        const val BEN = "5f0c6a1e-0002-4d2a-9c11-0000000000b2"
        const val CARLA = "5f0c6a1e-0003-4d2a-9c11-0000000000c3"
    }
}
