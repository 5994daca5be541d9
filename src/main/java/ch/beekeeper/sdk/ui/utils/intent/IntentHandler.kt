/*
 * Routes an incoming intent to a Performer or to LinkHandler, depending on login state. When
 * logged in, composer, share, avatar-change and search intents are checked in that order. Any
 * other intent with a data URI that is neither a login link nor an SSO token URL is then opened as
 * a link. When logged out, only login links and SSO token URLs are handled. In every case a
 * notification id carried by the intent triggers a dismiss broadcast afterwards.
 */
package ch.beekeeper.sdk.ui.utils.intent

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.authentication.SecureAuthentication
import ch.beekeeper.sdk.core.client.v2.dto.TokenBundle
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.extensions.appendInAppParameterIf
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.ui.authentication.AccountManagerHelper
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.IntentUtils
import ch.beekeeper.sdk.ui.utils.LinkHandler

/**
 * This class aggregates intent handling. Actions are delegated to the [Performer]; call
 * [IntentHandler.handleIntent] with the incoming intent.
 */
class IntentHandler(private val context: Context, private val performer: Performer) {

    /**
     * The first matching check wins, and isAppEntry is used only when the intent is forwarded to
     * LinkHandler.
     */
    fun handleIntent(intent: Intent, loggedIn: Boolean, isAppEntry: Boolean) {
        if (loggedIn) {
            if (IntentUtils.isComposerIntent(intent)) {
                handleComposerIntent(intent)
            } else if (IntentUtils.isShareIntent(intent)) {
                handleShareIntent(intent)
            } else if (IntentUtils.isChangeAvatarIntent(intent)) {
                handleChangeAvatarIntent(intent)
            } else if (IntentUtils.isSearchIntent(intent)) {
                handleSearchIntent(intent)
            } else if (!IntentUtils.isLoginLinkIntent(intent) && !isStartingFromSSOTokenUrl(intent)) {
                if (intent.data != null) {
                    val data = requireNotNull(intent.data)
                    LinkHandler.handle(context, data.appendInAppParameterIf(IntentUtils.shouldOpenInApp(intent)), performer, isAppEntry)
                }
            }
        } else {
            if (IntentUtils.isLoginLinkIntent(intent)) {
                handleLoginLinkIntent(intent)
            } else if (isStartingFromSSOTokenUrl(intent)) {
                handleSSOTokenUrl(requireNotNull(intent.data))
            }
        }
        dismissNotificationIfNeeded(intent)
    }

    /**
     * Creates an account named after the domain and registers it without a password. It then
     * stores the token bundle, with a missing public id becoming an empty string, and resets the
     * activity stack, which requires context to be an Activity. Any exception on the way,
     * including a failed cast, is logged instead of thrown.
     */
    private fun handleSSOTokenUrl(url: Uri) {
        runCatching {
            logDebug("Using SSO token from external SSO callback URL")
            val authentication = SecureAuthentication.extractAuthenticationFromUrl(url)
            val accountType = BeekeeperAuthentication.getAccountType(context)
            val account = Account(authentication.domainName, accountType)
            val accountManager = AccountManager.get(context)
            accountManager.addAccountExplicitly(account, null, null)
            val domainName = authentication.domainName
            val tokenBundle = TokenBundle(authentication.authenticationToken, authentication.publicId.orEmpty())
            AccountManagerHelper.updateAccount(context, domainName, tokenBundle)
            ActivityStackUtil.resetActivityStack(context as Activity)
        }.onFailure {
            Logging.exception(javaClass.name, it)
        }
    }

    private fun isStartingFromSSOTokenUrl(intent: Intent): Boolean {
        val uri = intent.data ?: return false
        return SecureAuthentication.isBpkrSecureLoginToken(context, uri)
    }

