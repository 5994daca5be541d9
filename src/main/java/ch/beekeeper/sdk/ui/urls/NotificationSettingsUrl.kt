package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity

internal class NotificationSettingsUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        // Takes nothing from the URL; every match opens the same screen.
        NotificationSettingsActivity.IntentBuilder(context).startActivity(context)
    }

    companion object {
        const val PATH_EXPRESSION = "/settings/notifications"
    }
}
