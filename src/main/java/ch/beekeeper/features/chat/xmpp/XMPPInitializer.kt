/*
 * Sets up the Smack XMPP library once at app startup through the androidx.startup initializer
 * hook. create first runs Smack's Android setup, then sets a default reply timeout and registers
 * parsers for custom extension elements and IQ results, keyed by element name and namespace. In
 * debug builds it also turns on console stanza logging. Last, it gives XMPPServiceHelper the
 * function that binds XMPPSessionService to a caller's lifecycle.
 */
package ch.beekeeper.features.chat.xmpp

import android.content.Context

import androidx.startup.Initializer

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatStateAddonsProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.EventMessageProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachmentProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxConversationUpdateProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxMessageResultProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceiptMarkProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceiptProvider
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.StanzaAckProvider
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.CustomMamFinIQProvider
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxConversationStateIQResultProvider
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MessageDetailsIQResultProvider
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.core.utils.services.ServiceConnectionManager
import ch.beekeeper.sdk.core.utils.services.XMPPServiceHelper

import org.jivesoftware.smack.SmackConfiguration
import org.jivesoftware.smack.android.AndroidSmackInitializer
import org.jivesoftware.smack.provider.ProviderManager

/**
 * An initializer to initialize the Smack library.
 */
class XMPPInitializer : BaseInitializer {

    companion object {

        /**
         * Milliseconds, as Smack's setDefaultReplyTimeout expects; 5000 means a request waits five
         * seconds for a reply.
         */
        private const val REPLY_TIMEOUT = 5000

        /**
         * Public so the registrations can also be made outside create; each provider is keyed by
         * element name plus namespace, so receipt and mark share a namespace without clashing.
         */
        fun addExtensionProviders() {
            ProviderManager.addExtensionProvider("result", "erlang-solutions.com:xmpp:inbox:0", InboxMessageResultProvider())
            ProviderManager.addExtensionProvider("x", "erlang-solutions.com:xmpp:inbox:0#conversation", InboxConversationUpdateProvider())
            ProviderManager.addExtensionProvider("stanza-ack", "urn:bkpr:xmpp:stanza-ack:0", StanzaAckProvider())
            ProviderManager.addExtensionProvider("receipt", "bkpr:xmpp:markers:0", MessageReceiptProvider())
            ProviderManager.addExtensionProvider("mark", "bkpr:xmpp:markers:0", MessageReceiptMarkProvider())
            ProviderManager.addExtensionProvider("file-attachment", "urn:bkpr:xmpp:files:0", FileAttachmentProvider())
            // ChatStateAddonsProvider and EventMessageProvider are passed without construction, so
            // one instance serves every parse.
            ProviderManager.addExtensionProvider("chat-state-addons", "bkpr:xmpp:addons:0", ChatStateAddonsProvider)
            ProviderManager.addExtensionProvider("event-message", "urn:bkpr:xmpp:event:0", EventMessageProvider)
        }

        fun addIQResultProviders() {
            // Both query registrations use the same element name and differ only by namespace,
            // which is how Smack tells the two IQ result types apart.
            ProviderManager.addIQProvider(
                "query",
                "bkpr:xmpp:markers:0",
                MessageDetailsIQResultProvider()
            )
            ProviderManager.addIQProvider(
                "query",
                "erlang-solutions.com:xmpp:inbox:0#conversation",
                InboxConversationStateIQResultProvider()
            )
            // Made after Smack's own setup, so for the fin element of MAM version 2 this provider
            // is the one registered under that key.
            ProviderManager.addIQProvider(
                "fin",
                "urn:xmpp:mam:2",
                CustomMamFinIQProvider
            )
        }

        private fun enableDebugging() {
            // The console debugger prints the stanza traffic of every connection created
            // afterwards.
            System.setProperty("smack.debuggerClass", "org.jivesoftware.smack.debugger.ConsoleDebugger")
            System.setProperty("smack.debugEnabled", "true")
            SmackConfiguration.DEBUG = true
        }

        private fun setupServiceBinding() {
            // The lambda adds a ServiceConnectionManager for XMPPSessionService as an observer of
            // the lifecycle the caller passes in.
            XMPPServiceHelper.setBindFunction { context, lifecycle ->
                lifecycle.addObserver(
                    ServiceConnectionManager(
                        context,
                        XMPPSessionService::class.java
                    )
                )
            }
        }
    }

    override fun create(context: Context) {
        // Runs first so Smack's Android-specific setup is in place before defaults and providers
        // are changed.
        AndroidSmackInitializer.initialize(context)

        SmackConfiguration.setDefaultReplyTimeout(REPLY_TIMEOUT)

        // Must run before stanzas with these elements are parsed, or Smack has no provider to turn
        // them into these types.
        addExtensionProviders()
        addIQResultProviders()

        if (AppUtil.isDebugApp(context)) {
            enableDebugging()
        }

        setupServiceBinding()
    }

    /**
     * Adds no dependencies of its own beyond those BaseInitializer returns.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return super.dependencies()
    }
}
