/*
 * Routes a URI to one of three outcomes chosen by UrlDecider: running a matched in-app route,
 * opening the internal browser, or handing the URI to another app. Callers use the companion
 * handle functions. These create one shared instance on first use, inject its dependencies, and
 * turn failures into snackbars on the app's Activity. The browser and external paths receive the
 * decider's targetUri, not the original URI.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.core.utils.extensions.withoutQueryParameter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter
import ch.beekeeper.sdk.ui.urls.MatchedUrl
import ch.beekeeper.sdk.ui.urls.UrlDecider
import ch.beekeeper.sdk.ui.urls.UrlHandlingChoice
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler
import javax.inject.Inject

/**
 * Opens Beekeeper links in the app, other links in the internal browser or externally.
 */
class LinkHandler private constructor(context: Context) {
    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var router: BeekeeperRouter

    /**
     * The decider is lazy so that it is built only after the init block has injected router and
     * featureFlags. An eager initializer runs before init and would read the lateinit properties
     * while they are still unset.
     */
    private val decider: UrlDecider by lazy { UrlDecider(router, featureFlags) }

    init {
        context.provideUIComponent().inject(this)
    }

    @Throws(ActivityNotFoundException::class)
    private fun handle(context: Context, uri: Uri, performer: IntentHandler.Performer?, isAppEntry: Boolean) {
        logInfo(this, "Handling URL: $uri")

        val decisionResult = decider.makeDecision(context, uri)
        val choice = decisionResult.choice

        // A choice other than these three falls through, and nothing is opened.
        when {
            choice is UrlHandlingChoice.Router -> {
                executeRoute(
                    context,
                    performer,
                    choice.matchedUrl,
                    isAppEntry
                )
            }

            choice == UrlHandlingChoice.InApp -> {
                openInInternalBrowser(context, decisionResult.targetUri)
            }

            choice == UrlHandlingChoice.Externally -> {
                openExternally(context, decisionResult.targetUri)
            }
        }
    }

    private fun executeRoute(
        context: Context,
        performer: IntentHandler.Performer?,
        matchedUrl: MatchedUrl,
        isAppEntry: Boolean
    ) {
        // With a performer, the route runs with it and with the isAppEntry flag. Without one, only
        // the context is passed and isAppEntry is dropped.
        if (performer != null) {
            matchedUrl.execute(context, performer, isAppEntry)
        } else {
            matchedUrl.execute(context)
        }
    }

    private fun openInInternalBrowser(context: Context, uri: Uri) {
        InternalBrowserActivity.IntentBuilder(context, uri).startActivity(context)
    }

    private fun openExternally(context: Context, uri: Uri) {
        // For external app URIs, the host is taken as a package name. Other URIs lose their
        // bkpr_title query parameter before another app sees them.
        if (BeekeeperUrls.isExternalAppUri(uri)) {
            openExternalApp(context, uri.host!!)
        } else {
            openUri(context, uri.withoutQueryParameter("bkpr_title"))
        }
    }

    private fun openExternalApp(context: Context, packageName: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.startActivity(context)
        } else {
            Intent(Intent.ACTION_VIEW).setData("market://details?id=$packageName".toUri())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .startActivity(context)
        }
    }

    private fun openUri(context: Context, uri: Uri) {
        Intent(Intent.ACTION_VIEW, uri).startActivity(context)
    }

    companion object {
        private var instance: LinkHandler? = null

        /**
         * The context of the first call is used only for injection. Later calls reuse the
         * instance, and each one passes its own context to the methods.
         */
        private fun getInstance(context: Context): LinkHandler {
            return instance.let {
                if (it == null) {
                    val handler = LinkHandler(context)
                    instance = handler
                    handler
                } else {
                    it
                }
            }
        }

        /**
         * Handles a URL, opening it in Beekeeper or on a website.
         *
         * @param context a context used to perform the Intents.
         * @param performer The Intent Performer set in case URL Router is executed.
         * @param isAppEntry Is it called because of the app entry
         */
        fun handle(
            context: Context,
            uri: Uri,
            performer: IntentHandler.Performer? = null,
            isAppEntry: Boolean = false
        ) {
            try {
                getInstance(context).handle(
                    context,
                    uri,
                    performer ?: (context as? IntentHandler.Performer),
                    isAppEntry
                )
            } catch (e: ActivityNotFoundException) {
                if (context is ch.beekeeper.sdk.ui.activities.Activity) {
                    SnackbarUtil.show(context.baseView!!, R.string.error_no_application_for_link)
                }
            } catch (e: Exception) {
                if (context is ch.beekeeper.sdk.ui.activities.Activity) {
                    SnackbarUtil.show(context.baseView!!, R.string.error_action_failed)
                }
                logException(this, e)
            }
        }

        /**
         * Converts the string with the toUri extension and uses the default performer and
         * isAppEntry values.
         */
        fun handle(context: Context, url: String) {
            handle(context, url.toUri())
        }

    }
}
