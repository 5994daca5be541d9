/*
 * Returns the same answer for every conversation: true only while the fragment's initialMessageId
 * is null.
 */
package ch.beekeeper.sdk.ui.fragments

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation

internal class ConversationLoadingFilter(private val fragment: ConversationFragment) : (Conversation) -> Boolean {
    override fun invoke(it: Conversation): Boolean = fragment.initialMessageId == null
}
