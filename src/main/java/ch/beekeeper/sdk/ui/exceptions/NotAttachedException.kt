package ch.beekeeper.sdk.ui.exceptions

/**
 * Thrown when a fragment needs its host and has none.
 */
class NotAttachedException : IllegalStateException("Not attached")
