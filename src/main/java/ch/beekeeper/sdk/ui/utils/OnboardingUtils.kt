/*
 * Sets up the tab tour and supports the onboarding video. showOnboardingTour looks up bottom-bar
 * tabs by name, queues one marker per tab found in a fixed order, and hands them to a fresh
 * OnboardingManager. It also gives a language-based video URL, builds the non-cancelable video
 * dialog, and clears the preference flags that stop the tour and video from showing again.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LanguageUtils
import ch.beekeeper.sdk.core.utils.UrlRepository.chatsUrl
import ch.beekeeper.sdk.core.utils.UrlRepository.homeUrl
import ch.beekeeper.sdk.core.utils.UrlRepository.legacyChatsUrl
import ch.beekeeper.sdk.core.utils.UrlRepository.moreUrl
import ch.beekeeper.sdk.core.utils.UrlRepository.notificationsUrl
import ch.beekeeper.sdk.core.utils.UrlRepository.streamsUrl
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import ch.beekeeper.sdk.ui.utils.OnboardingMarkerType.CHATS
import ch.beekeeper.sdk.ui.utils.OnboardingMarkerType.HOME
import ch.beekeeper.sdk.ui.utils.OnboardingMarkerType.MORE
import ch.beekeeper.sdk.ui.utils.OnboardingMarkerType.NOTIFICATIONS
import ch.beekeeper.sdk.ui.utils.OnboardingMarkerType.STREAMS
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

class OnboardingUtils(private val context: Context) {

    companion object {
        private const val ONBOARDING_EN = "https://media-assets.example/mobile-onboarding/MOV_V2_EN.mp4"
        private const val ONBOARDING_DE = "https://media-assets.example/mobile-onboarding/MOV_V2_DE.mp4"
        private const val ONBOARDING_ES = "https://media-assets.example/mobile-onboarding/MOV_V2_ES.mp4"

        /**
         * Only "es" and "de" have their own video; any other code, including an empty one, falls
         * back to English.
         */
        fun localizedFileResourceUrl(deviceLanguage: String): String {
            return when (deviceLanguage) {
                "es" -> ONBOARDING_ES
                "de" -> ONBOARDING_DE
                else -> ONBOARDING_EN
            }
        }
    }

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var onboardingAnalytics: OnboardingAnalytics

    /**
     * Worked out once on first access, so a later change of device language does not affect this
     * instance.
     */
    val videoUrl: String by lazy { localizedFileResourceUrl(LanguageUtils.getDeviceLanguage(context)) }

    init {
        context.provideUIComponent().inject(this)
    }

    fun showOnboardingTour(activity: Activity, navigationBar: BottomNavigationBar) {
        val onboardingManager = OnboardingManager(activity)

        // A tab that the bar does not return yields null and is skipped, so the tour has fewer
        // steps and a smaller total.
        navigationBar.getNavigationTab("Home Screen")?.let {
            onboardingManager.addMarker(HOME, it, homeUrl())
        }

        navigationBar.getNavigationTab("StreamsTab")?.let {
            onboardingManager.addMarker(STREAMS, it, streamsUrl())
        }

        when {
            // If both flags are on, the V2 tab is used; if neither is on, the tour has no chats
            // step.
            featureFlags.isChatsV2Enabled() -> {
                navigationBar.getNavigationTab("Inbox")?.let {
                    onboardingManager.addMarker(CHATS, it, chatsUrl())
                }
            }
            featureFlags.isChatsV1Enabled() -> {
                navigationBar.getNavigationTab("Conversations")?.let {
                    onboardingManager.addMarker(CHATS, it, legacyChatsUrl())
                }
            }
        }

        navigationBar.getNavigationTab("Notifications")?.let {
            onboardingManager.addMarker(NOTIFICATIONS, it, notificationsUrl())
        }

        navigationBar.getNavigationTab("More Tab")?.let {
            onboardingManager.addMarker(MORE, it, moreUrl())
        }

        // The addMarker calls above fix the step order: home, streams, chats, notifications, more.
        onboardingManager.startOnboarding()
    }

    fun createOnboardingVideoDialog(activity: Activity): AlertDialog {
        // The layout is inflated with no parent, and the dialog shows it as its whole view.
        val rootView = activity.layoutInflater.inflate(R.layout.onboarding_start_fragment, null)

        // Not cancelable, so back presses and outside taps do not close the dialog; code holding
        // the returned dialog must dismiss it.
        return AlertDialog.Builder(context)
            .setView(rootView)
            .setCancelable(false)
            .create()
    }

    /**
     * Clears both flags, so the next startOnboarding runs the tour again.
     */
    fun resetOnboarding() {
        appPreferences.onboardingVideoShown = false
        appPreferences.onboardingTourShown = false
    }

    fun trackOnboardingRestart() {
        onboardingAnalytics.trackOnboardingTourRestart()
    }
}
