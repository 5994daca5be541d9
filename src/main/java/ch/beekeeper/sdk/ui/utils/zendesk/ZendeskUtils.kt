// Stand-in: the project's wrapper of the Zendesk support SDK, which no registry serves.
package ch.beekeeper.sdk.ui.utils.zendesk

import android.content.Context
import ch.beekeeper.sdk.core.utils.extensions.logInfo

/**
 * A plain stand-in: there is no Zendesk SDK to set up, so nothing is set up and no support ticket
 * UI opens; help and support go to the tenant's support page.
 */
object ZendeskUtils {

    fun initZendesk(context: Context) {
        logInfo(this, "Zendesk is not available in this build; support opens the tenant's support page")
    }
}
