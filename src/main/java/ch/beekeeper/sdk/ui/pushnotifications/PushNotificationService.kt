/*
 * Handles Firebase Cloud Messaging callbacks for the app. New tokens are sent to the Beekeeper
 * backend as a Device built from the package name, the token and the stored unique device id.
 * Incoming messages go either to Mixpanel's own notification display or to unread-count updates,
 * analytics and the payload handler. The companion functions can also be called from outside the
 * service to fetch and register the current token or to delete the instance id. Dependencies are
 * injected in onCreate, and registration subscriptions are owned by a Destroyer that disposes them
 * in onDestroy.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.client.v2.BeekeeperServices
import ch.beekeeper.sdk.core.client.v2.dto.Device
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.context
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics
import ch.beekeeper.sdk.ui.utils.extensions.provideUIServiceSubcomponent
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PushNotificationService : FirebaseMessagingService() {

    companion object {

        private const val MIXPANEL_DATA_TYPE = "mp_message"

        fun fetchAndRegisterPushToken(context: Context, client: BeekeeperClient, preferences: UserPreferences, credentials: BeekeeperCredentials): Completable {
            // Wraps the Firebase Task callbacks in a Single so the token can be chained into
            // registration. A cancelled fetch becomes an error, so the resulting Completable
            // always terminates.
            return Single
                .create<String> { emitter ->
                    FirebaseInstanceId
                        .getInstance()
                        .instanceId
                        .addOnSuccessListener { emitter.onSuccess(it.token) }
                        .addOnFailureListener { emitter.onError(it) }
                        .addOnCanceledListener { emitter.onError(Exception("Token fetching canceled")) }
                }
                .flatMapCompletable { registerPushToken(context, client, preferences, credentials, it) }
        }

        private fun registerPushToken(context: Context, client: BeekeeperClient, preferences: UserPreferences, credentials: BeekeeperCredentials, token: String): Completable {
            // Without both a domain name and a token in the credentials, registration is skipped
            // and the Completable completes at once with no network call.
            return (
                if (credentials.hasDomainName() && credentials.hasToken()) {
                    logInfo("Registering new push token")
                    val packageName = context.packageName
                    val uniqueDeviceId = preferences.getUniqueDeviceId()

                    val device = Device(
                        packageName,
                        token,
                        uniqueDeviceId
                    )

                    // The Single's value is dropped by ignoreElement, so only success or failure
                    // reaches the caller.
                    BeekeeperServices
                        .enqueue(client.pushNotifications.register(device))
                        .ignoreElement()
                } else {
                    Completable.complete()
                }
                )
                .doOnError { error ->
                    val isConflict = (error as? BeekeeperServiceException)?.isConflict ?: false
                    // A conflict from the backend starts a background delete and re-creation of
                    // the instance id. doOnError does not swallow the error, so the subscriber
                    // still receives it.
                    if (isConflict) {
                        regenerateToken()
                    }
                }
        }

        fun invalidateToken() {
            resetToken(regenerate = false)
        }

        private fun regenerateToken() {
            resetToken(regenerate = true)
        }

        private fun resetToken(regenerate: Boolean) {
            // deleteInstanceId blocks, so it runs off the main thread. An IOException is ignored,
            // so a regeneration is still attempted after a failed delete.
            doAsync {
                try {
                    FirebaseInstanceId
                        .getInstance()
                        .deleteInstanceId()
                } catch (e: IOException) {
                }

                if (regenerate) {
                    // Asking for instanceId after deletion makes Firebase create a new id and
                    // token. The new token then comes back through onNewToken and is registered
                    // again.
                    uiThread {
                        FirebaseInstanceId
                            .getInstance()
                            .instanceId
                    }
                }
            }
        }

    }

    @Inject
    lateinit var client: BeekeeperClient

    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var pushNotificationsAnalytics: PushNotificationsAnalytics

    @Inject
    lateinit var clock: Clock

    private val pushNotificationPayloadHandler by lazy { PushNotificationPayloadHandler(context) }

    private val destroyer by lazy { Destroyer() }

    override fun onCreate() {
        // Injection runs first so the lateinit fields are set before onNewToken or
        // onMessageReceived read them. Otherwise those reads would throw
        // UninitializedPropertyAccessException.
        applicationContext.provideUIServiceSubcomponent().inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        // Mixpanel is given the token as well, so its own campaigns can reach this device. This
        // happens whether or not Beekeeper registration is skipped.
        MixpanelFCMMessagingService.addToken(token)

        registerPushToken(context, client, preferences, credentials, token)
            .subscribe({}, {}) // Errors are ignored
            .ownedBy(destroyer)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        when {
            // Any message whose data holds the mp_message key is handed only to Mixpanel. It skips
            // unread counts, analytics and the payload handler.
            isMixpanelMessage(data) -> MixpanelFCMMessagingService.showPushNotification(applicationContext, remoteMessage.toIntent())
            else -> {
                handleNotificationCounts(data)
                handlePushNotification(data)
            }
        }
    }

    private fun handleNotificationCounts(payload: Map<String, String>) {
        val counts = PushNotificationUnreadCounts(payload)

        // Both counts must parse. If either is null, the method returns and no count update is
        // made.
        val streamNotificationCount = counts.streamNotificationCount ?: return
        val conversationNotificationCount = counts.conversationNotificationCount ?: return

        pushNotificationPayloadHandler.handleNotificationCounts(streamNotificationCount, conversationNotificationCount)
    }

    private fun handlePushNotification(payload: Map<String, String>) {
        val pushNotification = PushNotificationPayloadParser
            .parse(payload)

        trackPushNotificationReceived(pushNotification)

        pushNotificationPayloadHandler.handlePushNotification(pushNotification)
    }

    private fun trackPushNotificationReceived(pushNotification: PushNotificationDTO) {
        // A notification without a tracking type is not tracked, but it is still passed to the
        // payload handler afterwards.
        val type = pushNotification.trackingType ?: return
        // The metrics are copied with receivedAt set to the clock's current time in epoch
        // milliseconds. If the payload had no metrics, null is passed on.
        val metrics = pushNotification.metrics?.copy(receivedAt = clock.date().time)

        pushNotificationsAnalytics.trackPushNotificationReceived(type, metrics)
    }

    private fun isMixpanelMessage(data: Map<String, String>) = data.containsKey(MIXPANEL_DATA_TYPE)

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any registration subscription still in flight so it does not outlive the
        // service.
        destroyer.destroy()
    }

}
