/*
 * Defines the events an activity can be asked to act on. Objects stand for actions with no data,
 * such as closing the app, hiding the window or resetting the activity stack. Data classes carry a
 * snackbar message, a link, a result code with an optional intent, or an intent to launch.
 * ActionIntent replaces the generated equality so that intents are compared by their filter
 * fields.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import ch.beekeeper.sdk.ui.utils.localization.Localizable

open class BaseActivityEvent {

    object CloseApp : BaseActivityEvent()

    object HideWindow : BaseActivityEvent()

    object PutAppToBackground : BaseActivityEvent()

    object ResetActivityStack : BaseActivityEvent()

    object HideSoftKeyboard : BaseActivityEvent()

    data class ShowSnackbar(val message: Localizable) : BaseActivityEvent()

    data class HandleLink(val url: Uri) : BaseActivityEvent()

    data class FinishWithResult(
        val resultCode: Int = RESULT_OK,
        val intent: Intent? = null
    ) : BaseActivityEvent()

    data class ActionIntent(val intent: Intent,
                       val requestCode: Int? = null,
                       val errorMessage: Localizable? = null,
    ) : BaseActivityEvent() {

        /**
         * Intents are compared with filterEquals, which checks action, data, type, identity,
         * class, component and categories but not extras. Two ActionIntents that differ only in
         * extras are therefore equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is ActionIntent) {
                return false
            }
            if (this.requestCode != other.requestCode) {
                return false
            }
            if (!other.intent.filterEquals(this.intent)) {
                return false
            }
            if (this.errorMessage != other.errorMessage) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Built from filterHashCode to stay consistent with equals. For example, a filter hash
            // of 2 with requestCode 5 and no errorMessage gives 2*31+5+0 = 67.
            var hashCode = intent.filterHashCode() * 31
            hashCode += (requestCode ?: 0)
            hashCode += (errorMessage?.hashCode() ?: 0)
            return hashCode
        }

    }

}