    private fun handleComposerIntent(intent: Intent) {
        // Zero means no stream id, so nothing opens; a missing post id is passed on as 0.
        val streamId: Int = intent.getIntExtra("ch.beekeeper.app.stream_id", 0)
        if (streamId != 0) {
            val postId: Int = intent.getIntExtra("ch.beekeeper.app.post_id", 0)
            performer.openComposer(streamId, postId)
        }
    }

    private fun handleShareIntent(intent: Intent) {
        if (IntentUtils.isShareToPostIntent(intent)) {
            handleShareIntent(intent, ShareType.POST)
        } else if (IntentUtils.isShareToConversationIntent(intent)) {
            handleShareIntent(intent, ShareType.CONVERSATION)
        }
    }

    private fun handleShareIntent(intent: Intent, shareType: ShareType) {
        // Plain text carrying EXTRA_TEXT is shared as text, and anything else as files.
        // ACTION_SEND supplies one URI, which is wrapped in a list, while other actions supply a
        // list. A missing extra ends the method without calling the performer.
        if (intent.type == "text/plain" && intent.hasExtra(Intent.EXTRA_TEXT)) {
            val text = intent.getStringExtra(Intent.EXTRA_TEXT) ?: return
            when (shareType) {
                ShareType.POST -> performer.selectStreamAndCreatePostWith(text)
                ShareType.CONVERSATION -> performer.selectConversationAndSend(text)
            }
        } else {
            val fileUris = if (Intent.ACTION_SEND == intent.action) {
                @Suppress("DEPRECATION")
                val fileUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: return
                arrayListOf(fileUri)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM) ?: return
            }
            when (shareType) {
                ShareType.POST -> performer.selectStreamAndCreatePostWith(fileUris)
                ShareType.CONVERSATION -> performer.selectConversationAndSend(fileUris)
            }
        }
    }

    private fun handleChangeAvatarIntent(intent: Intent) {
        // requireNotNull throws IllegalArgumentException when the intent has no data, and
        // handleIntent does not catch it.
        val fileUri = requireNotNull(intent.data)
        performer.openProfileForAvatarChange(fileUri)
    }

    private fun handleSearchIntent(intent: Intent) {
        // Builds a relative "search" URI carrying the query text; a missing query becomes an empty
        // parameter.
        val searchUri = Uri.Builder()
                .path("search")
                .appendQueryParameter(
                        "query",
                        intent.getStringExtra(SearchManager.QUERY).orEmpty()
                )
                .build()
        LinkHandler.handle(context, searchUri)
    }

    private fun handleLoginLinkIntent(intent: Intent) {
        val loginUrl = requireNotNull(intent.data).toString()
        performer.setLoginUrl(loginUrl)
    }

    private fun dismissNotificationIfNeeded(intent: Intent) {
        // An id of 0 counts as absent, so no dismiss broadcast is sent.
        val notificationId = intent.getIntExtra("ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.notificationId", 0)
        if (notificationId != 0) {
            val dismissIntent = PushNotificationDismissReceiver.getDismissIntent(context, notificationId)
            context.sendBroadcast(dismissIntent)
        }
    }

    /**
     * Callbacks the host implements; besides the direct calls in this class, the performer is
     * passed to LinkHandler for link intents.
     */
    interface Performer {

        fun selectStreamAndCreatePostWith(text: String)

        fun selectStreamAndCreatePostWith(fileUris: List<Uri>)

        fun selectConversationAndSend(text: String)

        fun selectConversationAndSend(fileUris: List<Uri>)

        fun openProfileForAvatarChange(fileUri: Uri)

        fun openZendesk(ticketId: String)

        fun openComposer(streamId: Int, postId: Int)

        fun setLoginUrl(url: String)

        /**
         * Navigate to the tab with the given [tabId].
         */
        fun <T : BaseFragment> switchTab(tabId: String): T

    }

    /**
     * Picks which pair of Performer overloads a share is sent to.
     */
    private enum class ShareType {
        POST,
        CONVERSATION
    }
}
