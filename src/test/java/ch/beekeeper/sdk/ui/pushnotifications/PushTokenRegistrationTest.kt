package ch.beekeeper.sdk.ui.pushnotifications

import android.os.Looper
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.google.firebase.iid.FirebaseInstanceId
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.StartHost

/**
 * FCM hands the app's push service a new token, and the app registers it with the REST
 * stand-in for the signed-in user; a token that another user holds is refused with 409, and the
 * app then deletes its instance id so that FCM issues a new token, which it registers in turn.
 * (The stand-in tells who holds a token only by refusing it to another user, so ben asks once
 * anna's registration has had its time.)
 */
@RunWith(StartHost.Device::class)
class PushTokenRegistrationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val credentials = app.provideUIComponent().beekeeperCredentials()
    private val domain = AppUtil.getTenantDomain(app)!!
    private val http = OkHttpClient()
    private val background = Executors.newSingleThreadExecutor()

    /** What the stand-in answers when [userToken]'s user registers [pushToken]. */
    private fun register(userToken: String, pushToken: String): Int {
        val body = """{"app_id":"${app.packageName}","push_token":"$pushToken","device_id":"other"}"""
        val request = Request.Builder().url("http://$domain/api/2/devices").header("Authorization", "Token $userToken")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { it.code }
    }

    /** The instance id, read off the main thread as Firebase asks. */
    private fun instanceId(): String = background.submit<String> { FirebaseInstanceId.getInstance().id }.get()

    private fun awaitUntil(done: () -> Boolean): Boolean {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return true; Thread.sleep(25) }
        return false
    }

    @Test
    fun `a token that another user holds is refused with 409, and the app has FCM regenerate it and registers the new one`() {
        credentials.domainName = domain
        credentials.token = "anna-token-0001"
        credentials.tokenPublicId = "anna-public-0001"
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        val id = instanceId()

        // The device's token was ben's before: anna's registration of it conflicts.
        assertEquals(200, register(BEN, "fcm-token-1"))
        service.onNewToken("fcm-token-1")
        assertTrue("the instance id is deleted and a new one made", awaitUntil { instanceId() != id })
        assertEquals(200, register(BEN, "fcm-token-1"))

        // FCM hands the token it issued for the new instance id to the service: registered, no conflict.
        val newId = instanceId()
        service.onNewToken("fcm-token-2")
        val sent = System.currentTimeMillis() + 3000
        awaitUntil { System.currentTimeMillis() > sent }
        assertTrue("anna holds the new token", awaitUntil { register(BEN, "fcm-token-2") == 409 })
        assertEquals(newId, instanceId())
        background.shutdown()
    }

    private companion object {
        const val BEN = "ben-token-0002"
    }
}
