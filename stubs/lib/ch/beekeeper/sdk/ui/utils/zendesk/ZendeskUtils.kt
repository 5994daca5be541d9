/*
 * Stand-in for the app's Zendesk wrapper (ch.beekeeper.sdk.ui.utils.zendesk.ZendeskUtils): the
 * Zendesk support SDK it wraps is not served by any registry. Just the members the app calls; it
 * sets nothing up and opens no support screens.
 */
package ch.beekeeper.sdk.ui.utils.zendesk

import android.content.Context

object ZendeskUtils {

    fun initZendesk(context: Context) {
    }
}
