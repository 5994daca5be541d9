/*
 * Lists the five tour steps. Each constant gives a localized title and description read from
 * string resources through the passed Context, plus a fixed analytics key.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import ch.beekeeper.sdk.ui.R

enum class OnboardingMarkerType {
    HOME {
        override fun getTitle(context: Context) = context.getString(R.string.title_home)
        override fun getDescription(context: Context) = context.getString(R.string.description_onboarding_home)
        // Passed as the step key to every opened, skipped and next-pressed analytics event for
        // this step.
        override val analyticsKey = "tab_home"
    },
    STREAMS {
        override fun getTitle(context: Context) = context.getString(R.string.title_streams)
        override fun getDescription(context: Context) = context.getString(R.string.description_onboarding_streams)
        override val analyticsKey = "tab_streams"
    },
    CHATS {
        override fun getTitle(context: Context) = context.getString(R.string.title_private_messages)
        override fun getDescription(context: Context) = context.getString(R.string.description_onboarding_chats)
        override val analyticsKey = "tab_chats"
    },
    NOTIFICATIONS {
        override fun getTitle(context: Context) = context.getString(R.string.title_notifications)
        override fun getDescription(context: Context) = context.getString(R.string.description_onboarding_notifications)
        override val analyticsKey = "tab_notifications"
    },
    MORE {
        override fun getTitle(context: Context) = context.getString(R.string.title_more_tab)
        override fun getDescription(context: Context) = context.getString(R.string.description_onboarding_more)
        override val analyticsKey = "tab_more"
    };

    /**
     * Declared abstract so that every constant must supply a title, a description and a key; the
     * text is looked up on each call, so it follows the Context's locale.
     */
    abstract fun getTitle(context: Context): String
    abstract fun getDescription(context: Context): String
    abstract val analyticsKey: String
}
