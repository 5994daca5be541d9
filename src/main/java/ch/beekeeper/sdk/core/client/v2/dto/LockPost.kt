package ch.beekeeper.sdk.core.client.v2.dto

/**
 * A locked post takes no new comments.
 */
data class LockPost(val locked: Boolean)
