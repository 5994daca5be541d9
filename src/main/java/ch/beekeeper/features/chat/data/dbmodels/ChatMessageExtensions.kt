/*
 * Message body as plain text with HTML markup removed, or null when there is no body.
 */
package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.sdk.ui.utils.html.htmlSpanned

internal val ChatMessage.innerText: String?
    get() = body?.htmlSpanned?.toString()
