package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.QrOnboardingActivity

/**
 * The QR onboarding page of a user, shown in the app with that user's QR code.
 */
internal class QrOnboardingUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        QrOnboardingActivity.IntentBuilder(context, result.getMatchedString(PARAM_USER)).startActivity(context)
    }

    companion object {
        const val PATH_EXPRESSION = "/qr-onboarding/<user>"

        private const val PARAM_USER = "user"
    }
}
