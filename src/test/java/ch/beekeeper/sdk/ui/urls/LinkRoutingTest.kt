/*
 * Builds a router with the sdk's routes registered and a UrlDecider over it and the feature flags,
 * then checks which choice each link gets. For routed links it also checks which activity, and
 * which extras, the started intent carries. Tests either call decide, which gives the choice and
 * target URI, or open, which requires a Router choice, executes its matched URL on the application
 * and reads the started intent from Robolectric's shadow. The domain name is set in init, which
 * runs after the properties above, on the same credentials object the router was given.
 */
package ch.beekeeper.sdk.ui.urls

import android.app.Application
import android.content.Intent
import android.net.Uri
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.core.utils.extensions.toUri
import android.util.Base64
import ch.beekeeper.sdk.ui.activities.ArtifactActivity
import ch.beekeeper.sdk.ui.activities.AttachmentActivity
import ch.beekeeper.sdk.ui.activities.ConversationCreateActivity
import ch.beekeeper.sdk.ui.activities.ConversationsArchiveActivity
import ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity
import ch.beekeeper.sdk.ui.activities.InformationActivity
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.activities.ProfileActivity
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.activities.StreamPostActivity
import ch.beekeeper.sdk.ui.activities.UserDirectoryActivity
import ch.beekeeper.sdk.ui.activities.SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * How a link is followed: the router with the sdk's routes, as the app registers them at start,
 * decides; a routed link opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkRoutingTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val component: CoreComponent = app.provideCoreComponent()
    /**
     * registerRoutes runs inside also, so the decider on the next line receives a router that
     * already has every route registered.
     */
    private val router = BeekeeperRouter(component.beekeeperCredentials()).also { RoutingInitializer.registerRoutes(it) }
    /**
     * The decider consults the component's feature flags as well as the router, which is why the
     * chat tests change the tenant config before opening links.
     */
    private val decider = UrlDecider(router, component.featureFlags())

    init {
        component.beekeeperCredentials().domainName = DOMAIN
    }

    /**
     * Every string goes through the toUri extension, so relative paths such as the information
     * path reach the decider unresolved; the assertions expect them to end up on the test domain.
     */
    private fun decide(url: String) = decider.makeDecision(app, url.toUri())

    /**
     * Opens the routed screen and returns the intent that started it.
     */
    private fun open(url: String): Intent {
        val choice = decide(url).choice
        // The URL is the failure message, so a link that is not routed names itself, and the cast
        // below cannot throw.
        assertTrue("$url is routed", choice is UrlHandlingChoice.Router)
        (choice as UrlHandlingChoice.Router).matchedUrl.execute(app)
        // Robolectric queues activities started from the application, and nextStartedActivity
        // takes the oldest one off the queue, so each open reads the intent that its own execute
        // started.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Target URI that routed tenant pages hand to InternalBrowserActivity; it is null when the
     * intent has no such extra.
     */
    private val Intent.browserUri: Uri?
        get() = getParcelableExtra("ch.beekeeper.sdk.ui.activities.InternalBrowserActivity.uri")

    @Test
    fun `tenant links open their screens, an unknown tenant page the in-app browser`() {
        // The relative dashboard path becomes an http URL on the test domain, with a bkpr_title of
        // Dashboard appended.
        val dashboard = open("/dashboard/reports")
        assertEquals(InternalBrowserActivity::class.java.name, dashboard.component?.className)
        assertEquals("http://$DOMAIN/dashboard/reports?bkpr_title=Dashboard", dashboard.browserUri.toString())

        assertEquals("Privacy policy", open("http://$DOMAIN/privacy-policy").browserUri?.getQueryParameter("bkpr_title"))
        assertEquals(InformationActivity::class.java.name, open("/information").component?.className)
        assertEquals(SupportActivity::class.java.name, open("/support").component?.className)

        // The bkpr-in-app marker is expected to be dropped from the browser URI while bkpr_title
        // stays, so the page opens in the in-app browser under its given title.
        val page = open("http://$DOMAIN/handbook?bkpr-in-app=true&bkpr_title=Handbook")
        assertEquals(InternalBrowserActivity::class.java.name, page.component?.className)
        assertEquals("http://$DOMAIN/handbook?bkpr_title=Handbook", page.browserUri.toString())
    }

    @Test
    fun `a profile link opens that profile, its edit link one's own, and the directory link the directory on its search`() {
        val profile = open("/profiles/ben")
        assertEquals(ProfileActivity::class.java.name, profile.component?.className)
        assertEquals("ben", profile.getStringExtra(PROFILE_EXTRA))
        // The edit link carries no username extra, so the profile screen opens without naming a
        // user, which the test name takes as one's own profile.
        assertNull(open("/profile/ben/~edit").getStringExtra(PROFILE_EXTRA))

        // The query parameter of the directory link becomes the directory's search extra.
        val directory = open("/profiles?query=carla")
        assertEquals(UserDirectoryActivity::class.java.name, directory.component?.className)
        assertEquals("carla", directory.getStringExtra("ch.beekeeper.sdk.ui.activities.UserDirectoryActivity.search"))
    }

    @Test
    fun `while legacy chats are on, a conversation link opens the conversation and a message link it at that message`() {
        // Turning chats_v1 on in the tenant config makes conversation links route to
        // ConversationActivity.
        component.userPreferences().setTenantConfigJson("""{"feature_flags": {"chats_v1": true}}""")
        val conversation = open("/conversations/7?text=Hello")
        assertEquals(CONVERSATION, conversation.component?.className)
        // The pair compares both extras in one assert: conversation 7 and the prefilled text
        // Hello. The next line checks that messageId falls back to 0 when the link has no message
        // segment.
        assertEquals(7 to "Hello", conversation.getIntExtra("$CONVERSATION.conversationId", 0) to conversation.getStringExtra("$CONVERSATION.text"))
        assertEquals(0, conversation.getIntExtra("$CONVERSATION.messageId", 0))

        // The singular conversation path with a messages segment routes too, and it carries
        // message 42.
        val message = open("/conversation/7/messages/42")
        assertEquals(7 to 42, message.getIntExtra("$CONVERSATION.conversationId", 0) to message.getIntExtra("$CONVERSATION.messageId", 0))
    }

    @Test
    fun `other links go to the system unless marked in-app, and a tenant link marked external too`() {
        // Each of these links is expected to go to the system: a foreign host, a tenant link with
        // bkpr-external, a custom scheme and a mail link. The assert message is the URL itself.
        listOf(
            "https://example.org/page",
            "http://$DOMAIN/dashboard?bkpr-external=true",
            "bkpr-app://com.example.app",
            "mailto:anna@example.org",
        ).forEach { assertEquals(it, UrlHandlingChoice.Externally, decide(it).choice) }

        // A foreign link marked bkpr-in-app is handled in-app, and only the marker is removed from
        // the target; a=1 stays.
        val inApp = decide("https://example.org/page?a=1&bkpr-in-app=true")
        assertEquals(UrlHandlingChoice.InApp, inApp.choice)
        assertEquals("https://example.org/page?a=1", inApp.targetUri.toString())
        // The external marker is likewise stripped from a tenant link's target, even though the
        // link leaves the app.
        assertEquals("http://$DOMAIN/dashboard", decide("http://$DOMAIN/dashboard?bkpr-external=true").targetUri.toString())
    }

    /**
     * Asserts the intent's activity before reading the url extra, whose key is the activity's full
     * class name followed by .url.
     */
    private fun Intent.uriExtra(activity: Class<*>): Uri? {
        assertEquals(activity.name, component?.className)
        return getParcelableExtra("${activity.name}.url")
    }

    @Test
    fun `file, attachment and artifact links open the attachment and artifact screens`() {
        val file = "http://$DOMAIN/api/2/files/fIrEfiRe"
        // A file API link on the tenant reaches the attachment screen unchanged.
        assertEquals(file, open(file).uriExtra(AttachmentActivity::class.java).toString())

        // Encodes the target the way an attachment link carries it: URL-safe Base64 without
        // wrapping, so the path segment contains no slash, plus sign or newline.
        val target = Base64.encodeToString("https://files.example.org/a/report".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        // The attachment route is expected to decode the segment back to the target URL and keep
        // the file-name query parameter.
        assertEquals(
            "https://files.example.org/a/report?file-name=report.pdf",
            open("/attachments/$target?file-name=report.pdf").uriExtra(AttachmentActivity::class.java).toString(),
        )

        // Only the path is compared, so the scheme and host the artifact URL gets do not matter
        // here.
        assertEquals("/artifacts/42", open("/artifacts/42").uriExtra(ArtifactActivity::class.java)?.path)
    }

    @Test
    fun `a post link opens the post, a comment link the post at that comment`() {
        // An absolute tenant URL and a relative path route alike. The extras are keyed with the
        // StreamPostEditorActivity prefix, and commentId stays 0 when there is no comments
        // segment.
        val post = open("http://$DOMAIN/posts/42")
        assertEquals(StreamPostActivity::class.java.name, post.component?.className)
        assertEquals(42, post.getIntExtra(POST_EXTRA, 0))
        assertEquals(0, post.getIntExtra(COMMENT_EXTRA, 0))

        val comment = open("/posts/42/comments/7")
        assertEquals(StreamPostActivity::class.java.name, comment.component?.className)
        assertEquals(42, comment.getIntExtra(POST_EXTRA, 0))
        assertEquals(7, comment.getIntExtra(COMMENT_EXTRA, 0))
    }

    @Test
    fun `a stream link opens that stream`() {
        val stream = open("http://$DOMAIN/streams/12")
        assertEquals(StreamActivity::class.java.name, stream.component?.className)
        // The stream id from the path arrives as an int extra; 0 would mean it is missing.
        assertEquals(12, stream.getIntExtra("ch.beekeeper.sdk.ui.activities.StreamActivity.streamId", 0))
    }

    @Test
    fun `with legacy chat on, conversation links open the archive, a new group and a group's details`() {
        // Clears the cached flags after setting the tenant config, so the flag that routing reads
        // is the chats_v1 just turned on.
        component.userPreferences().setTenantConfigJson("""{"feature_flags": {"chats_v1": true}}""")
        component.featureFlags().clearCachedFlags()

        assertEquals(ConversationsArchiveActivity::class.java.name, open("/conversations?folder=archive").component?.className)

        val newGroup = open("/conversation/newGroup")
        assertEquals(ConversationCreateActivity::class.java.name, newGroup.component?.className)
        // The newGroup link starts the create screen in group mode through a boolean extra.
        assertTrue(newGroup.getBooleanExtra("ch.beekeeper.sdk.ui.activities.ConversationCreateActivity.group", false))

        // A details segment after the conversation id picks the group details screen over the
        // conversation itself.
        val details = open("/conversations/7/details")
        assertEquals(GroupConversationDetailsActivity::class.java.name, details.component?.className)
        assertEquals(7, details.getIntExtra("ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity.conversationId", 0))
    }

    /**
     * Extra keys are the target activity's full class name plus a suffix. CONVERSATION is that
     * activity's name and serves both as its expected class and as the prefix of its extras.
     */
    private companion object {
        /**
         * Host and port of the test tenant. init sets it as the domain name, and every tenant URL
         * in the assertions is built from it.
         */
        const val DOMAIN = "localhost:8080"
        const val PROFILE_EXTRA = "ch.beekeeper.sdk.ui.activities.ProfileActivity.usernameOrId"
        const val CONVERSATION = "ch.beekeeper.sdk.ui.activities.ConversationActivity"
        const val POST_EXTRA = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.postId"
        const val COMMENT_EXTRA = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.commentId"
    }
}
